/*
 * A full-screen picture pager fed from the static mList, which the caller must fill before calling
 * startActivity. The pager builds one item view per picture on demand and first shows the one at
 * the "index" extra.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.qualezo.note.bean.LookPictureBean;
import com.qualezo.note.databinding.ActivityLookPictureMessageBinding;
import com.qualezo.note.databinding.ItemLookPictureBinding;
import com.qualezo.note.presenter.IBasePresenter;
import com.qualezo.note.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the pictures put in mList, starting at index; a tap closes it.
 */
public class LookPictureMessageActivity extends BaseActivity<IBasePresenter, ActivityLookPictureMessageBinding> {

    /**
     * Static and public, so it outlives this screen and holds whatever the last caller put in it.
     */
    public static List<LookPictureBean> mList = new ArrayList<>();

    public static void startActivity(Context context, int index) {
        Intent intent = new Intent(context, LookPictureMessageActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Read once here, and the adapter then reads this same list object for its count and its
        // items.
        List<LookPictureBean> list = mList;
        mBinding.vpLookPicture.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Inflated with attachToRoot true, so the view is already inside the container.
                // Its root is returned as the page key, which isViewFromObject matches by identity
                // and destroyItem removes.
                ItemLookPictureBinding item = ItemLookPictureBinding.inflate(getLayoutInflater(), container, true);
                ImageLoader.loadImage(mContext, list.get(position).getPath(), item.iv);
                // Tapping the picture on any page closes the viewer.
                item.iv.setOnClickListener(v -> finish());
                return item.getRoot();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // With no extra, the first picture (0) is shown.
        mBinding.vpLookPicture.setCurrentItem(getIntent().getIntExtra("index", 0));
    }
}
