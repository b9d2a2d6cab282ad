/*
 * Records that a waybill cannot be delivered, in one of two modes chosen by the "mType" extra: 100
 * for a failed delivery that needs a resend time, and 90 for a rejection. initViews sets the
 * labels for that mode and requests the matching reason list, which onSuccessCallBack stores in
 * reasonList. Clicks on the reason and resend-time fields open dialogs that write into the shared
 * statusParam. The confirm button checks statusParam and submits it. When the submission succeeds,
 * the screen opens the matching detail activity and finishes.
 */
package com.jd.android.open.devlivery.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.android.open.devlivery.R;
import com.jd.android.open.devlivery.api.DeliveryRequests;
import com.jd.android.open.devlivery.base.JDBaseActivity;
import com.jd.android.open.devlivery.bean.JDChangeTimeDto;
import com.jd.android.open.devlivery.bean.JDReasonDto;
import com.jd.android.open.devlivery.bean.JDUpdateOrderStatusParam;
import com.jd.android.open.devlivery.net.bean.JDResponseBean;
import com.jd.android.open.devlivery.ui.JDDeliveryChooseReasonDialog;
import com.jd.android.open.devlivery.ui.JDDeliveryChooseTimeDialog;
import com.jd.android.open.devlivery.ui.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 配送状态--不能配送
 */
public class JDDeliveryCannotActivity extends JDBaseActivity {

    /**
     * 运单号
     */
    private TextView waybillCodeTv;
    /**
     * 原因
     */
    private TextView reasonTv;
    /**
     * 再投时间布局
     */
    private LinearLayout resendTimeLl;
    /**
     * 再投时间
     */
    private TextView resendTimeTv;
    /**
     * 提示内容
     */
    private TextView hintTv;
    /**
     * 确认按钮
     */
    private Button confirmBtn;
    /**
     * 状态更新实体类
     */
    private JDUpdateOrderStatusParam statusParam = new JDUpdateOrderStatusParam();
    /**
     * 配送状态（100：妥投失败，90：拒单）
     */
    private int type;
    /**
     * 再投模式切换
     */
    private CheckBox switchCb;
    /**
     * 上传的再投模式
     */
    private int redeliveryType;
    /**
     * 可选再投时间集合
     */
    private List<JDChangeTimeDto> changeTimeList = new ArrayList<JDChangeTimeDto>();
    /**
     * 妥投失败原因dialog
     */
    private JDDeliveryChooseReasonDialog reasonDialog;
    /**
     * 配送状态原因信息集合
     */
    private List<JDReasonDto> reasonList = new ArrayList<JDReasonDto>();
    /**
     * 运单号
     */
    private String waybillCode;
    /**
     * 配送原因
     */
    private String reason;
    /**
     * 再投时间
     */
    private String reinvestDate;

