/*
 * A callback with one method that receives the index of the clicked item.
 */
package com.qualezo.note.popup;

public interface PopupListener {

    void click(int position);
}
