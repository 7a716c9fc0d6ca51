/*
 * Centre popup that lists the user's cloud notebooks in a three-column grid and shares the chosen
 * one with the team given by groupId. onCreate loads the books asynchronously into the list the
 * adapter was built with. The sure button then reads the adapter's current choice and sends the
 * share request, while cancel only closes the popup.
 */
package com.qualezo.note.widget.pop;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.CenterPopupView;
import com.qualezo.note.R;
import com.qualezo.note.adapter.ShareBookAdapter;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.CloudBookBean;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.model.NoteModel;
import com.qualezo.note.model.PersonalPageModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * After joining a team: offers to share one of the user's own notebooks with it.
 */
public class ShareBookPop extends CenterPopupView {
    private final String groupId;

    public ShareBookPop(@NonNull Activity activity, String groupId) {
        super(activity);
        this.groupId = groupId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Starts empty and is filled when the cloud books arrive.
        List<CloudBookBean.BookCollectionBean> books = new ArrayList<>();
        ShareBookAdapter adapter = new ShareBookAdapter(R.layout.item_note, books);
        RecyclerView rvBook = findViewById(R.id.rv_share_book);
        rvBook.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvBook.setAdapter(adapter);
        new NoteModel().getCloudBookInfo(new IResponseView<CloudBookBean>() {
            @Override
            public void onSuccess(CloudBookBean bean) {
                super.onSuccess(bean);
                // Only onSuccess is overridden, so a failed load adds nothing and the grid stays
                // empty.
                for (CloudBookBean.BookCollectionBean book : bean.getData().getBookCollection()) {
                    // 共享来的笔记本(type 5)不能再共享
                    if (book.getType() != 5) {
                        books.add(book);
                    }
                }
                // The grid is refreshed once after the whole loop rather than once per book.
                adapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.tv_share_book_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_share_book_sure).setOnClickListener(v -> {
            // With no choice a toast asks the user to pick a notebook, and the popup stays open.
            CloudBookBean.BookCollectionBean book = adapter.getCurrentBook();
            if (book == null) {
                ToastUtil.showToast("请选择笔记本");
                return;
            }
            // The book id is turned into a string by concatenation and sent with the current
            // user's id.
            new PersonalPageModel().addFriendSharedNoteBook(groupId, book.getBookId() + "", UserManager.getUserId(), new IResponseView<BaseStringBean>() {
                @Override
                public void onSuccess(BaseStringBean bean) {
                    super.onSuccess(bean);
                    ToastUtil.showToast("共享成功");
                }

                @Override
                public void onFailure(String code, String message) {
                    super.onFailure(code, message);
                    ToastUtil.showToast(message);
                }
            });
            // The popup closes right after sending, so the success or failure toast appears after
            // it is gone.
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_share_book;
    }
}
