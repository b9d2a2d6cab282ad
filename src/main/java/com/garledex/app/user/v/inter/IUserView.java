/*
 * Callbacks that a user screen implements and hands to UserPresenter.
 */
package com.garledex.app.user.v.inter;

import com.wz.viphrm.frame.base.view.IBaseView;

/**
 * user view
 */

public interface IUserView extends IBaseView {
    void success();
    void msgCodeErr();
    void smsCheckSuccess();
}
