/*
 * Base of the MVP presenters. The constructor binds a view, creates its model and derives a
 * Context when the view is an Activity or a Fragment. destroy drops the view and context
 * references but keeps the model.
 */
package com.qualezo.note.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.qualezo.note.model.BaseModel;
import com.qualezo.note.view.IBaseView;

public abstract class BasePresenter<V extends IBaseView, M extends BaseModel> implements IBasePresenter {

    protected V mView;
    protected M mModel;
    protected Context mContext;

    public BasePresenter(V mView) {
        this.mView = mView;
        // getModel is called from this constructor, so subclass fields are not yet initialised
        // when it runs.
        mModel = getModel();
        if (mView instanceof Activity) {
            mContext = (Activity) mView;
        } else if (mView instanceof Fragment) {
            // A Fragment that is not attached yields null here; any other kind of view also leaves
            // mContext null.
            mContext = ((Fragment) mView).getActivity();
        }
    }

    public abstract M getModel();

    @Override
    public void destroy() {
        // After destroy, mView is null, so callbacks that arrive later must check it before use.
        mView = null;
        mContext = null;
    }
}
