/*
 * Screen registered as "main/init" that shows activity_init with no header on a transparent
 * background; its view, action and recovery hooks do nothing.
 */
package com.garledex.app.start;

import com.garledex.app.R;
import com.garledex.app.app.base.AppBaseActivity;
import com.wz.viphrm.router.IRouter;

@IRouter("main/init")
public class InitActivity extends AppBaseActivity {

    @Override
    public int getContentViewResId() {
        setBaseLayoutBg(android.R.color.transparent);
        goneHead();
        return R.layout.activity_init;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void setActions() {

    }

    @Override
    public void recovery() {

    }
}
