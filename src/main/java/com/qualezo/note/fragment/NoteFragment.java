/*
 * Shows the user's notebooks in a sectioned grid, with a personal section, a "create" placeholder
 * tile and an optional shared section, plus a bottom sheet of teaching-material folders. Loading
 * goes through NotePresenter, which reports back through the NoteView callbacks here; most of
 * those callbacks end by requesting the cloud book list again, and getCloudBookSuccess rebuilds
 * both the grid and the folders from that reply. EventBus events from elsewhere in the app also
 * trigger reloads, pen-status checks and QR-based notebook creation. Rename, archive and delete
 * run from a long-press dialog, and each success refreshes the list.
 */
package com.qualezo.note.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.qualezo.note.R;
import com.qualezo.note.activity.DrawActivity;
import com.qualezo.note.activity.GroupBookDetailActivity;
import com.qualezo.note.activity.MainActivity;
import com.qualezo.note.activity.PenActivity;
import com.qualezo.note.activity.ScanActivity;
import com.qualezo.note.activity.ShareNoteActivity;
import com.qualezo.note.adapter.NoteAdapter;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.CloudBookBean;
import com.qualezo.note.bean.EventBean;
import com.qualezo.note.bean.EventPentBean;
import com.qualezo.note.bean.NoteBookBean;
import com.qualezo.note.bean.NoteFormMetaBean;
import com.qualezo.note.bean.NoteTeaMaterialBean;
import com.qualezo.note.bean.QRBean;
import com.qualezo.note.bean.SectionNoteBook;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.databinding.FragmentNoteBinding;
import com.qualezo.note.dialog.EditDialog;
import com.qualezo.note.dialog.PenPromptDialog;
import com.qualezo.note.dialog.YunjiReNameDialog;
import com.qualezo.note.global.GlobalNoteBook;
import com.qualezo.note.popup.EditNamePopup;
import com.qualezo.note.popup.RenameBookPopup;
import com.qualezo.note.popup.TipPopup;
import com.qualezo.note.presenter.NotePresenter;
import com.qualezo.note.room.AppDatabase;
import com.qualezo.note.room.BookArchiveAreaDao;
import com.qualezo.note.room.BookLibrary;
import com.qualezo.note.room.BookLibraryDao;
import com.qualezo.note.room.DrawDot;
import com.qualezo.note.room.MyBookDao;
import com.qualezo.note.room.MyBookInfo;
import com.qualezo.note.util.Events;
import com.qualezo.note.util.HLog;
import com.qualezo.note.util.NumberUtil;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.util.WindowUtil;
import com.qualezo.note.view.NoteView;
import com.qualezo.note.widget.BottomSheetBehavior;
import com.qualezo.note.widget.ItemNoteMaterialFolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter is built in createPresenter, and mBinding, mContext and mPresenter come from
 * BaseFragment; initData runs before setListener uses mAdapter.
 */
public class NoteFragment extends BaseFragment<NotePresenter, FragmentNoteBinding> implements NoteView {

    /**
     * Built over the same mList instance that getCloudBookSuccess later passes to setNewData, so
     * click handlers can index mList by adapter position.
     */
    private NoteAdapter mAdapter;
    /**
     * Holds header rows and book rows in display order; it is cleared and refilled on every
     * successful cloud load.
     */
    private List<SectionNoteBook> mList;
    /**
     * The pen and edit dialogs are kept in fields so a dialog that is still open can be dismissed
     * before a new one replaces it.
     */
    PenPromptDialog penPromptDialog;
    EditDialog editDialog;
    private YunjiReNameDialog yunjiReNameDialog;
    //当前所有的教辅资料
    private List<CloudBookBean.TextbookCollectionBean> materialData;

