// Stands in for the picture selector's crop screen style; the crop here has no screen.
package com.qualezo.picture.style;

public class PictureCropParameterStyle {
    public PictureCropParameterStyle(int titleBarBackgroundColor, int statusBarColor, int navBarColor, int titleTextColor,
                                     boolean isChangeStatusBarFontColor) {
    }
}
