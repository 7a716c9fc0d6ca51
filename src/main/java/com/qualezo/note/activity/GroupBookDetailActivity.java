/*
 * Shows one book of a friend within a group as a horizontal strip of page labels above a large
 * image of the chosen page. initData reads the ids and names from the Intent and attaches an empty
 * adapter so the strip exists before data arrives. It then asks the presenter for the book
 * details. onGetBookDetailSuccess turns the returned page numbers into labels, shows the first
 * entry's image and wires taps on the strip to swap the image. lastPage carries the previous page
 * number between loop iterations while the labels are built.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualezo.note.adapter.PageMenuAdapter;
import com.qualezo.note.bean.GroupBookPicBean;
import com.qualezo.note.databinding.ActivityGroupBookDetailBinding;
import com.qualezo.note.global.GlobalNoteBook;
import com.qualezo.note.presenter.GroupBookDetailPresenter;
import com.qualezo.note.util.ImageLoader;
import com.qualezo.note.view.GroupBookDetailView;
import com.qualezo.note.widget.CenterLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class GroupBookDetailActivity extends BaseActivity<GroupBookDetailPresenter, ActivityGroupBookDetailBinding> implements GroupBookDetailView {

    private String friendId;
    private String groupId;
    private String bookId;

    private PageMenuAdapter adapter;
    private CenterLayoutManager manager;

    private String bookName;
    private String friendName;

    /**
     * Holds the page number of the previous entry while the index is built. It starts at -1, so no
     * first page can match it.
     */
    private int lastPage = -1;

    public static void startBookDetailActivity(Context context, String friendId, String teamId, String bookId, String bookName, String friendName) {
        Intent intent = new Intent(context, GroupBookDetailActivity.class);
        intent.putExtra("friendId", friendId);
        intent.putExtra("groupId", teamId);
        intent.putExtra("bookId", bookId);
        intent.putExtra("bookName", bookName);
        intent.putExtra("friendName", friendName);
        context.startActivity(intent);
    }

    @Override
    protected GroupBookDetailPresenter createPresenter() {
        return new GroupBookDetailPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        friendId = getIntent().getStringExtra("friendId");
        groupId = getIntent().getStringExtra("groupId");
        bookId = getIntent().getStringExtra("bookId");
        bookName = getIntent().getStringExtra("bookName");
        friendName = getIntent().getStringExtra("friendName");

        adapter = new PageMenuAdapter(this, new ArrayList<>());

        // The title is built from the two display names, joined by a dash.
        mBinding.layoutTitleBookName.setTitle(friendName + "-" + bookName);
        mBinding.layoutTitleBookName.setOnClickListener(() -> finish());

        manager = new CenterLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBinding.rvBookDetailIndexlist.setLayoutManager(manager);
        mBinding.rvBookDetailIndexlist.setAdapter(adapter);
        mPresenter.getGroupBookDetails(friendId, groupId, bookId);
    }

    @Override
    public void onGetBookDetailSuccess(GroupBookPicBean entity) {
        if (entity == null) {
            return;
        }
        List<GroupBookPicBean.BookDetail> dataList = entity.getData();
        // If nothing is returned, the strip stays empty and no image is loaded.
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        // Build the page index; NO_PAGE marks a gap between non-consecutive pages
        List<String> listPage = new ArrayList<>();
        // Each entry is compared only with the one before it, so a gap marker goes in whenever a
        // page is not exactly one more than its predecessor. For example, pages 1, 2 and 5 with a
        // total of 8 give "1", "2", NO_PAGE, "5", NO_PAGE.
        for (int i = 0; i < dataList.size(); i++) {
            GroupBookPicBean.BookDetail detail = dataList.get(i);
            int thisPage = detail.getExercisePage();
            if (i == 0) {
                if (thisPage == 1) {
                    listPage.add("1");
                } else {
                    listPage.add(GlobalNoteBook.NO_PAGE);
                    listPage.add("" + thisPage);
                }
                // A single entry needs its trailing gap handled here, because the last-entry check
                // below sits only in the else branch.
                if (dataList.size() == 1 && thisPage != detail.getPageTotalNum()) {
                    listPage.add(GlobalNoteBook.NO_PAGE);
                }
            } else {
                if (lastPage == thisPage - 1) {
                    listPage.add("" + thisPage);
                } else {
                    listPage.add(GlobalNoteBook.NO_PAGE);
                    listPage.add("" + thisPage);
                }
                if (i == dataList.size() - 1) {
                    // The trailing marker uses the last entry's own page total. It is added only
                    // when that page is not the book's final page.
                    if (thisPage != detail.getPageTotalNum()) {
                        listPage.add(GlobalNoteBook.NO_PAGE);
                    }
                }
            }
            lastPage = thisPage;
        }
        adapter.setNewData(listPage);
        // The first entry's page starts selected. Its label is found by string match, so a leading
        // NO_PAGE moves the selection to index 1.
        String page = String.valueOf(dataList.get(0).getExercisePage());
        ImageLoader.loadImage(this, dataList.get(0).getWriteIcon(), mBinding.ivBookDetailPage);
        int selectNum = 0;
        for (int i = 0; i < listPage.size(); i++) {
            if (TextUtils.equals(page, listPage.get(i))) {
                selectNum = i;
                break;
            }
        }
        adapter.setSelectPosition(selectNum);
        manager.smoothScrollToPosition(mBinding.rvBookDetailIndexlist, new RecyclerView.State(), selectNum);
        // The lambda's first parameter hides the adapter field, hence this.adapter. Tapping a
        // NO_PAGE label matches no entry, so a null icon is passed to ImageLoader.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            this.adapter.setSelectPosition(position);
            manager.smoothScrollToPosition(mBinding.rvBookDetailIndexlist, new RecyclerView.State(), position);
            String icon = null;
            for (int i = 0; i < dataList.size(); i++) {
                if (TextUtils.equals(String.valueOf(dataList.get(i).getExercisePage()), this.adapter.getData().get(position))) {
                    icon = dataList.get(i).getWriteIcon();
                    break;
                }
            }
            ImageLoader.loadImage(this, icon, mBinding.ivBookDetailPage);
        });
    }

    /**
     * A failure is ignored, which leaves the strip empty and no image shown.
     */
    @Override
    public void onGetBookDetailFail(String error) {
    }
}
