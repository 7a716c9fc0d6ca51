package com.qualezo.note.activity;

import androidx.viewbinding.ViewBinding;

import com.qualezo.note.presenter.IBasePresenter;

/**
 * The base screen as BasePresenter2 knows it.
 */
public abstract class BaseActivity2<P extends IBasePresenter, B extends ViewBinding> extends BaseActivity<P, B> {
}
