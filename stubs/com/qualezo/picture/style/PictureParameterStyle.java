// Stands in for the picture selector's screen style; the system picker used here has its own look.
package com.qualezo.picture.style;

/**
 * Values set here have no effect, since setPictureStyle discards the style it is given.
 */
public class PictureParameterStyle {
    public boolean isChangeStatusBarFontColor, isOpenCompletedNumStyle, isOpenCheckNumStyle,
            pictureExternalPreviewGonePreviewDelete;
    public int pictureStatusBarColor, pictureTitleBarBackgroundColor, pictureContainerBackgroundColor,
            pictureTitleUpResId, pictureTitleDownResId, pictureFolderCheckedDotStyle, pictureLeftBackIcon,
            pictureTitleTextColor, pictureCancelTextColor, pictureAlbumStyle, pictureCheckedStyle, pictureBottomBgColor,
            pictureCheckNumBgStyle, picturePreviewTextColor, pictureUnPreviewTextColor, pictureCompleteTextColor,
            pictureUnCompleteTextColor, picturePreviewBottomBgColor, pictureExternalPreviewDeleteStyle,
            pictureOriginalControlStyle, pictureOriginalFontColor, pictureNavBarColor, folderTextColor, folderTextSize;
}
