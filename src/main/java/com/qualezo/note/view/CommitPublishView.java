/*
 * Reports the results of loading the user's teams for publishing and of submitting a task.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.BaseBean;
import com.qualezo.note.bean.PublishTeacherBean;

public interface CommitPublishView extends IBaseView {

    void getMyTeamSuccess(PublishTeacherBean bean);

    void getMyTeamFailure(String msg);

    void submitTaskSuccess(BaseBean bean);

    void submitTaskFailure(String msg);
}
