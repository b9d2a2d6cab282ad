/*
 * Fragment that shows one app entry. It reads an ApFunctionBean from its arguments, fills the icon
 * and name from it, paints a GrayPointView with three greys and closes through the host activity.
 * setActions uses the views found in initViews and the bean read in getContentViewResId, so both
 * must have run first.
 */
package com.garledex.app.bridge;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garledex.app.R;
import com.garledex.app.app.base.AppBaseFragment;
import com.garledex.app.bridge.bean.ApFunctionBean;
import com.wz.viphrm.frame.network.image.ImageLoaderV4;
import com.wz.viphrm.frame.widget.view.GrayPointView;

public class ApFunctionFragment extends AppBaseFragment {

  /**
   * Three greys, dark to light, handed to the point view as its colours.
   */
  private int[] colors = {Color.parseColor("#666666"), Color.parseColor("#999999"),
      Color.parseColor("#cccccc")};

  private ApFunctionBean apFunctionBean;
  private GrayPointView pointView;
  private TextView name;
  private ImageView icon;
  private ImageView backImg;

  @Override
  public int getContentViewResId() {
    goneHead();
    Bundle arguments = getArguments();
    if(arguments != null){
      // Stays null when there are no arguments or no "company_application" entry. setActions reads
      // its fields, so this argument is required.
      apFunctionBean = arguments.getParcelable("company_application");
    }
    return R.layout.activity_apfunction;
  }

  @Override
  public void initViews() {
    pointView = (GrayPointView) findViewById(R.id.gray_view);
    icon = (ImageView) findViewById(R.id.icon);
    name = (TextView) findViewById(R.id.name);
    backImg = (ImageView) findViewById(R.id.icon_exit);
  }

  @Override
  public void setActions() {
    pointView.setBack_colors(colors);
    ImageLoaderV4.getInstance().displayImage(mContext, apFunctionBean.iconUrl, icon);
    name.setText(apFunctionBean.appName);

    backImg.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Closing goes through mActivity.doBack and does not finish the fragment directly.
        mActivity.doBack();
      }
    });
  }

  @Override
  public void recovery() {

  }
}
