/*
 * Shows the About screen under the route main/about_view. getContentViewResId styles the status
 * bar and header as well as returning the layout. initViews sets the version label to a fixed
 * string rather than reading it from the installed package.
 */
package com.garledex.app.mine.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.garledex.app.R;
import com.garledex.app.app.base.AppBaseActivity;
import com.wz.viphrm.router.IRouter;

@IRouter("main/about_view")
public class AboutActivity extends AppBaseActivity {


    @BindView(R.id.versionName)
    TextView versionName;
    @Override
    public int getContentViewResId() {
        setStatusBarTextDark();
        setStatusBarFull(R.color.white);
        setHead("关于");
        return R.layout.activity_about;
    }

    @Override
    public void setActions() {

    }

    @Override
    public void initViews() {
        versionName.setText("工薪记 1.3.2.520");
    }

    @Override
    public void recovery() {

    }

}
