/*
 * Configures and launches a PictureSelector gallery or camera for an Activity or Fragment through
 * one shared instance. Callers get the instance with getInstance, chain setters that store options
 * in fields, and call init. init creates the selector from the stored context, feeds the options
 * into the builder and ends with forResult. After a launch, init restores the options to their
 * defaults and clears the context, so each launch needs a fresh getInstance call before the
 * setters. The picture and crop styles are built once in the constructor and reused by every
 * launch.
 */
package com.qualezo.note.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.qualezo.note.R;
import com.qualezo.note.application.MyApplication;
import com.qualezo.picture.PictureSelector;
import com.qualezo.picture.config.PictureMimeType;
import com.qualezo.picture.entity.LocalMedia;
import com.qualezo.picture.style.PictureCropParameterStyle;
import com.qualezo.picture.style.PictureParameterStyle;
import com.qualezo.picture.tools.SdkVersionUtils;

import java.util.List;

/**
 * 相机与相册工具类   相机与相册选择器
 * 使用方法：
 * CameraAlbumUtil.getInstance(this)
 * .setChooseMode(PictureMimeType.ofImage())
 * .setMaxSelectNum(maxSelectNum)
 * .setSelectionData(selectList)
 * .setMyResultCallback(myResultCallback)
 * .init();
 * 回调处理：
 * MyResultCallback<LocalMedia> myResultCallback = new MyResultCallback<LocalMedia>() {
 *
 * @Override public void onResult(List<LocalMedia> result) {
 * dealResultCallBack(result);
 * }
 * }
 */

public class CameraAlbumUtil {

    /**
     * 功能：单选返回(单选/多选分情况处理)
     */
    private boolean sigleReturn = true;

    /**
     * Assigned inside getDefaultStyle during construction rather than at declaration; initOriginal
     * leaves it alone, so every launch reuses the same crop style.
     */
    private PictureCropParameterStyle mCropParameterStyle;

    /**
     * Crop aspect ratio width and height, 0 by default and set together by setCropRatio; both go
     * to withAspectRatio in init.
     */
    int aspectRatioX;

    int aspectRatioY;

    /**
     * 功能：支持的格式
     * 此处表示全部的类型,如需只选择图片,可以使用 PictureMimeType.ofImage()
     */
    int chooseMode = PictureMimeType.ofAll();
    /**
     * 功能：最多选择9张
     * 返回类型：纯数字
     */
    int maxSelectNum = 9;
    /**
     * 功能：是否允许裁剪?
     * true表示允许裁剪
     * false表示不裁剪
     */
    boolean cbCrop = false;
    /**
     * 功能：是否进行压缩
     */
    boolean cbCompress = false;
    /**
     * 功能：已选择的图片列表
     */
    List<LocalMedia> selectionData = null;
    /**
     * 功能：是否是原图
     * true表示原图
     * false表示非原图
     */
    boolean cbOriginal = true;
    /**
     * 此处requestCode与onActivityResult中的requestCode需要保持一致
     * 输入类型：int
     * 功能：results的请求码
     * onActivityResult（）方法中使用
     */
    int requestCode = 4;
    /**
     * 功能：当前是只拍照还是只取图片
     */
    boolean onlyCamera = false;

    /**
     * Passed to isCamera, deciding whether the gallery grid offers a take-photo entry.
     */
    boolean showCamera = true;

    /**
     * 功能：是拖动裁剪框还是裁剪图片
     */
    boolean cropDragDrop = true;
    /**
     * 功能：结果的回调函数
     */
    MyResultCallback myResultCallback = null;

    /**
     * 功能：作用上下文
     * 类型：可为Activity 也可为Fragment
     */
    Object mContext;

    /**
     * Built once in the constructor and shared by all later launches, because instance is only
     * created while it is null.
     */
    private final PictureParameterStyle mPictureParameterStyle;

    /**
     * Holds every option between the setter calls and init.
     */
    private static CameraAlbumUtil instance = null;

    /**
     * Only reached from getInstance; it runs getDefaultStyle, which also fills
     * mCropParameterStyle.
     */
    private CameraAlbumUtil(Object context) {
        mContext = context;
        mPictureParameterStyle = getDefaultStyle();
    }

    /**
     * Each call stores the given context on the shared instance and returns that instance.
     */
    public static CameraAlbumUtil getInstance(Context context) {
        // The null check is repeated inside the lock so that two threads racing past the first
        // check create only one instance.
        if (instance == null) {
            synchronized (AntiPermission.class) {
                if (instance == null) {
                    instance = new CameraAlbumUtil(context);
                }
            }
        }
        // The context must be reassigned on every call because init clears mContext after each
        // launch; a Context that is not an Activity makes init return without opening anything.
        instance.mContext = context;
        return instance;
    }