    /**
     * 获取可修改日期
     */
    private void initChangeTimes() {

        // This runs on every click of the resend-time field, so clearing stops the list from
        // growing by seven entries each time.
        changeTimeList.clear();

        // 获取当前日期
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));

        // This is the 24-hour clock value, so 22 means 10 PM or later.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        Long timestamp = calendar.getTimeInMillis();
        // One day in milliseconds is 86,400,000. Adding it moves the timestamp forward by one
        // calendar day while the time of day stays the same.
        Long tmpTime = 24L * 60L * 60L * 1000L;

        // 当前时间超过晚上10点，则延期一天
        if (hour >= 22) {
            // Example: at 22:30 the first offered date is tomorrow, not today. Only the date part
            // is formatted later, so the kept time of day does not matter.
            timestamp += tmpTime;
        }

        // 初始化滚动器数据，从当前日期开始的7天
        for (int i = 0; i < 7; i++) {
            Date dt = new Date(timestamp);
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Each entry is a "yyyy-MM-dd" string that starts unchecked.
            changeTimeList.add(new JDChangeTimeDto(sDateFormat.format(dt), false));
            // 7天数据,一天为单位,获取数据
            timestamp += tmpTime;
        }
        // The loop always adds seven entries, so index 0 exists. The earliest offered date is
        // marked as the default choice.
        changeTimeList.get(0).setCheck(true);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.jddelivery_activity_cannot;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        bindBackButton();

        // 初始化控件
        waybillCodeTv = (TextView) findViewById(R.id.jddelivery_activity_cannot_waybillCode_tv);
        reasonTv = (TextView) findViewById(R.id.jddelivery_activity_cannot_reason_tv);
        resendTimeLl = (LinearLayout) findViewById(R.id.jddelivery_activity_cannot_resendTime_ll);
        View resendTimeLineView = findViewById(R.id.jddelivery_activity_cannot_line);
        resendTimeTv = (TextView) findViewById(R.id.jddelivery_activity_cannot_resendTime_tv);
        hintTv = (TextView) findViewById(R.id.jddelivery_activity_cannot_hint_tv);
        confirmBtn = (Button) findViewById(R.id.jddelivery_activity_cannot_confirm_btn);
        switchCb = (CheckBox) findViewById(R.id.jddelivery_activity_cannot_switch_cb);
        LinearLayout customServiceLl= (LinearLayout) findViewById(R.id.jddelivery_activity_cannot_custom_ll);
        View customServiceLineView = findViewById(R.id.jddelivery_activity_cannot_line2);

        // If the extra is missing the value is -1, so neither branch below runs. No reason list is
        // requested and the layout's default texts stay.
        type = getIntent().getIntExtra("mType", -1);

        // 根据配送状态来布局文案
        if (type == 100) {
            // Resend mode shows the resend-time row and the related layouts, then requests the
            // reasons for business type 15.
            setTitleRes(R.string.jddelivery_resend_finish_page_title);
            resendTimeLl.setVisibility(View.VISIBLE);
            hintTv.setText(R.string.jddelivery_resend_reason);
            confirmBtn.setText(R.string.jddelivery_confirm_resend);
            resendTimeLineView.setVisibility(View.VISIBLE);
            customServiceLl.setVisibility(View.VISIBLE);
            customServiceLineView.setVisibility(View.VISIBLE);
            // 获取原因信息
            DeliveryRequests.getReasonsByBusinessType(15, this, this);
        } else if (type == 90) {
            // 修改标题
            setTitleRes(R.string.jddelivery_reject_finish_page_title);
            // Rejection mode hides the resend-time and custom-service rows, then requests the
            // reasons for business type 13.
            resendTimeLl.setVisibility(View.GONE);
            hintTv.setText(R.string.jddelivery_reject_reason);
            confirmBtn.setText(R.string.jddelivery_confirm_reject);
            resendTimeLineView.setVisibility(View.GONE);
            customServiceLl.setVisibility(View.GONE);
            customServiceLineView.setVisibility(View.GONE);
            // 获取原因信息
            DeliveryRequests.getReasonsByBusinessType(13, this, this);
        }

        // 获取传入的运单号
        waybillCode = getIntent().getStringExtra("waybillCode");

        // The waybill code, status id and operate time are set only when a waybill code was passed
        // in. Otherwise these fields stay unset in statusParam, but confirm can still submit it.
        if (!TextUtils.isEmpty(waybillCode)) {
            statusParam.setWaybillCode(waybillCode);
            statusParam.setStatusId(type);
            // The operate time is taken when the screen opens, not when the user confirms.
            statusParam.setOperateTime(System.currentTimeMillis());

            // 传入的运单号有值则显示运单号
            waybillCodeTv.setText(waybillCode);
        }
    }

    @Override
    protected void initListeners() {

        // 设置监听
        reasonTv.setOnClickListener(this);
        // The activity itself is the click listener, and onClick tells the views apart by
        // identity.
        resendTimeTv.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
    }

    /**
     * One reason dialog is created here and reused for every click on the reason field.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // 初始化dialog
        reasonDialog = new JDDeliveryChooseReasonDialog(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        // 妥投失败原因点击事件
        if (view == reasonTv) {
            // The dialog shows whatever reasonList holds at this moment, which may be empty if the
            // reason request has not returned yet.
            reasonDialog.show();

            if (type == 100) {
                reasonDialog.setTitle(getResources().getString(R.string.jddelivery_resend_reason));
            } else if (type == 90) {
                reasonDialog.setTitle(getResources().getString(R.string.jddelivery_reject_reason));
            }
            reasonDialog.setReasons(reasonList);
            // Each click sets a new listener that replaces the previous one. A chosen reason
            // updates both statusParam and the label.
            reasonDialog.setReasonChosenListener(new JDDeliveryChooseReasonDialog.OnReasonChosenListener() {
                @Override
                public void onReasonChosen(JDReasonDto reason) {
                    // A null choice leaves the earlier reason, if any, in place.
                    if (reason != null) {
                        statusParam.setReason(reason.getReasonDesc());
                        statusParam.setReasonId(reason.getReasonId());
                        reasonTv.setText(reason.getReasonDesc());
                    }
                }
            });
        } else if (view == resendTimeTv) {
            // The dates are rebuilt on each open, so the 10 PM cutoff uses the current time.
            initChangeTimes();
            // 延期时间点击事件
            final JDDeliveryChooseTimeDialog timeDialog = new JDDeliveryChooseTimeDialog(this);
            timeDialog.show();
            timeDialog.setDates(changeTimeList);

            // This passes the day of the month as a plain number string, for example "5" rather
            // than "05".
            String day = String.valueOf(Calendar.getInstance().get(Calendar.DATE)); // 获取当前的日期
            timeDialog.updateHours(day);
            // 设置切换监听
            timeDialog.setListener(new JDDeliveryChooseTimeDialog.OnDateTimeChosenListener() {
                @Override
                public void onDateTimeChosen(String date, String time) {
                    timeDialog.dismiss();
                    // Example: time "14" shows as "<yyyy-MM-dd> 14:00", and the value sent is
                    // "<yyyy-MM-dd> 14:00:00".
                    resendTimeTv.setText(date + " " + time + ":00");
                    // 设置再投时间
                    statusParam.setReinvestDate(date + " " + time + ":00:00");
                }
            });
        } else if (view == confirmBtn) {
            // 确定按钮点击事件
            if (TextUtils.isEmpty(statusParam.getReason())) {
                // 如果未选择原因
                ToastUtils.showToastText(JDDeliveryCannotActivity.this, "请选择原因", Toast.LENGTH_SHORT);
            } else {
                // 当为再投状态并且未选择再投时间
                if (type == 100 && TextUtils.isEmpty(statusParam.getReinvestDate())) {
                    // A resend time is required only in resend mode (100). A rejection needs only
                    // a reason.
                    ToastUtils.showToastText(JDDeliveryCannotActivity.this, "请选择再投时间", Toast.LENGTH_SHORT);
                } else {
                    // These values are copied into fields so that onSuccessCallBack can pass them
                    // to the next screen.
                    reason = statusParam.getReason();
                    reinvestDate = statusParam.getReinvestDate();

                    // A checked switch sends redelivery type 1, and an unchecked switch sends type
                    // 2.
                    statusParam.setRedeliveryType(switchCb.isChecked() ? 1 : 2);
                    redeliveryType = statusParam.getRedeliveryType();

                    // 更新配送状态
                    DeliveryRequests.refuseMessageInfo(statusParam, this, this);
                }
            }
        }
    }

    @Override
    public <T> void onSuccessCallBack(T response, String url) {
        super.onSuccessCallBack(response, url);

        // 配送原因
        if (url.endsWith("delivery/getMessageByBusinessType")) {
            // The response is cast without checks. The URL test above decides which payload type
            // is assumed.
            JDResponseBean<List<JDReasonDto>> bean = (JDResponseBean<List<JDReasonDto>>) response;
            List<JDReasonDto> list = bean.getData();
            reasonList.clear();
            // This replaces the old reasons in place, so the next opening of the dialog lists the
            // new set.
            reasonList.addAll(list);
            // 更新配送状态
        } else if (url.endsWith("delivery/refuseMessageInfo")) {
            // 如果配送状态是妥投失败
            Intent intent;
            // Resend mode passes reason, reinvestDate, waybillCode and redeliveryType to the
            // resend detail screen. Rejection mode passes only reason and waybillCode. Either way
            // this screen finishes, so Back skips the form.
            if (type == 100) {
                intent = new Intent(this, JDDeliveryAgainDetailActivity.class);
                intent.putExtra("reason", reason);
                intent.putExtra("reinvestDate", reinvestDate);
                intent.putExtra("waybillCode", waybillCode);
                intent.putExtra("redeliveryType", redeliveryType);
                startActivity(intent);
                finish();
            } else if (type == 90) {
                intent = new Intent(this, JDRefuseDetailActivity.class);
                intent.putExtra("reason", reason);
                intent.putExtra("waybillCode", waybillCode);
                startActivity(intent);
                finish();
            }
        }
    }
}
