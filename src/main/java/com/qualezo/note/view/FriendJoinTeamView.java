/*
 * Reports whether loading the info of all teams succeeded.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.FriendJoinTeamBean;

public interface FriendJoinTeamView extends IBaseView {

    void getAllTeamInfoSuccess(FriendJoinTeamBean entity);

    void getAllTeamInfoFailure(String msg);
}
