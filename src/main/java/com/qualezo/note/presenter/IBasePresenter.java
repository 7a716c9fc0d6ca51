package com.qualezo.note.presenter;

/**
 * What a screen needs of its presenter: to let it go when the screen ends.
 */
public interface IBasePresenter {

    void destroy();
}
