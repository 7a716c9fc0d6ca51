/*
 * Swipeable pages shown through the ViewPager in the inflated layout, with the page views supplied
 * by a small Adapter. setAdapter wraps that Adapter in a PagerAdapter. The wrapper asks it for a
 * view per position, adds the view to the pager and removes it when the pager drops the page.
 */
package com.qualezo.note.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.qualezo.note.databinding.ViewBannerBinding;

/**
 * Pages side by side that the user swipes through (the VIP goods), fed by an Adapter.
 */
public class BannerView extends FrameLayout {
    private final ViewBannerBinding mBinding;

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = ViewBannerBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setAdapter(Adapter adapter) {
        mBinding.gallery.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // An Adapter that reports itself empty yields zero pages, whatever getCount
                // returns.
                return adapter.isEmpty() ? 0 : adapter.getCount();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the view itself as the page key, so an identity check
                // matches a page to its view.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // A view is requested each time the pager instantiates a position. The Adapter
                // should therefore return a view with no parent, because addView throws for a view
                // still attached elsewhere.
                View view = adapter.getView(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    public interface Adapter {
        View getView(int position);

        int getCount();

        boolean isEmpty();
    }
}