    @Override
    protected NotePresenter createPresenter() {
        return new NotePresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registration here is paired with the unregister call in onDestroy; without it, none of
        // the @Subscribe methods below receive events.
        EventBus.getDefault().register(this);
        mBinding.layoutTitleNote.setMainActivity((MainActivity) getActivity());
        mList = new ArrayList<>();
        mAdapter = new NoteAdapter(mContext, mList);
        // Uses 5 columns in landscape and 4 otherwise, and getSpanSize gives header rows the full
        // width. In portrait, a header takes all 4 spans and each book takes 1, so books fill rows
        // of four under each header.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, WindowUtil.landscapeMode() ? 5 : 4);
        mBinding.rvNote.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mAdapter.getData().get(position).isHeader ? (WindowUtil.landscapeMode() ? 5 : 4) : 1;
            }
        });
        mBinding.rvNote.setAdapter(mAdapter);
        // Starts the first load; the results arrive through the presenter callbacks further down.
        mPresenter.getAllBookInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks the pen connection every time the fragment comes back to the foreground, so
        // the title bar reflects pen changes made on other screens.
        mBinding.layoutTitleNote.checkPanConnect();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePenType(EventPentBean events) {
        if (events == null)
            return;
        // Any pen event refreshes the same connection display that onResume updates.
        mBinding.layoutTitleNote.checkPanConnect();
    }

    @Override
    public void setListener() {
        super.setListener();
        // Caps the sheet at the screen height minus 150dp. For example, a 2000px screen at density
        // 2 gives 2000 - 300 = 1700px.
        int maxSheetHeight = getResources().getDisplayMetrics().heightPixels - WindowUtil.dp2px(requireActivity(), 150);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(mBinding.noteMaterialLabel);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
                // The height is clamped only when the sheet is taller than the cap, and only when
                // its state changes, not while it is being dragged.
                if (bottomSheet.getHeight() > maxSheetHeight) {
                    params.height = maxSheetHeight;
                    bottomSheet.setLayoutParams(params);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                Log.e("rz", "" + slideOffset);
                // Once the sheet is dragged below 30% of its range, it is forced into the collapsed
                // state instead of following the finger.
                if (slideOffset < 0.3f) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });
        // The title-bar action and the placeholder tile both open the scanner with request code
        // 1010.
        mBinding.layoutTitleNote.setClickListener(() -> ScanActivity.startActivity(getActivity(), 1010));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CloudBookBean.BookCollectionBean t = mList.get(position).t;
            String cover = t.getCover();
            HLog.e("点击:" + cover + "  position:" + position);
            // The placeholder tile is recognised by its DEFAULT_COVER cover, not by its position,
            // and tapping it starts a scan instead of opening a notebook.
            if (GlobalNoteBook.DEFAULT_COVER.equals(cover)) {
                ScanActivity.startActivity(getActivity(), 1010);
            } else {
                // Type 5 is the same value getCloudBookSuccess uses to put books in the shared
                // section. Those books open the group detail screen with their friend and group
                // data, and every other book opens the drawing screen by book id.
                if (t.getType() == 5) {
                    GroupBookDetailActivity.startBookDetailActivity(mContext, t.getFriendId(), t.getGroupId(), t.getBookId() + "", t.getBookName(), t.getFriendName());
                } else {
                    DrawActivity.startActivity(mContext, t.getBookId() + "", null);
                }
            }
        });
        mAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            CloudBookBean.BookCollectionBean t = mList.get(position).t;
            String cover = t.getCover();
            // Only real notebooks get the action dialog and consume the long press. For the
            // placeholder tile the method returns false, so the press is not consumed.
            if (!GlobalNoteBook.DEFAULT_COVER.equals(cover)) {
                showPopupWindow(t.getBookId() + "", t.getIsSealed(), t);
                return true;
            }
            return false;
        });
    }

    /**
     * Any dialog still showing is dismissed and the field is replaced, so at most one action
     * dialog is open. Each of its four callbacks passes the same bookId on to one handler below.
     */
    private void showPopupWindow(String bookId, String isSealed, CloudBookBean.BookCollectionBean bookBean) {
        if (yunjiReNameDialog != null && yunjiReNameDialog.isShowing()) {
            yunjiReNameDialog.dismiss();
            yunjiReNameDialog = null;
        }

        yunjiReNameDialog = new YunjiReNameDialog(mContext, isSealed, bookBean.getType());
        yunjiReNameDialog.setClickListener(new RenameBookPopup.ClickListener() {
            @Override
            public void onClickRename() {
                showPopupWindowRename(bookId, bookBean.getBookName());
            }

            @Override
            public void onClickBack() {
                showPopupWindowBack(bookId);
            }

            @Override
            public void onClickDelete() {
                showPopupWindowDelete(bookId, bookBean.getType());
            }

            @Override
            public void onClickShareNoteBook() {
                gotoShareActivity(bookId);
            }
        });
        yunjiReNameDialog.show();
    }

    /**
     * 分享笔记本
     *
     * @param bookId
     */
    private void gotoShareActivity(String bookId) {
        // An empty id stops the share flow with a toast instead of opening the share screen.
        if (TextUtils.isEmpty(bookId)) {
            ToastUtil.showToast(getString(R.string.share_note_book_no_select_notice));
            return;
        }
        ShareNoteActivity.startShareActivity(getContext(), UserManager.getCurrentGroupId(), bookId);
    }

    private void showPopupWindowRename(String bookId, String bookName) {
        // Dims the window to half alpha; the dismiss listener set below restores it to full.
        WindowUtil.setBgAlpha(mContext, 0.5f);
        EditNamePopup editNamePopup = new EditNamePopup(mContext, bookName);
        editNamePopup.setTitle("重命名");
        editNamePopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        editNamePopup.setOnDismissListener(() -> WindowUtil.setBgAlpha(mContext, 1f));
        editNamePopup.setEditNameListener(name -> {
            // An empty or null name is ignored silently. Otherwise the request is sent and a
            // loading view is shown, which renameBookSuccess or renameBookFailure hides again.
            if (name == null || name.length() == 0) {
                return;
            }
            mPresenter.renameBook(bookId, name);
            showLoading();
        });
    }

    private void showPopupWindowBack(String bookId) {
        WindowUtil.setBgAlpha(mContext, 0.5f);
        TipPopup tipPopup = new TipPopup(mContext);
        tipPopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        tipPopup.setTip("是否确认归档", "归档后，内容无法进行修改，仅查阅");
        tipPopup.setOnDismissListener(() -> WindowUtil.setBgAlpha(mContext, 1f));
        tipPopup.setClickListener(new TipPopup.ClickListener() {
            @Override
            public void onClickSure() {
                // Archiving is allowed only if none of the book's pages has stored stroke dots.
                // Each pageId is split on dots and its first two parts are used as the book and
                // page ids, so "12.3" queries getAllWithBookAndPageID(12, 3). The loop stops at
                // the first page that has dots.
                boolean hasData = false;
                try {
                    List<MyBookInfo> list = AppDatabase.getInstance().myBookInfoDao().getAllBookInfoWithSBookId(bookId);
                    for (MyBookInfo ml : list) {
                        String[] alls = ml.pageId.split("\\.");
                        List<DrawDot> drawDotList = AppDatabase.getInstance().drawDotDao().getAllWithBookAndPageID(NumberUtil.parseInt(alls[0]), NumberUtil.parseInt(alls[1]));
                        if (null != drawDotList && !drawDotList.isEmpty()) {
                            hasData = true;
                            break;
                        }
                    }
                } catch (Exception e) {
                    // 查询失败时不允许归档
                    hasData = true;
                }

                // The catch block above also sets hasData, so any exception during the check ends
                // up here and blocks the archive with the same toast.
                if (hasData) {
                    ToastUtil.showToast("暂无法归档");
                    return;
                }

                // The result comes back through sealedBookSuccess or sealedBookFailure, and each
                // of them hides this loading view.
                mPresenter.sealedBook(bookId);
                showLoading();
            }

            @Override
            public void onClickCancel() {
            }
        });
    }


    private void showPopupWindowDelete(String bookId, int bookType) {
        WindowUtil.setBgAlpha(mContext, 0.5f);
        TipPopup tipPopup = new TipPopup(mContext);
        tipPopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        tipPopup.setTip("是否删除笔记本", "");
        tipPopup.setButton("取消", "删除");
        tipPopup.setButtonColor(0, ContextCompat.getColor(mContext, R.color.color_e94949));
        tipPopup.setOnDismissListener(() -> WindowUtil.setBgAlpha(mContext, 1f));
        tipPopup.setClickListener(new TipPopup.ClickListener() {
            @Override
            public void onClickSure() {
                // A book whose local record has isSealed == 1 is deleted at once, without the
                // stroke check that unsealed books go through below.
                int isSealed = AppDatabase.getInstance().myBookDao().getTargetBookWithSBookId(bookId).isSealed;
                if (isSealed == 1) {
                    mPresenter.deleteBook(bookId, bookType);
                    showLoading();
                    return;
                }
                // Unsealed books use the same rule as archiving: any page with stroke dots, or any
                // error during the check, blocks the deletion.
                boolean hasData = false;
                try {
                    List<MyBookInfo> list = AppDatabase.getInstance().myBookInfoDao().getAllBookInfoWithSBookId(bookId);
                    for (MyBookInfo ml : list) {
                        String[] alls = ml.pageId.split("\\.");
                        List<DrawDot> drawDotList = AppDatabase.getInstance().drawDotDao().getAllWithBookAndPageID(NumberUtil.parseInt(alls[0]), NumberUtil.parseInt(alls[1]));
                        if (null != drawDotList && !drawDotList.isEmpty()) {
                            hasData = true;
                            break;
                        }
                    }
                } catch (Exception e) {
                    // 查询失败时不允许删除
                    hasData = true;
                }

                if (hasData) {
                    ToastUtil.showToast("暂无法删除");
                    return;
                }
                mPresenter.deleteBook(bookId, bookType);
                showLoading();
            }

            @Override
            public void onClickCancel() {
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLoadFriend(EventBean events) {
        if (events == null)
            return;
        // Code 45 reloads the cloud list and asks for event 46 to be posted afterwards, code 20
        // reloads without it, and code 24 restarts the full load through getAllBookInfo. Any other
        // code is ignored.
        switch (events.getCode()) {
            case 45:
                mPresenter.getCloudBookInfo(true);
                break;

            case 20:
                mPresenter.getCloudBookInfo(false);
                break;
            case 24:
                mPresenter.getAllBookInfo();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReceiveCodeCreatBookMsg(Events.ReceiveCodeCreatBookMsg msg) {
        QRBean qrBean = msg.qrBean;
        // A classifyType of "2" creates the book at once with an empty name. Any other value first
        // asks for a name through the edit dialog. Either way, success opens the pen prompt
        // through getCodeCreatBookSuccess.
        if (qrBean.getClassifyType().equals("2")) {
            mPresenter.toCodeCreatBook(qrBean, "");
        } else {
            showEditDialog(qrBean);
        }
    }

    private void showPenDialog() {
        if (penPromptDialog != null) {
            penPromptDialog.dismiss();
        }
        penPromptDialog = new PenPromptDialog(getActivity());
        penPromptDialog.show();
        penPromptDialog.setOnclickListener(new PenPromptDialog.onDialogOnclickListener() {
            @Override
            public void onClickBtn() {
                // The dialog's only button opens the pen screen.
                PenActivity.startActivity(getActivity());
            }
        });
    }

    private void showEditDialog(QRBean qrBean) {
        if (editDialog != null) {
            editDialog.dismiss();
        }
        editDialog = new EditDialog(getActivity());
        editDialog.show();
        editDialog.setOnclickListener(new EditDialog.onDialogOnclickListener() {
            @Override
            public void onClickBtn(String etInputText) {
                // The text typed by the user is passed as the new book's name.
                mPresenter.toCodeCreatBook(qrBean, etInputText);
            }
        });
    }

    @Override
    public void getAllNoteFormMetaSuccess(List<NoteFormMetaBean> itemListBean) {
        // The cloud list is requested before the null or empty check, so the grid still refreshes
        // when the server returns no meta entries.
        mPresenter.getCloudBookInfo(false);
        if (itemListBean == null || itemListBean.size() == 0) {
            return;
        }

        BookLibraryDao bookLibraryDao = AppDatabase.getInstance().bookLibraryDao();
        BookArchiveAreaDao archiveAreaDao = AppDatabase.getInstance().bookArchiveAreaDao();
        for (NoteFormMetaBean itemsMetaBean : itemListBean) {
            String printingId = itemsMetaBean.getPrintingId();
            String qrCode = itemsMetaBean.getQrCode();
            // Entries without a printing id are skipped, so no library or archive rows are written
            // for them.
            if (printingId.length() <= 0 || TextUtils.isEmpty(printingId))
                continue;
            String[] allIds = printingId.split("\\.");
            // A printing id needs at least three dot-separated parts, and the third must be an
            // integer. For example, "3.7.12" gives classId 3, subjectId 7 and gradeId 12.
            if (allIds == null || allIds.length < 3)
                continue;
            if (!NumberUtil.isInteger(allIds[2]))
                continue;
            int classId = Integer.parseInt(allIds[0]);
            int subjectId = Integer.parseInt(allIds[1]);
            int gradeId = Integer.parseInt(allIds[2]);
            // Each valid entry writes one library row and one archive-area row keyed by its book
            // id.
            bookLibraryDao.insertWrap(new BookLibrary(itemsMetaBean.getBookId(), itemsMetaBean.getPrintingId(), classId, subjectId, gradeId, qrCode, itemsMetaBean.getHeight(), itemsMetaBean.getWidth()));
            archiveAreaDao.insertWrap(itemsMetaBean.getBookId(), itemsMetaBean.getPage());
        }
    }

    @Override
    public void getAllBookMetaDataSuccess(NoteBookBean itemListBean) {
    }

    @Override
    public void loadFromDatabase() {
        mPresenter.getCloudBookInfo(false);
    }

    @Override
    public void getCloudBookSuccess(CloudBookBean bean, boolean needReloadNoteBook) {
        // The section list is rebuilt from scratch, so stale rows never survive a reload.
        mList.clear();
        List<CloudBookBean.BookCollectionBean> bookList = new ArrayList<>();
        List<CloudBookBean.BookCollectionBean> shareList = new ArrayList<>();

        // Books are split into shared ones (type 5) and personal ones, keeping the server's order
        // within each group.
        for (CloudBookBean.BookCollectionBean bookCollectionBean : bean.getData().getBookCollection()) {
            if (bookCollectionBean.getType() == 5) {
                shareList.add(bookCollectionBean);
            } else {
                bookList.add(bookCollectionBean);
            }
        }

        // The final order is: personal header, personal books, the placeholder tile (not in
        // landscape), then the shared header and shared books only when there is at least one
        // shared book.
        mList.add(new SectionNoteBook(true, "个人笔记"));
        for (CloudBookBean.BookCollectionBean bookCollectionBean : bookList) {
            mList.add(new SectionNoteBook(bookCollectionBean));
        }

        if (WindowUtil.notLandscapeMode()) {
            // 添加一个用于创建笔记本的item，放在共享笔记上面
            CloudBookBean.BookCollectionBean defaultBookBean = new CloudBookBean.BookCollectionBean();
            defaultBookBean.setCover(GlobalNoteBook.DEFAULT_COVER);
            mList.add(new SectionNoteBook(defaultBookBean));
        }

        if (!shareList.isEmpty()) {
            mList.add(new SectionNoteBook(true, "共享笔记"));
            for (CloudBookBean.BookCollectionBean bookCollectionBean : shareList) {
                mList.add(new SectionNoteBook(bookCollectionBean));
            }
        }

        // The grid is updated before the database writes below, so the list appears without
        // waiting for the local cache.
        mAdapter.setNewData(mList);
        MyBookDao myBookDao = AppDatabase.getInstance().myBookDao();
        BookLibraryDao libraryDao = AppDatabase.getInstance().bookLibraryDao();
        // Every book from the reply is saved through myBookDao, and its exerciseId and ip are
        // written to the library table. showPopupWindowDelete later reads isSealed from that local
        // record.
        for (CloudBookBean.BookCollectionBean bookCollectionBean : bean.getData().getBookCollection()) {
            myBookDao.insertWrap(bookCollectionBean);
            libraryDao.updateWrap(bookCollectionBean.getExerciseId(), bookCollectionBean.getIp());
        }
        // This is true only for the reload started by event 45, which is then answered by posting
        // event 46.
        if (needReloadNoteBook) {
            EventBus.getDefault().post(new EventBean(46));
        }

        // Rebuilds the material folders from scratch, one view per textbook. The empty view is
        // shown when the collection is null or empty, and then one detail request is sent per
        // textbook.
        materialData = bean.getData().getTextbookCollection();
        if (mBinding.llLayoutNoteMaterial.getChildCount() > 0) {
            mBinding.llLayoutNoteMaterial.removeAllViews();
        }
        if (materialData != null) {
            for (CloudBookBean.TextbookCollectionBean bookCollectionBean : materialData) {
                ItemNoteMaterialFolder folder = new ItemNoteMaterialFolder(requireActivity());
                folder.setData(bookCollectionBean);
                mBinding.llLayoutNoteMaterial.addView(folder);
            }
        }
        //当前集合没有数据，就显示无
        mBinding.empty.setVisibility(materialData == null
                || materialData.isEmpty() ? View.VISIBLE : View.GONE);
        //获取教辅的各种属性
        getNoteTeaMaterial(materialData);
    }

    @Override
    public void getCloudBookFailure(String msg) {
        // A null message is ignored; any other message is shown as a toast.
        if (msg == null) {
            return;
        }
        ToastUtil.showToast("Server Data Error:" + msg);
    }

    @Override
    public void getCodeCreatBookSuccess() {
        showPenDialog();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 获取教材的样子
     */
    private void getNoteTeaMaterial(List<CloudBookBean.TextbookCollectionBean> textbooks) {
        // Sends one request per textbook, so N textbooks lead to N calls to
        // getNoteTeaMaterialSuccess.
        if (textbooks != null && textbooks.size() > 0) {
            for (CloudBookBean.TextbookCollectionBean all : textbooks) {
                mPresenter.getNoteTeaMaterial(all.getBookId());
            }
        }
    }

    //教学资料 修改教学资料属性
    @Override
    public void getNoteTeaMaterialSuccess(NoteTeaMaterialBean bean, String bookId) {
        // The detail is stored on every textbook whose id matches. All folder views are then
        // rebuilt from materialData, so each reply re-renders the whole sheet.
        if (materialData == null) return;
        for (CloudBookBean.TextbookCollectionBean book : materialData) {
            if (TextUtils.equals(book.getBookId(), bookId)) {
                book.setData(bean.getData());
            }
        }
        if (mBinding.llLayoutNoteMaterial.getChildCount() > 0) {
            mBinding.llLayoutNoteMaterial.removeAllViews();
        }
        for (CloudBookBean.TextbookCollectionBean bookCollectionBean : materialData) {
            ItemNoteMaterialFolder folder = new ItemNoteMaterialFolder(requireActivity());
            folder.setData(bookCollectionBean);
            mBinding.llLayoutNoteMaterial.addView(folder);
        }
    }

    @Override
    public void getNoteTeaMaterialFailure(String msg) {
        if (msg == null) {
            return;
        }
        ToastUtil.showToast("Server Data Error:" + msg);
    }

    @Override
    public void renameBookSuccess(BaseStringBean bean) {
        // A successful rename refreshes the whole list from the server before the loading view is
        // hidden.
        mPresenter.getCloudBookInfo(false);
        hideLoading();
    }

    @Override
    public void renameBookFailure(String msg) {
        // The failure callbacks hide the loading view first, so it is dismissed even when msg is
        // null and no toast follows.
        hideLoading();
        if (msg == null) {
            return;
        }
        ToastUtil.showToast("Server Data Error:" + msg);
    }

    @Override
    public void sealedBookSuccess(BaseStringBean bean) {
        // A successful archive reloads the list so the book's new sealed state is shown.
        mPresenter.getCloudBookInfo(false);
        hideLoading();
    }

    @Override
    public void sealedBookFailure(String msg) {
        hideLoading();
        if (msg == null) {
            return;
        }
        ToastUtil.showToast("Server Data Error:" + msg);
    }

    @Override
    public void deleteBookSuccess(BaseStringBean bean) {
        // A successful delete reloads the list so the removed book disappears from the grid.
        mPresenter.getCloudBookInfo(false);
        hideLoading();
    }

    @Override
    public void deleteBookFailure(String msg) {
        hideLoading();
        if (msg == null) {
            return;
        }
        ToastUtil.showToast("Server Data Error:" + msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy rather than onDestroyView, matching where initData registered.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns only real notebooks, leaving out header rows and the placeholder tile. Before
     * initData runs, or before any load, it returns an empty list.
     */
    public List<CloudBookBean.BookCollectionBean> getNoteBookList() {
        List<CloudBookBean.BookCollectionBean> list = new ArrayList<>();
        if (mList == null) {
            return list;
        }
        for (SectionNoteBook sectionNoteBook : mList) {
            if (!sectionNoteBook.isHeader) {
                if (!GlobalNoteBook.DEFAULT_COVER.equals(sectionNoteBook.t.getCover())) {
                    list.add(sectionNoteBook.t);
                }
            }
        }
        return list;
    }
}
