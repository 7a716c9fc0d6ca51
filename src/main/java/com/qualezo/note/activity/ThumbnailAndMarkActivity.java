/*
 * Shows a book's page thumbnails and bookmarks in two three-column grids, switched by the
 * tvThumbnail and tvMark tabs, and lets chosen pages be deleted. initData builds both adapters,
 * then asks the presenter for thumbnails and marks, and the ThumbnailAndMarkView callbacks below
 * fill the grids with the replies. The title bar's save action toggles editMode. Leaving edit mode
 * sends the selected page ids for deletion. On success, the local dots of those pages are removed
 * and both lists are fetched again. Opening a page posts a sticky EventBean carrying its id and
 * closes the activity.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.qualezo.note.R;
import com.qualezo.note.adapter.MarkAdapter;
import com.qualezo.note.adapter.ThumbnailAdapter;
import com.qualezo.note.bean.BookMarkBean;
import com.qualezo.note.bean.BookThumbnailBean;
import com.qualezo.note.bean.EventBean;
import com.qualezo.note.databinding.ActivityThumbnailAndMarkBinding;
import com.qualezo.note.presenter.ThumbnailAndMarkPresenter;
import com.qualezo.note.room.AppDatabase;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.ThumbnailAndMarkView;
import com.qualezo.note.widget.LayoutTitleActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages (thumbnails) and bookmarks of a book: a tap opens that page in DrawActivity (EventBean
 * 21); in edit mode the chosen pages are deleted.
 */
public class ThumbnailAndMarkActivity extends BaseActivity<ThumbnailAndMarkPresenter, ActivityThumbnailAndMarkBinding> implements ThumbnailAndMarkView {

    private String bookId;
    /**
     * True while taps on thumbnails toggle selection instead of opening a page. It is only handed
     * to a ThumbnailAdapter at construction, so after changing it showThumbnails must build a new
     * adapter.
     */
    private boolean editMode;
    /**
     * Backing list shared with the current ThumbnailAdapter, replaced whole by getThumbnailSuccess
     * and never null. The selected flags on its beans decide which pages are deleted.
     */
    private List<BookThumbnailBean.BookMarkBean> mThumbnails = new ArrayList<>();
    private ThumbnailAdapter mThumbnailAdapter;
    private MarkAdapter mMarkAdapter;

    public static void startActivity(Context context, String bookId) {
        Intent intent = new Intent(context, ThumbnailAndMarkActivity.class);
        intent.putExtra("bookId", bookId);
        context.startActivity(intent);
    }

    @Override
    protected ThumbnailAndMarkPresenter createPresenter() {
        return new ThumbnailAndMarkPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        bookId = getIntent().getStringExtra("bookId");
        mBinding.rvThumbnail.setLayoutManager(new GridLayoutManager(this, 3));
        mBinding.rvMark.setLayoutManager(new GridLayoutManager(this, 3));
        mMarkAdapter = new MarkAdapter(this, new ArrayList<>());
        // Bookmarks only open pages; they are never selectable, even in edit mode.
        mMarkAdapter.setOnItemChildClickListener((adapter, view, position) -> openPage(mMarkAdapter.getData().get(position).getPageId()));
        mBinding.rvMark.setAdapter(mMarkAdapter);
        // Both adapters exist before the two presenter requests below, so each success callback
        // has an adapter to fill.
        showThumbnails();
        mPresenter.getThumbnailData(bookId);
        mPresenter.getMarkData(bookId);
    }

