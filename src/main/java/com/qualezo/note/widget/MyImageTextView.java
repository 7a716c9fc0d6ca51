/*
 * A LinearLayout holding one image and one text, both created in code and configured from the
 * mitv_ styled attributes. The mitv_text_direction value decides the orientation, which child
 * comes first, and which side of the text gets the spacing margin. Without an attribute set, as
 * through the one-argument constructor, nothing is added and the layout stays empty.
 */
package com.qualezo.note.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualezo.note.R;

public class MyImageTextView extends LinearLayout {
    private Context mContext;
    private TextView mTextView;
    private ImageView mImageView;

    public MyImageTextView(Context context) {
        this(context, null);
    }

    public MyImageTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyImageTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        setOrientation(VERTICAL);
        // Padding is in raw pixels, so its physical size changes with screen density.
        setPadding(15, 15, 15, 15);

        mTextView = new TextView(context);
        mImageView = new ImageView(context);

        if (null != attrs) {
            //把定义的属性并入TypedArray中
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MyImageTextView);

            //判断资源是否有图片
            Drawable drawable = array.getDrawable(R.styleable.MyImageTextView_mitv_image_src);
            //获取图片的宽高,注意是getDimension
            float imgWidth = array.getDimension(R.styleable.MyImageTextView_mitv_image_width, 0);
            float imgHeight = array.getDimension(R.styleable.MyImageTextView_mitv_image_height, 0);
            //设置文字
            String textStr = array.getString(R.styleable.MyImageTextView_mitv_text_body);
            //设置文字大小
            float textSize = array.getDimension(R.styleable.MyImageTextView_mitv_text_size, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics()));
            //设置文字颜色
            ColorStateList colorStateList = array.getColorStateList(R.styleable.MyImageTextView_mitv_text_color);
            //设置图片文字间隔
            float textPadding = array.getDimension(R.styleable.MyImageTextView_mitv_text_padding, 10);
            //设置图片文字方向
            String textDirection = array.getString(R.styleable.MyImageTextView_mitv_text_direction);
            //释放
            array.recycle();

            //设置imageView的宽高
            LinearLayout.LayoutParams imgLayoutParams;
            // Both sizes must be set. If either is 0, for example a 24dp width with no height, the
            // image falls back to wrap_content in both directions.
            if (imgWidth == 0 || imgHeight == 0) {
                imgLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            } else {
                imgLayoutParams = new LayoutParams((int) imgWidth, (int) imgHeight);
            }
            mImageView.setLayoutParams(imgLayoutParams);
            //设置imageView的图片
            if (drawable != null) {
                mImageView.setImageDrawable(drawable);
            }

            //设置textView的文字
            mTextView.setText(textStr);
            //设置textView文字大小
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            //设置textView的文字颜色
            if (colorStateList != null) {
                mTextView.setTextColor(colorStateList);
            }
            mTextView.setGravity(Gravity.FILL_VERTICAL);

            //设置textView的宽高，并加多边距
            LinearLayout.LayoutParams textLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            //设置textView和imageView的位置
            if (TextDirection.LEFT.equals( textDirection)) {
                this.setOrientation(LinearLayout.HORIZONTAL);
                // Text comes before the image horizontally, so the gap goes on the text's right.
                textLayoutParams.rightMargin = (int) textPadding;
                mTextView.setLayoutParams(textLayoutParams);
                this.addView(mTextView);
                this.addView(mImageView);

            } else if (TextDirection.RIGHT.equals(textDirection)) {
                this.setOrientation(LinearLayout.HORIZONTAL);
                textLayoutParams.leftMargin = (int) textPadding;
                mTextView.setLayoutParams(textLayoutParams);
                this.addView(mImageView);
                this.addView(mTextView);

            } else if (TextDirection.TOP.equals( textDirection)) {
                // Text above the image, with the gap below the text.
                this.setOrientation(LinearLayout.VERTICAL);
                textLayoutParams.bottomMargin = (int) textPadding;
                mTextView.setLayoutParams(textLayoutParams);
                this.addView(mTextView);
                this.addView(mImageView);

            } else if (TextDirection.BOTTOM.equals(textDirection)) {
                this.setOrientation(LinearLayout.VERTICAL);
                textLayoutParams.topMargin = (int) textPadding;
                mTextView.setLayoutParams(textLayoutParams);
                this.addView(mImageView);
                this.addView(mTextView);

            } else {
                // Any other or missing value gives the same layout as bottom: image above, then
                // text with a top margin.
                this.setOrientation(LinearLayout.VERTICAL);
                textLayoutParams.topMargin = (int) textPadding;
                mTextView.setLayoutParams(textLayoutParams);
                this.addView(mImageView);
                this.addView(mTextView);
            }

        }
    }

    /**
     * String values accepted for mitv_text_direction, matched exactly and case-sensitively.
     */
    public class TextDirection{
        public static final String LEFT = "left";
        public static final String RIGHT = "right";
        public static final String TOP = "top";
        public static final String BOTTOM = "bottom";
    }

}
