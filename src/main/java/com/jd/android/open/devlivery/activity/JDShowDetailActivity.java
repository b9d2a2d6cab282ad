/*
 * Abstract base for order detail screens. initViews asks the subclass hooks for the title, icon
 * and each optional row's hint and visibility. initData reads the "waybillCode" extra, shows it,
 * and requests the order detail with this activity as the callback. Subclasses handle the response
 * and fill the screen through the protected setters, each of which writes straight to one view.
 */
package com.jd.android.open.devlivery.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.android.open.devlivery.R;
import com.jd.android.open.devlivery.api.DeliveryRequests;
import com.jd.android.open.devlivery.base.JDBaseActivity;
import com.jd.android.open.devlivery.ui.JDFlowLayout;

import java.util.List;

/**
 * 订单详情页基类，子类提供标题、图标及各栏的显示方式
 */

public abstract class JDShowDetailActivity extends JDBaseActivity {

    /**
     * Required; the text goes into the title bar in initViews.
     */
    protected abstract String getPageTitle();

    protected String getReasonHint() {
        return "";
    }

    protected int getReasonVisibility() {
        return View.VISIBLE;
    }

    protected abstract int getIconResId();

    /**
     * Written into the same TextView that setAgainTime fills, so it shows only until a date is
     * set.
     */
    protected String getAgainTimeHint() {
        return "";
    }

    protected int getAgainTimeVisibility() {
        return View.VISIBLE;
    }

    /**
     * Shares custom_tv with setCustomText, which overwrites it.
     */
    protected String getCustomHint() {
        return "";
    }

    protected int getCustomVisibility() {
        return View.VISIBLE;
    }

    /**
     * Swaps the title-bar icon for the closed one; call it only after initViews has loaded the
     * layout.
     */
    protected void setClosedIcon() {
        ((ImageView)findViewById(R.id.iv_bar_title_back)).setImageResource(R.drawable.jddelivery_closed_icon);
    }

    protected void setAgainTime(String date) {
        ((TextView)findViewById(R.id.again_time_tv)).setText(date);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.jddelivery_activity_detail;
    }

    /**
     * Runs before initData issues the request, so each row's visibility is fixed before any data
     * comes back.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        ((TextView)findViewById(R.id.tv_titlebar_title)).setText(getPageTitle());
        LinearLayout reasonLayout = (LinearLayout)findView(R.id.reason_ll);
        ((TextView)findViewById(R.id.reason_hint_tv)).setText(getReasonHint());
        reasonLayout.setVisibility(getReasonVisibility());
        LinearLayout againTimeLayout = (LinearLayout)findViewById(R.id.again_time_ll);
        ((TextView)findViewById(R.id.again_time_tv)).setText(getAgainTimeHint());
        againTimeLayout.setVisibility(getAgainTimeVisibility());
        LinearLayout customLayout = (LinearLayout)findView(R.id.custom_ll);
        ((TextView)findViewById(R.id.custom_tv)).setText(getCustomHint());
        customLayout.setVisibility(getCustomVisibility());
        ((ImageView)findViewById(R.id.mark_icon)).setBackgroundDrawable(getResources().getDrawable(getIconResId()));
    }

    protected void setReason(String reason) {
        ((TextView)findViewById(R.id.reason_tv)).setText(reason);
    }

    protected void setTimeNode(String text) {
        ((TextView)findViewById(R.id.time_node_tv)).setText(text);
    }

    protected void setReceiver(String name, String phone) {
        TextView nameView = ((TextView)findViewById(R.id.receiver_tv));
        TextView phoneView = ((TextView)findViewById(R.id.receiveMobile_tv));
        nameView.setText(name);
        phoneView.setText(phone);
        // Underlines the phone number so it stands out among the other fields.
        phoneView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

    }

    protected void setCustomText(String text) {
        ((TextView)findViewById(R.id.custom_tv)).setText(text);
    }

    protected void setOrderNum(String num) {
        TextView textView = (TextView)findViewById(R.id.order_num_tv);
        // Lets the user select and copy the waybill number.
        textView.setTextIsSelectable(true);
        textView.setText(num);
    }

    /**
     * Inflates one tag view per string and appends it to the flow layout. Tags already there are
     * kept, so a second call adds to them.
     */
    protected void setOrderTypes(List<String> types) {
        JDFlowLayout flowLayout = (JDFlowLayout)findViewById(R.id.orderTypeName_fl);
        if (!types.isEmpty()) {
            for (int i = 0; i < types.size(); i++) {
                View view  = LayoutInflater.from(this).inflate(R.layout.jddelivery_item_order_type, null);
                ((TextView)view.findViewById(R.id.jddelivery_item_order_type_tv)).setText(types.get(i));
                flowLayout.addView(view);
            }
        }
    }

    protected void setSiteName(String siteName) {
        ((TextView)findViewById(R.id.site_name_tv)).setText(siteName);
    }

    protected void setReceiverAddress(String address) {
        ((TextView)findViewById(R.id.receiver_address_tv)).setText(address);
    }

    protected void setGoodsInfo(String info) {
        ((TextView)findViewById(R.id.goods_info_tv)).setText(info);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The extra may be absent, and orderNum is then null; it is still shown and sent as the
        // request key.
        if (getIntent() != null) {
            String orderNum = getIntent().getStringExtra("waybillCode");
            setOrderNum(orderNum);
            // Both callback arguments are this activity, so the result comes back to
            // onSuccessCallBack or onFailureCallBack here.
            DeliveryRequests.getOrderDetail(orderNum, this, this);
        }
    }

    @Override
    public void onFailureCallBack(String requestUrl, String msg) {
        super.onFailureCallBack(requestUrl, msg);
    }
}
