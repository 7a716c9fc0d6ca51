/*
 * Callbacks delivering a book's pen dots, signalling when loading ends, or reporting an error.
 */
package com.qualezo.note.view;

import com.qualezo.note.room.DrawDot;

import java.util.ArrayList;
import java.util.List;

public interface WindowVideoView extends IBaseView {

    void getBookPointCodeSuccess(ArrayList<DrawDot> pointCodeBean);

    /**
     * Copies any List into a new ArrayList and forwards it to the ArrayList overload, so
     * implementers write only one method.
     */
    default void getBookPointCodeSuccess(List<DrawDot> dots) {
        getBookPointCodeSuccess(new ArrayList<>(dots));
    }

    void getBookPointFinished();

    void getBookPointCodeFailure(String errorMsg);
}
