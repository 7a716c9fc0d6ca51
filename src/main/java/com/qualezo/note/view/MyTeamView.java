/*
 * Callbacks reporting the user's teams on success, or an error text on failure.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.MyCreateJoinTeamBean;

public interface MyTeamView extends IBaseView {

    void getMyTeamSuccess(MyCreateJoinTeamBean myCreateJoinTeamBean);

    void getMyTeamFailure(String errStr);
}
