/*
 * Shows a bottom sheet listing one book's bookmarks in a three-column grid, and lets a tap on an
 * entry send that page id out over EventBus. The constructor builds the window and binds the
 * adapter to mListMark. It then calls getBookMarkInfo, whose success callback swaps in the server
 * list and passes it to the adapter. A tap on an item posts an EventBean with code 21, carrying
 * the item's page id, and closes the window.
 */
package com.qualezo.note.popup;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualezo.note.R;
import com.qualezo.note.adapter.MarkAdapter;
import com.qualezo.note.bean.BookMarkBean;
import com.qualezo.note.bean.EventBean;
import com.qualezo.note.databinding.PopupBottomBookmarkBinding;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.util.WindowUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BottomBookMarkPopupWindow extends PopupWindow implements View.OnClickListener {
    private final Context mContext;
    private final PopupBottomBookmarkBinding mBinding;
    /**
     * Starts as an empty list handed to the adapter. On a successful response it is replaced by
     * the server list, so the item click handler always indexes the list the grid was last given.
     */
    private List<BookMarkBean.DataBean> mListMark;
    private ClickListener mListener;
    private RecyclerView mBookMarkList;
    private MarkAdapter mAdapterMark;
    private String bookId;

    public BottomBookMarkPopupWindow(Activity context, String bookId) {
        mContext = context;
        this.bookId = bookId;
        mBinding = PopupBottomBookmarkBinding.inflate(LayoutInflater.from(mContext));
        setContentView(mBinding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height is fixed at 560 dp converted to pixels, while the width spans the parent.
        setHeight(WindowUtil.dp2px(context, 560));
        setFocusable(true);
        setAnimationStyle(R.style.popup_window_bottom_enter);
        mBinding.ivBottomBookmarkClose.setOnClickListener(view -> dismiss());
        mListMark = new ArrayList<>();
        mAdapterMark = new MarkAdapter(context, mListMark);
        mBinding.rvMark.setLayoutManager(new GridLayoutManager(context, 3));
        mBinding.rvMark.setAdapter(mAdapterMark);
        mAdapterMark.setOnItemChildClickListener((adapter, view, position) -> {
            if (mListMark.size() > position) {//避免越界
                clickStartDrawActivity(mListMark.get(position).getPageId());
            }
        });
        getBookMarkInfo(bookId, new IResponseView<BookMarkBean>() {
            @Override
            public void onSuccess(BookMarkBean data) {
                super.onSuccess(data);
                // Only a non-null response replaces the list; otherwise the grid stays empty.
                if (data != null) {
                    mListMark = data.getData();
                    mAdapterMark.setNewData(mListMark);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // A failure is only passed to the base callback, so the grid keeps the empty list
                // it started with.
                super.onFailure(code, msg);
            }
        });
        setListener();
    }


    private void clickStartDrawActivity(String pageId) {
        // Event code 21 carries the chosen page id to any subscriber on the default bus, and the
        // window then closes itself.
        EventBean bean = new EventBean(21);
        bean.setPageId(pageId);
        EventBus.getDefault().post(bean);
        dismiss();
    }


    private void setListener() {

    }

    @Override
    public void onClick(View view) {
        if (mListener == null) {
            return;
        }
        switch (view.getId()) {

        }
    }

    public interface ClickListener {

    }

    public void setClickListener(ClickListener listener) {
        mListener = listener;
    }

    /**
     * Sends bookId as a JSON POST to the bookmark endpoint on the app API base. The reply is
     * parsed into BookMarkBean and delivered to iResponse.
     */
    private void getBookMarkInfo(String bookId, IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_MARK)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("bookId", bookId)
                .setOnResponseClass(BookMarkBean.class)
                .setOnResponse(iResponse)
                .request();
    }

}
