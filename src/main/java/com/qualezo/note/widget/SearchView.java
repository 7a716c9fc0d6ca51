/*
 * Single-line text field whose keyboard shows a search action key instead of a new-line key.
 */
package com.qualezo.note.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * One-line search box whose keyboard action is "search".
 */
public class SearchView extends AppCompatEditText {

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // A hint given in the layout takes precedence; the default is used only when none was set.
        if (getHint() == null) {
            setHint("搜索");
        }
    }
}
