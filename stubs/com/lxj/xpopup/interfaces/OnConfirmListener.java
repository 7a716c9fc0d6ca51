// Stand-in for XPopup's OnConfirmListener: told when the confirm popup's confirm button is tapped.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
