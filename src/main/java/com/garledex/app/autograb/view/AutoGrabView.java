/*
 * Base fragment whose callbacks the presenter calls with request results; every one is an empty
 * default, so subclasses override only the results they handle.
 */
package com.garledex.app.autograb.view;

import com.garledex.app.app.base.AppBaseFragment;
import com.garledex.app.autograb.bean.OpenAutoGrabResponse;
import com.garledex.app.autograb.bean.TurnOnResponse;

import java.util.List;

public abstract class AutoGrabView extends AppBaseFragment {
    public void onAutoGrabTurnOn(TurnOnResponse response){}
    public void onAutoGrabTurnOff(){}
    public void onAutoGrabDetail(OpenAutoGrabResponse isOpenResponse){}
    public void onAutoGrabDesc(List<String> descs){}
    public void onFail(){}
}
