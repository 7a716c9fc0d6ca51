/*
 * Callbacks for a window detail screen: its content, the team's information, comments and adding a
 * comment, pinning, deleting, checking collection, liking and removing a collection. Every request
 * has a success and a failure method. Failures carry a message; successes carry a bean, and that
 * bean is boolean-valued for pinning, deleting, collection checks and likes.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.BaseBean;
import com.qualezo.note.bean.BaseBooleanBean;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.GroupInfoBean;
import com.qualezo.note.bean.WindowDetailBean;
import com.qualezo.note.bean.WindowDetailCommentBean;

public interface WindowDetailView extends IBaseView {

    void getWindowDetailSuccess(WindowDetailBean windowDetailBean);

    void getTeamInfoSuccess(GroupInfoBean bean);

    void getTeamInfoFailure(String message);

    void getWindowDetailFailure(String message);

    void getWindowCommentSuccess(WindowDetailCommentBean bean);

    void getWindowCommentFailure(String message);

    void addWindowCommentSuccess(BaseBean baseBean);

    void addWindowCommentFailure(String message);

    void topWindowSuccess(BaseBooleanBean bean);

    void topWindowFailure(String message);

    void deleteSuccess(BaseBooleanBean bean);

    void deleteFailure(String message);

    void articleIsCollectionSuccess(BaseBooleanBean bean);

    void articleIsCollectionFailure(String message);

    void articleLikeSuccess(BaseBooleanBean bean);

    void articleLikeFailure(String message);

    void deleteCollectSuccess(BaseStringBean bean);

    void deleteCollectFailure(String message);
}