    /**
     * Colors come from application resources or fixed hex values; the method returns the picture
     * style and, as a side effect, stores the crop style in mCropParameterStyle, which init reads.
     */
    private PictureParameterStyle getDefaultStyle() {
        PictureParameterStyle mPictureParameterStyle = new PictureParameterStyle();
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        mPictureParameterStyle.isOpenCheckNumStyle = false;
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e");//状态栏颜色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");//标题栏背景色
        // Resource colors are resolved through the application context, so the style does not
        // depend on which screen first called getInstance.
        mPictureParameterStyle.pictureContainerBackgroundColor = ContextCompat.getColor(MyApplication.getInstance(), R.color.app_color_black);//相册列表背景色
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up;
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down;
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_back;
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(MyApplication.getInstance(), R.color.picture_color_white);
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(MyApplication.getInstance(), R.color.picture_color_white);
        mPictureParameterStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg;
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(MyApplication.getInstance(), R.color.picture_color_grey);
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(MyApplication.getInstance(), R.color.picture_color_fa632d);
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(MyApplication.getInstance(), R.color.picture_color_white);
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(MyApplication.getInstance(), R.color.picture_color_fa632d);
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(MyApplication.getInstance(), R.color.picture_color_white);
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(MyApplication.getInstance(), R.color.picture_color_grey);
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(MyApplication.getInstance(), R.color.app_color_white);
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");//导航栏颜色

        mPictureParameterStyle.folderTextColor = Color.parseColor("#4d4d4d");

        // 文件夹的字体大小
        mPictureParameterStyle.folderTextSize = 16;


