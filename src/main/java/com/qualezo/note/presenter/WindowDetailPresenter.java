/*
 * Presents one detail item and its comment thread for WindowDetailView. It loads the item, pages
 * its comments, posts comments, pins and deletes the item, collects and likes it, removes a
 * collection record and reads group information. Each method passes its arguments to the matching
 * WindowDetailModel call and gets a typed result back through an IResponseView. The super handler
 * runs first, and then the data or errorMsg goes to one paired success or failure method on the
 * view. The presenter keeps no state between calls, and when mView is null the result is dropped
 * without being shown.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.BaseBean;
import com.qualezo.note.bean.BaseBooleanBean;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.GroupInfoBean;
import com.qualezo.note.bean.WindowDetailBean;
import com.qualezo.note.bean.WindowDetailCommentBean;
import com.qualezo.note.model.WindowDetailModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.util.HLog;
import com.qualezo.note.view.WindowDetailView;

public class WindowDetailPresenter extends BasePresenter<WindowDetailView, WindowDetailModel> {

    public WindowDetailPresenter(WindowDetailView windowDetailView) {
        super(windowDetailView);
    }

    @Override
    public WindowDetailModel getModel() {
        return new WindowDetailModel();
    }

    public void getWindowDetailDetailData(String taskId, String msgId, int type) {
        // Only taskId and msgId are logged; type goes to the model unlogged, and all three are
        // passed unchanged.
        HLog.e("taskId:" + taskId + "  id:" + msgId);
        mModel.getWindowDetailData(taskId, msgId, type, new IResponseView<WindowDetailBean>() {

            @Override
            public void onSuccess(WindowDetailBean data) {
                super.onSuccess(data);
                if (mView != null) {
                    // The whole WindowDetailBean is forwarded, and the view picks out what it
                    // displays.
                    mView.getWindowDetailSuccess(data);
                }
            }

            @Override
            public void onFailure(String error, String errorMsg) {
                super.onFailure(error, errorMsg);
                if (mView != null) {
                    mView.getWindowDetailFailure(errorMsg);
                }
            }
        });
    }

    /**
     * msgId is a long here, while the other methods take ids as strings; pageNum and pageSize are
     * strings passed through unchanged, so the model and server decide their meaning.
     */
    public void getWindowDetailCommentData(long msgId, String pageNum, String pageSize) {
        mModel.getWindowDetailCommentData(msgId, pageNum, pageSize, new IResponseView<WindowDetailCommentBean>() {
            @Override
            public void onSuccess(WindowDetailCommentBean data) {
                super.onSuccess(data);
                if (mView != null) {
                    mView.getWindowCommentSuccess(data);
                }
            }
            @Override
            public void onFailure(String error, String errorMsg) {
                super.onFailure(error, errorMsg);
                if (mView != null) {
                    mView.getWindowCommentFailure(errorMsg);
                }
            }
        });
    }

    /**
     * parentId is forwarded as given, so the caller and the model decide what a comment with no
     * parent sends.
     */
    public void addWindowDetailCommentData(String msgId, String commentContent, String parentId) {
        mModel.addWindowDetailCommentData(msgId, commentContent, parentId, new IResponseView<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                super.onSuccess(data);
                if (mView != null) {
                    // The raw BaseBean is handed over, so the view reads its code or message
                    // itself.
                    mView.addWindowCommentSuccess(data);
                }
            }

            @Override
            public void onFailure(String error, String errorMsg) {
                super.onFailure(error, errorMsg);
                if (mView != null) {
                    mView.addWindowCommentFailure(errorMsg);
                }
            }
        });
    }

    /**
     * Pinning and deleting are keyed by taskId, while comments, collecting and liking use a
     * message or article id, so callers must pass the right one of the two.
     */
    public void topWindowData(String taskId) {
        mModel.topWindowData(taskId, new IResponseView<BaseBooleanBean>() {
            @Override
            public void onSuccess(BaseBooleanBean data) {
                super.onSuccess(data);
                if (mView != null) {
                    mView.topWindowSuccess(data);
                }
            }

            @Override
            public void onFailure(String error, String errorMsg) {
                super.onFailure(error, errorMsg);
                if (mView != null) {
                    mView.topWindowFailure(errorMsg);
                }
            }
        });
    }

    public void deleteWindowData(String taskId) {
        // The model call is deleteTask, and its BaseBooleanBean result goes to deleteSuccess as
        // returned.
        mModel.deleteTask(taskId, new IResponseView<BaseBooleanBean>() {
            @Override
            public void onSuccess(BaseBooleanBean data) {
                super.onSuccess(data);
                if (mView != null) {
                    mView.deleteSuccess(data);
                }
            }

            @Override
            public void onFailure(String error, String errorMsg) {
                super.onFailure(error, errorMsg);
                if (mView != null) {
                    mView.deleteFailure(errorMsg);
                }
            }
        });
    }

    public void collectionWindowData(String msgId) {
        // The view receives the BaseBooleanBean exactly as the model returns it; nothing here
        // reads the boolean.
        mModel.collectionWindowData(msgId, new IResponseView<BaseBooleanBean>() {
            @Override
            public void onSuccess(BaseBooleanBean data) {
                super.onSuccess(data);
                if (mView != null) {
                    mView.articleIsCollectionSuccess(data);
                }
            }

            @Override
            public void onFailure(String error, String errorMsg) {
                super.onFailure(error, errorMsg);
                if (mView != null) {
                    mView.articleIsCollectionFailure(errorMsg);
                }
            }
        });
    }

    public void likeWindowData(String articleId) {
        // Liking is keyed by articleId and reports through the articleLike callbacks, which are
        // separate from the collection callbacks.
        mModel.likeWindowData(articleId, new IResponseView<BaseBooleanBean>() {
            @Override
            public void onSuccess(BaseBooleanBean data) {
                super.onSuccess(data);
                if (mView != null) {
                    mView.articleLikeSuccess(data);
                }
            }

            @Override
            public void onFailure(String error, String errorMsg) {
                super.onFailure(error, errorMsg);
                if (mView != null) {
                    mView.articleLikeFailure(errorMsg);
                }
            }
        });
    }

    /**
     * Removing a collection takes a recordId instead of the msgId used to collect, and its result
     * type is BaseStringBean instead of BaseBooleanBean.
     */
    public void deleteCollect(String recordId) {
        mModel.deleteCollect(recordId, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean data) {
                super.onSuccess(data);
                if (mView != null) {
                    mView.deleteCollectSuccess(data);
                }
            }

            @Override
            public void onFailure(String error, String errorMsg) {
                super.onFailure(error, errorMsg);
                if (mView != null) {
                    mView.deleteCollectFailure(errorMsg);
                }
            }
        });
    }

    public void getGroupInfo() {
        // No arguments are passed, so whichever group is read is resolved entirely by the model.
        mModel.getGroupInfo(new IResponseView<GroupInfoBean>() {
            @Override
            public void onSuccess(GroupInfoBean data) {
                super.onSuccess(data);
                if (mView != null) {
                    mView.getTeamInfoSuccess(data);
                }
            }

            @Override
            public void onFailure(String error, String errorMsg) {
                super.onFailure(error, errorMsg);
                // This failure is logged with both error and errorMsg, but the view still receives
                // only errorMsg.
                HLog.e("数据请求失败：" + error + "  errorMsg:" + errorMsg);
                if (mView != null) {
                    mView.getTeamInfoFailure(errorMsg);
                }
            }
        });
    }
}
