/*
 * Holds the view passed at construction in a public field for subclasses.
 */
package com.wz.viphrm.frame.base.presenter;

import com.wz.viphrm.frame.base.view.IBaseView;

public abstract class BasePresenter<T extends IBaseView> {

    public T mView;

    public BasePresenter(T mView) {
        this.mView = mView;
    }
}
