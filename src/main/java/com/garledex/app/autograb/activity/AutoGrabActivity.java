/*
 * Screen for the auto-order-taking settings, reachable through the router path "grab/main".
 * initViews styles the status bar, sets the title and adds one AutoGrabFragment, which does all
 * loading and toggling.
 */
package com.garledex.app.autograb.activity;

import android.support.v4.app.FragmentTransaction;

import com.garledex.app.R;
import com.garledex.app.app.base.AppBaseActivity;
import com.garledex.app.autograb.fragment.AutoGrabFragment;
import com.wz.viphrm.router.IRouter;

@IRouter(value = "grab/main")
public class AutoGrabActivity extends AppBaseActivity {

    @Override
    public void recovery() {

    }

    @Override
    public int getContentViewResId() {
        return R.layout.layout_autograb;
    }

    @Override
    public void initViews() {
        setStatusBarTextDark();
        setStatusBarFull(R.color.white);
        setHead("自动抢单设置");
        initFragment();
    }

    private void initFragment() {
        AutoGrabFragment autoGrabFragment = new AutoGrabFragment();
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.index_autograb, autoGrabFragment);
        // commitAllowingStateLoss still commits after the activity state is saved, but the add may
        // then be missing after a restore.
        fragmentTransaction.commitAllowingStateLoss();
    }
    @Override
    public void setActions() {

    }

}
