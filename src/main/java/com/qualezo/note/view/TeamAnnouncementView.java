/*
 * Callbacks for team announcements: loading them, pinning one to the top and deleting one. Each is
 * reported as a success with a bean or as a failure with an error message.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.TeamAnnouncementBean;

public interface TeamAnnouncementView extends IBaseView {

    void getTeamAnnouncementSuccess(TeamAnnouncementBean bean);

    void getTeamAnnouncementFailure(String errorMsg);

    void topTeamAnnouncementSuccess(BaseStringBean bean);

    void topTeamAnnouncementFailure(String errorMsg);

    void deleteTeamAnnouncementSuccess(BaseStringBean bean);

    void deleteTeamAnnouncementFailure(String errorMsg);
}