        // 注：不调用裁剪无需实例化
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(MyApplication.getInstance(), R.color.app_color_grey),
                ContextCompat.getColor(MyApplication.getInstance(), R.color.app_color_grey),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(MyApplication.getInstance(), R.color.app_color_white),
                mPictureParameterStyle.isChangeStatusBarFontColor);

        return mPictureParameterStyle;
    }

    /**
     * 初始化默认值
     */
    private void initOriginal() {
        // Mirrors the field initializers so the next caller starts from the same defaults; the two
        // style objects are not reset.
        chooseMode = PictureMimeType.ofAll();
        maxSelectNum = 9;
        cbCrop = false;
        cbCompress = false;
        selectionData = null;
        cbOriginal = true;
        requestCode = 4;
        myResultCallback = null;
        onlyCamera = false;
        showCamera = true;
        aspectRatioX = 0;
        aspectRatioY = 0;
        cropDragDrop = true;
        sigleReturn = true;
        // With the context cleared, an init call without a new getInstance call returns early.
        mContext = null;
    }

    /**
     * 设置：是否单选图片，然后直接返回
     *
     * @param sigleReturnFlag
     */
    public CameraAlbumUtil setSigleReurn(boolean sigleReturnFlag) {
        sigleReturn = sigleReturnFlag;
        return this;
    }

    /**
     * 设置：裁剪比例
     *
     * @param x
     * @param y
     */
    public CameraAlbumUtil setCropRatio(int x, int y) {
        // Fixing a ratio also turns off free-style cropping. For example, setCropRatio(1, 1) gives
        // a square frame that cannot be reshaped. The ratio only matters when setCbCrop(true)
        // enables cropping.
        aspectRatioX = x;
        aspectRatioY = y;
        cropDragDrop = false;
        return this;
    }

    /**
     * 设置：当前只拍照还是只取图片:
     * 功能：当前是只拍照还是只取图片
     */
    public CameraAlbumUtil setOnlyCamera(boolean onlyCameraflag) {
        // True opens the camera directly instead of the gallery; init requests the image mime type
        // on both paths.
        onlyCamera = onlyCameraflag;
        return this;
    }

    /**
     * 设置：是否有呼出拍照功能
     *
     * @param showCameraflag
     */
    public CameraAlbumUtil setShowCamera(boolean showCameraflag) {
        showCamera = showCameraflag;
        return this;
    }

    /**
     * 设置：支持的格式
     * 此处表示全部的类型,如需只选择图片,可以使用 PictureMimeType.ofImage()
     */
    public CameraAlbumUtil setChooseMode(int mChooseMode) {
        chooseMode = mChooseMode;
        return this;
    }

    /**
     * 设置：最多选择数量
     * 输入类型：纯数字
     */
    public CameraAlbumUtil setMaxSelectNum(int mMaxSelectNum) {
        // Besides setting the limit, this value picks the selection mode in init: 1 or less gives
        // mode 1 (single), and anything above 1 gives mode 2 (multiple).
        maxSelectNum = mMaxSelectNum;
        return this;
    }

    /**
     * 设置：是否允许裁剪?
     * true表示允许裁剪
     * false表示不裁剪
     */
    public CameraAlbumUtil setCbCrop(boolean mCbCrop) {
        cbCrop = mCbCrop;
        return this;
    }

    /**
     * 设置：是否进行压缩
     */
    public CameraAlbumUtil setCbCompress(boolean mCbCompress) {
        cbCompress = mCbCompress;
        return this;
    }

    /**
     * 设置：已选择的图片列表
     */
    public CameraAlbumUtil setSelectionData(List<LocalMedia> mSelectionData) {
        // The list is passed to the selector as already chosen items; null is the default.
        selectionData = mSelectionData;
        return this;
    }

    /**
     * 设置：是否是原图
     * true表示原图
     * false表示非原图
     */
    public CameraAlbumUtil setCbOriginal(boolean mCbOriginal) {
        cbOriginal = mCbOriginal;
        return this;
    }

    /**
     * 设置：此处requestCode与onActivityResult中的requestCode需要保持一致
     * 输入类型：int
     * 功能：results的请求码
     * onActivityResult（）方法中使用
     */
    public CameraAlbumUtil setRequestCode(int mRequestCode) {
        // The code travels together with the callback into forResult.
        requestCode = mRequestCode;
        return this;
    }

    /**
     * 设置：结果的回调函数
     */
    public CameraAlbumUtil setMyResultCallback(MyResultCallback mResultCallback) {
        // The callback is handed to forResult in init and the field is cleared afterwards, so it
        // must be set again for every launch.
        myResultCallback = mResultCallback;
        return this;
    }

    public void init() {
        // The builder chain below always uses the image mime type and forces landscape
        // orientation. It compresses at quality 50, leaves images under 100 KB uncompressed, and
        // crops at quality 30.
        PictureSelector pictureSelector = null;
        // The selector is created from whichever of Activity or Fragment mContext holds. Anything
        // else, including null after a previous launch, returns at once without calling
        // initOriginal, so the options set so far stay on the instance.
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            pictureSelector = PictureSelector.create(activity);
        } else if (mContext instanceof Fragment) {
            Fragment fragment = (Fragment) mContext;
            pictureSelector = PictureSelector.create(fragment);
        } else {
            return;
        }
        (onlyCamera ? pictureSelector.openCamera(PictureMimeType.ofImage()) : pictureSelector.openGallery(PictureMimeType.ofImage()))
                .imageEngine(GlideEngine.createGlideEngine())
                .setPictureStyle(mPictureParameterStyle)
                .setPictureCropStyle(mCropParameterStyle)
                .isWithVideoImage(true)//视频和照片同时选择
                .isMaxSelectEnabledMask(true)//达到最大选择蒙版是否可点击
                .maxSelectNum(maxSelectNum)//最大选择数量
                .minSelectNum(1)//最小选择数量
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())//Android Q版本的视频回显问题
                .isAndroidQTransform(true) // 目标文件是否 Android Q 沙盒内模式（注意：仅适用于 Android Q，开启后可直接通过 Uri 获取到真实路径）
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)//横屏
                .isOriginalImageControl(cbOriginal)//显示原图按钮
                .selectionMode(maxSelectNum > 1 ? 2 : 1)//多选 or 单选
                .isSingleDirectReturn(sigleReturn)//单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                .isCamera(showCamera)//是否显示拍照按钮
                .isEnableCrop(cbCrop)//是否裁剪
                .isCompress(cbCompress)//是否压缩
                .compressQuality(50)//图片质量
                .cutOutQuality(30)//裁剪质量
                .withAspectRatio(aspectRatioX, aspectRatioY)//裁剪比例
                .synOrAsy(false)//异步true or 同步false 压缩
                .isGif(true)//是否显示gif图
                .freeStyleCropEnabled(cropDragDrop)//裁剪是缩放还是拖动
                .selectionData(selectionData)//是否传入已选图片
                .isDragFrame(true)
                .minimumCompressSize(100)//小于100kb的图片不压缩
                .forResult(requestCode, myResultCallback);
        // The reset must come after forResult, because the builder has already read every field;
        // resetting earlier would launch with the defaults.
        initOriginal();
    }
}
