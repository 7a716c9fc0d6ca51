/*
 * Reports renaming a team, passing the new name back on success.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.BaseStringBean;

public interface EditDataView extends IBaseView {

    void editTeamNameSuccess(BaseStringBean bean, String newText);

    void editTeamNameFailure(String msg);
}
