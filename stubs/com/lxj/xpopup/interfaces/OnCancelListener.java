// Stand-in for XPopup's OnCancelListener: told when the confirm popup's cancel button is tapped.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
