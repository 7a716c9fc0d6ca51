/*
 * Callbacks for the comment detail screen: loading the detail and its point-code dots, pinning,
 * collecting, publishing and correcting tasks. Each is reported as a success or a failure.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.BaseBooleanBean;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.WindowDetailBean;
import com.qualezo.note.room.DrawDot;

import java.util.ArrayList;
import java.util.List;

public interface CommentDetailView extends IBaseView {

    void getCommentDetailSuccess(WindowDetailBean dataBean);

    void getCommentDetailFailure(String errorMsg);

    void getBookPointCodeSuccess(ArrayList<DrawDot> pointCodeBean);

    /**
     * Copies any List into a new ArrayList and forwards it, so implementers only need to write the
     * ArrayList overload. A call with an ArrayList argument binds to that overload directly.
     */
    default void getBookPointCodeSuccess(List<DrawDot> dots) {
        getBookPointCodeSuccess(new ArrayList<>(dots));
    }

    void getBookPointCodeFinished();

    void getBookPointCodeFailure(String errorMsg);

    void topWindowSuccess(BaseBooleanBean bean);

    void topWindowFailure(String errorMsg);

    void collectionSuccess(BaseBooleanBean bean);

    void collectionFailure(String errorMsg);

    void publishSuccess(BaseBooleanBean bean);

    void publishFailure(String errorMsg);

    void correctingTaskSuccess(BaseStringBean bean);

    void correctingTaskFailure(String errorMsg);

    /**
     * Also passes back the id of the deleted correction.
     */
    void deleteCorrectingSuccess(BaseBooleanBean bean, String id);

    void deleteCorrectingFailure(String errorMsg);
}
