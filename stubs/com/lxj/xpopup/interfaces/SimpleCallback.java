// Stand-in for XPopup 2.x SimpleCallback: the popup callback, told after a popup has closed.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback {
    public void onDismiss(BasePopupView popupView) {
    }
}
