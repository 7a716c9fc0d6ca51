/*
 * Shows a horizontal strip of page labels for a notebook and keeps it in step with the page the
 * caller shows. setData turns the page beans into label strings, inserting GlobalNoteBook.NO_PAGE
 * wherever exercise page numbers skip. It also records two maps from the caller's position to page
 * number and to page id. Moves, thumbnail clicks and item clicks translate between a caller
 * position and a strip position, select that label in the adapter and scroll the strip to it.
 * Clicks report the caller position through ClickListener, and setData must run before the other
 * methods have anything to map.
 */
package com.qualezo.note.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.qualezo.note.adapter.PageMenuAdapter;
import com.qualezo.note.bean.NoteCloudBookBean;
import com.qualezo.note.databinding.LayoutPageMenuBinding;
import com.qualezo.note.global.GlobalNoteBook;
import com.qualezo.note.util.HLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LayoutPageMenu extends ConstraintLayout {

    private final Context mContext;
    private final LayoutPageMenuBinding mBinding;
    private PageMenuAdapter mAdapter;
    private List<String> mList = new ArrayList<>();
    private CenterLayoutManager manager;
    /**
     * Exercise page of the previous bean in the setData loop; it is only read for beans after the
     * first, so a value left over from an earlier call does no harm.
     */
    private int lastPage = -1;
    private ClickListener mListener;

    /**
     * Caller position to exercise page number as text, the same text used for the labels in mList.
     */
    private final Map<Integer, String> mapIndex = new ArrayMap<>();
    /**
     * Caller position to page id, used by clickThumbnail.
     */
    private final Map<Integer, String> mapPageIdAndIndex = new ArrayMap<>();
    /**
     * Strip position of the selected label; it keeps its old value when a lookup finds no matching
     * label.
     */
    private int showIndex;

    public LayoutPageMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mBinding = LayoutPageMenuBinding.inflate(LayoutInflater.from(context), this, true);
        initData();
        setListener();
    }

    public void setData(List<NoteCloudBookBean.DataBean> mListBean, int index) {
        if (mListBean == null) {
            return;
        }
        mList = new ArrayList<>();
        mapIndex.clear();
        mapPageIdAndIndex.clear();
        for (int i = 0; i < mListBean.size(); i++) {
            NoteCloudBookBean.DataBean bean = mListBean.get(i);
            int item = bean.getExercisePage();
            // Example: pages 1, 2, 5 of 8 give [1, 2, NO_PAGE, 5, NO_PAGE], and pages 3, 4 of 4
            // give [NO_PAGE, 3, 4].
            if (i == 0) {
                if (item == 1) {
                    mList.add("1");
                } else {
                    mList.add(GlobalNoteBook.NO_PAGE);
                    mList.add(item + "");
                }
                // A one-page list ends with a marker unless that page is the last one.
                if (mListBean.size() == 1 && item != bean.getPageTotalNum()) {
                    mList.add(GlobalNoteBook.NO_PAGE);
                }
            } else {
                if (lastPage == item - 1) {
                    mList.add(item + "");
                } else {
                    mList.add(GlobalNoteBook.NO_PAGE);
                    mList.add(item + "");
                }
                if (i == mListBean.size() - 1) {
                    if (item != bean.getPageTotalNum()) {
                        mList.add(GlobalNoteBook.NO_PAGE);
                    }
                }
            }
            lastPage = item;
            mapIndex.put(i, item + "");
            mapPageIdAndIndex.put(i, bean.getPageId());
        }
        mAdapter.setNewData(mList);

        // The first label with the same text wins. If index is not in mapIndex, s is null, no
        // label matches, and the previous selection is reused.
        String s = mapIndex.get(index);
        for (int i = 0; i < mList.size(); i++) {
            if (TextUtils.equals(s, mList.get(i))) {
                showIndex = i;
                break;
            }
        }
        mAdapter.setSelectPosition(showIndex);
        manager.smoothScrollToPosition(mBinding.rvLayoutPageMenu, new RecyclerView.State(), showIndex);
        HLog.e("switch target page success " + index + ".." + s);
    }

    /**
     * Maps the caller's new position to its strip position the same way setData does; onMoveRight
     * differs only in its log text.
     */
    public void onMoveLeft(int realPosition) {
        String s = mapIndex.get(realPosition);
        for (int i = 0; i < mList.size(); i++) {
            if (TextUtils.equals(s, mList.get(i))) {
                showIndex = i;
                break;
            }
        }
        mAdapter.setSelectPosition(showIndex);
        manager.smoothScrollToPosition(mBinding.rvLayoutPageMenu, new RecyclerView.State(), showIndex);
        HLog.e("switch per page success " + realPosition + ".." + s);
    }

    public void onMoveRight(int realPosition) {
        String s = mapIndex.get(realPosition);
        for (int i = 0; i < mList.size(); i++) {
            if (TextUtils.equals(s, mList.get(i))) {
                showIndex = i;
                break;
            }
        }
        mAdapter.setSelectPosition(showIndex);
        manager.smoothScrollToPosition(mBinding.rvLayoutPageMenu, new RecyclerView.State(), showIndex);
        HLog.e("switch next page success " + realPosition + ".." + s);
    }

    /**
     * Finds the caller position whose page id matches, falling back to 0 when none does. It then
     * selects the matching label without scrolling and reports that position.
     */
    public void clickThumbnail(String pageId) {
        int position = 0;
        for (int i = 0; i < mapPageIdAndIndex.size(); i++) {
            String s = mapPageIdAndIndex.get(i);
            if (TextUtils.equals(s, pageId)) {
                position = i;
                break;
            }
        }
        String s = mapIndex.get(position);
        for (int i = 0; i < mList.size(); i++) {
            if (TextUtils.equals(s, mList.get(i))) {
                showIndex = i;
                break;
            }
        }
        mAdapter.setSelectPosition(showIndex);
        if (mListener != null) {
            mListener.onClickPosition(position);
        }
    }

    /**
     * Reverse lookup from label text to caller position; text not found in mapIndex leaves
     * position at 0, and 0 is reported.
     */
    public void clickExercisePageThumbnail(String exercisePage) {
        int position = 0;
        for (int i = 0; i < mapIndex.size(); i++) {
            String s = mapIndex.get(i);
            if (TextUtils.equals(s, exercisePage)) {
                position = i;
                break;
            }
        }
        if (mListener != null) {
            mListener.onClickPosition(position);
        }
    }

    private void initData() {
        // mList is rebuilt in setData and passed to setNewData, and the item click handler reads
        // labels from mList by adapter position.
        mAdapter = new PageMenuAdapter(mContext, mList);
        manager = new CenterLayoutManager(mContext);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        mBinding.rvLayoutPageMenu.setLayoutManager(manager);
        mBinding.rvLayoutPageMenu.setAdapter(mAdapter);
    }

    private void setListener() {
        // Reports the caller position first, then selects and scrolls to the tapped strip position
        // itself.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            String exercisePage = mList.get(position);
            clickExercisePageThumbnail(exercisePage);
            mAdapter.setSelectPosition(position);
            manager.smoothScrollToPosition(mBinding.rvLayoutPageMenu, new RecyclerView.State(), position);
        });
    }

    public void setClickListener(ClickListener mListener) {
        this.mListener = mListener;
    }

    public interface ClickListener {
        void onClickPosition(int position);
    }
}
