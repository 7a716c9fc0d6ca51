/*
 * Binds record items to rows of the item_window layout: a portrait or name initials, the user
 * name, a message image and a pinned marker. Clicks on the row container go through the base
 * adapter's child-click mechanism. Glide loads the message image into a custom target. That target
 * sets the view's ratio before it shows the bitmap, so each row takes the shape of its own
 * picture.
 */
package com.qualezo.note.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.qualezo.note.R;
import com.qualezo.note.bean.WindowBean;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.util.ImageLoader;
import com.qualezo.note.widget.FixedImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WindowAdapter extends BaseQuickAdapter<WindowBean.RecordsBean, BaseViewHolder> {

    private final String userId;

    public WindowAdapter(List<WindowBean.RecordsBean> data) {
        super(R.layout.item_window, data);
        userId = UserManager.getUserId();
    }

    @Override
    protected void convert(BaseViewHolder helper, WindowBean.RecordsBean item) {
        // Registers the row container as a child view, so its clicks reach the adapter's
        // item-child click listener instead of the plain item click.
        helper.addOnClickListener(R.id.cl_item_window);
        String portraitUrl = item.getUserIcon();
        String name = item.getUserName();
        View tvPortrait = helper.getView(R.id.tv_item_window_name_on_portrait);
        //设置用户头像
        if (portraitUrl != null && portraitUrl.length() > 0) {
            ImageLoader.loadImage(mContext, portraitUrl, (ImageView) helper.getView(R.id.iv_item_window_portrait));
            tvPortrait.setVisibility(View.GONE);
        } else {
            ImageLoader.loadImage(mContext, R.drawable.bg_default_portrait, (ImageView) helper.getView(R.id.iv_item_window_portrait));
            // With no portrait URL, the overlay shows at most the last two characters of the name.
            // For example, a four-character name "abcd" shows "cd". The name must be non-null
            // here, or length() throws.
            helper.setText(R.id.tv_item_window_name_on_portrait, name.length() <= 2 ? name : name.substring(name.length() - 2));
            tvPortrait.setVisibility(View.VISIBLE);
        }
        //设置用户名称
        helper.setText(R.id.tv_item_window_name, name);
        //设置用户消息图片
        FixedImageView imageView = helper.getView(R.id.iv_item_window_pic);
        Glide.with(mContext)
                .asBitmap()
                .load(item.getMsgIcon())
                .into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        super.onResourceReady(resource, transition);
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        // The ratio is height over width as a float. For example, a 400×300 bitmap
                        // gives 0.75. Multiplying by 1.0f avoids integer division, which would
                        // give 0 for any wide image.
                        imageView.setRatio(height / (width * 1.0f));
                        imageView.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // When loading fails, a fixed ratio is paired with the placeholder image
                        // so the row still has a definite size.
                        imageView.setRatio(1.13f);
                        imageView.setImageResource(R.mipmap.place_holder);
                    }

                    // This method is left empty so the base target never applies the bitmap
                    // itself. onResourceReady shows the bitmap only after the ratio has been set.
                    @Override
                    protected void setResource(Bitmap resource) {
                    }
                });
        //设置是否置顶
        View top = helper.getView(R.id.iv_item_window_top);
        // Only a value of exactly 1 shows the pinned marker. The else branch hides it explicitly,
        // so a recycled row does not keep the marker from its previous item.
        if (item.getIsTopping() == 1) {
            top.setVisibility(View.VISIBLE);
        } else {
            top.setVisibility(View.GONE);
        }
    }
}
