/*
 * Base for presenters that hold a view, a model and the view's host activity. The constructor
 * wires all three, and destroy drops every reference, so getView returns null afterwards.
 */
package com.qualezo.note.presenter;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.qualezo.note.activity.BaseActivity2;
import com.qualezo.note.model.BaseModel;
import com.qualezo.note.view.IBaseView;
import com.google.gson.Gson;

public abstract class BasePresenter2<V extends IBaseView, M extends BaseModel> implements IBasePresenter {

    protected V mView;
    protected M mModel;
    protected Gson gson;
    public BaseActivity2 mContext;

    public BasePresenter2(V mView) {
        this.mView = mView;
        // getModel runs inside this constructor, before any subclass field initializers, so an
        // override must not rely on subclass fields.
        mModel = getModel();
        // A view that is an Activity is its own context, and a Fragment supplies its host
        // activity. Any other view leaves mContext null.
        if (mView instanceof Activity) {
            mContext = (BaseActivity2) mView;
        } else if (mView instanceof Fragment) {
            mContext = (BaseActivity2) ((Fragment) mView).getActivity();
        }
    }


    public abstract M getModel();

    public V getView() {
        return mView;
    }

    @Override
    public void destroy() {
        if (mView != null) {
            mView = null;
        }
        if (mModel != null) {
            mModel = null;
        }
        if (mContext != null) {
            mContext = null;
        }
    }

}
