/*
 * Fetches the details for a given friend, group and book id through GroupBookDetailModel. It hands
 * either the parsed GroupBookPicBean or the error message to GroupBookDetailView, and skips the
 * view when it is null.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.GroupBookPicBean;
import com.qualezo.note.model.GroupBookDetailModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.view.GroupBookDetailView;

public class GroupBookDetailPresenter extends BasePresenter<GroupBookDetailView, GroupBookDetailModel> {
    public GroupBookDetailPresenter(GroupBookDetailView mView) {
        super(mView);
    }

    @Override
    public GroupBookDetailModel getModel() {
        return new GroupBookDetailModel();
    }


    public void getGroupBookDetails(String friendId, String groupId, String bookId) {
        mModel.getGroupBookDetails(friendId, groupId, bookId, new IResponseView<GroupBookPicBean>() {
            @Override
            public void onSuccess(GroupBookPicBean data) {
                super.onSuccess(data);

                if (mView != null) mView.onGetBookDetailSuccess(data);

            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);

                if (mView != null) mView.onGetBookDetailFail(errorMsg);
            }
        });

    }

}