    private void showThumbnails() {
        // A new adapter is built each time because editMode is only given at construction. It
        // takes mThumbnails by reference, which is the list the click lambda below indexes.
        mThumbnailAdapter = new ThumbnailAdapter(this, mThumbnails, editMode);
        mThumbnailAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            BookThumbnailBean.BookMarkBean page = mThumbnails.get(position);
            if (editMode) {
                // The selection is stored on the bean itself, so it survives the adapter rebuild
                // in onClickSave and is still readable in deletedPointCodeSuccess.
                page.setSelected(!page.isSelected());
                mThumbnailAdapter.notifyItemChanged(position);
            } else {
                openPage(page.getPageId());
            }
        });
        mBinding.rvThumbnail.setAdapter(mThumbnailAdapter);
    }

    private void openPage(String pageId) {
        EventBean eventBean = new EventBean(21);
        eventBean.setPageId(pageId);
        // A sticky post stays held by EventBus, so a subscriber that registers after this screen
        // closes still receives the page id.
        EventBus.getDefault().postSticky(eventBean);
        finish();
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleThumbnailAndMark.setOnClickListener(() -> finish());
        getOnClicksViewList(mBinding.tvThumbnail, mBinding.tvMark);
        mBinding.layoutTitleThumbnailAndMark.setOnClickSaveListener(new LayoutTitleActivity.OnClickSaveListener() {
            @Override
            public void onClickSave() {
                // Only the exit from edit mode deletes; entering it just flips the flag. With
                // nothing selected, no request is sent but the mode still flips.
                if (editMode) {
                    List<String> selected = new ArrayList<>();
                    for (BookThumbnailBean.BookMarkBean page : mThumbnails) {
                        if (page.isSelected()) selected.add(page.getPageId());
                    }
                    if (!selected.isEmpty()) {
                        // The loading view stays up until deletedPointCodeSuccess or
                        // deletedPointCodeFailure hides it.
                        showLoading();
                        mPresenter.deletedPointCode(selected, bookId);
                    }
                }
                editMode = !editMode;
                mBinding.layoutTitleThumbnailAndMark.setTitle(getString(editMode ? R.string.delete : R.string.thumbnail));
                // Forces the thumbnail tab visible, since selection only happens there.
                onClick(mBinding.tvThumbnail);
                showThumbnails();
            }

            @Override
            public void onClickScan() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Any view other than tvThumbnail selects the bookmark grid, so the two grids are always
        // shown one at a time.
        boolean thumbnail = v == mBinding.tvThumbnail;
        mBinding.rvThumbnail.setVisibility(thumbnail ? View.VISIBLE : View.GONE);
        mBinding.rvMark.setVisibility(thumbnail ? View.GONE : View.VISIBLE);
    }

    @Override
    public void deletedPointCodeFailure(String errorMsg) {
        hideLoading();
        ToastUtil.showToast("Server Data Error:" + errorMsg);
    }

    @Override
    public void deletedPointCodeSuccess() {
        hideLoading();
        // The deleted pages' unsent dots go too, or the writing screen would upload them again.
        for (BookThumbnailBean.BookMarkBean page : mThumbnails) {
            if (page.isSelected()) {
                // pageId holds two dot-separated integers; for example "3.12" gives book 3 and
                // page 12. The dot is escaped because split takes a regex, where a bare "." would
                // match every character.
                String[] ids = page.getPageId().split("\\.");
                AppDatabase.getInstance().drawDotDao().deleteAllWithBookAndPageID(Integer.parseInt(ids[0]), Integer.parseInt(ids[1]));
            }
        }
        // Posted after the local rows are gone; both lists are then fetched again so the grids are
        // rebuilt from the server's reply.
        EventBus.getDefault().post(new EventBean(46));
        mPresenter.getThumbnailData(bookId);
        mPresenter.getMarkData(bookId);
    }

    @Override
    public void getMarkFailure(String errorMsg) {
    }

    @Override
    public void getMarkSuccess(BookMarkBean bean) {
        mMarkAdapter.setNewData(bean.getData());
    }

    @Override
    public void getThumbnailFailure(String errorMsg) {
        ToastUtil.showToast("Server Data Error:" + errorMsg);
    }

    @Override
    public void getThumbnailSuccess(BookThumbnailBean bean) {
        // A null list becomes empty so the click lambda and the deletion loops never see null.
        mThumbnails = bean.getData() == null ? new ArrayList<>() : bean.getData();
        showThumbnails();
    }
}
