/*
 * Bottom, full-width dialog for picking a delivery date and an hour. setDates fills the date list.
 * Tapping a date checks only that date and rebuilds the hour list through updateHours, and hour
 * taps are ignored until some date is checked. The confirm button reads both selections with
 * getCheckedDate and calls OnDateTimeChosenListener only when both are non-empty. It does not
 * dismiss; that is left to the delete icon or the caller.
 */
package com.jd.android.open.devlivery.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.jd.android.open.devlivery.R;
import com.jd.android.open.devlivery.adapter.JDDeliveryChooseDateAdapter;
import com.jd.android.open.devlivery.adapter.JDDeliveryChooseTimeAdapter;
import com.jd.android.open.devlivery.bean.JDChangeTimeDto;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 说明：更改送达时间选择框
 */

public class JDDeliveryChooseTimeDialog extends Dialog implements View.OnClickListener {

    private ListView dateList;
    private ListView timeList;
    private ImageView deleteIcon;
    private JDDeliveryChooseDateAdapter dateAdapter;
    private JDDeliveryChooseTimeAdapter timeAdapter;
    /**
     * Reused buffer for the hour items; updateHours clears and refills it on every date tap.
     */
    private List<JDChangeTimeDto> times = new ArrayList<JDChangeTimeDto>();
    private OnDateTimeChosenListener listener;
    private Context context;

    public JDDeliveryChooseTimeDialog(@NonNull Context context) {
        super(context, R.style.jddelivery_DialogStyle);
        this.context = context;
    }

    // 初始化窗口信息
    private void initWindow() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // Screen width in pixels, so with BOTTOM gravity the dialog spans the bottom edge.
        lp.width = d.widthPixels;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
    }

    // 初始化控件
    private void initViews() {
        dateList = (ListView) findViewById(R.id.dialog_change_time_date_rev);
        timeList = (ListView) findViewById(R.id.dialog_change_time_time_rev);
        deleteIcon = (ImageView) findViewById(R.id.dialog_change_time_delete_iv);
        Button confirmButton = (Button) findViewById(R.id.dialog_change_time_confirm_btn);
        deleteIcon.setOnClickListener(this);
        dateAdapter = new JDDeliveryChooseDateAdapter(context);
        timeAdapter = new JDDeliveryChooseTimeAdapter(context);
        dateList.setAdapter(dateAdapter);
        timeList.setAdapter(timeAdapter);

        // 确认按钮点击事件
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCheckedDate returns "" when nothing is checked, so a missing date or hour
                // makes the confirm tap do nothing. The listener must be set before this can fire.
                if (!TextUtils.isEmpty(getCheckedDate(dateAdapter.getItems()))
                        && !TextUtils.isEmpty(getCheckedDate(timeAdapter.getItems()))) {
                    getListener().onDateTimeChosen(getCheckedDate(dateAdapter.getItems())
                            , getCheckedDate(timeAdapter.getItems()));
                }
            }
        });

        // 添加列表项点击事件，更改选中日期项
        dateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (JDChangeTimeDto dateDto : dateAdapter.getItems()) {
                    dateDto.setCheck(false);
                }
                dateAdapter.getItem(position).setCheck(true);
                dateAdapter.notifyDataSetChanged();

                // 将其他列表清空，并根据选择日期更新时间列表
                String tempDate = dateAdapter.getItem(position).getDate().split("-")[2];
                updateHours(tempDate);
            }
        });

        // 添加列表项点击事件，更改选中时间项
        timeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 如果未选中日期，则让时间列表项无法选择
                boolean isDateCheck = false;
                // Looks for any checked date. Because the dates carry their own flags, a date
                // already checked in the data given to setDates also allows hour selection.
                for (int postion = 0; postion < dateAdapter.getCount(); postion++) {
                    if (dateAdapter.getItem(postion).isCheck()) {
                        isDateCheck = true;
                        break;
                    }
                }

                if (isDateCheck) {
                    for (JDChangeTimeDto timeDto : timeAdapter.getItems()) {
                        timeDto.setCheck(false);
                    }
                    timeAdapter.getItem(position).setCheck(true);
                    timeAdapter.notifyDataSetChanged();

                }

            }
        });
    }

    public OnDateTimeChosenListener getListener() {
        return listener;
    }

    public void setListener(OnDateTimeChosenListener listener) {
        this.listener = listener;
    }

    // 根据输入日期，获取小时列表
    public void updateHours(String date) {
        times.clear();
        Calendar calendar = Calendar.getInstance();
        // Uses the device clock and time zone at the moment of the tap.
        int currHour = calendar.get(Calendar.HOUR_OF_DAY);
        int currDay = calendar.get(Calendar.DAY_OF_MONTH);
        int updateDay = Integer.parseInt(date);

        //如果选择了当日时间，并且当期时间（小时）在10~22之间，则使用当日当前时间
        if (currDay == updateDay) {
            // Examples for today: at 14:xx the hours 15 to 22 are listed, and at 21:xx only 22. At
            // 10:xx or 22:xx today, or on any other day, the full range 10 to 22 is listed.
            if (currHour > 10 && currHour < 22) {
                for (int i = currHour + 1; i < 23; i++) {
                    times.add(new JDChangeTimeDto(i + "", false));
                }
            } else {
                for (int i = 10; i < 23; i++) {
                    times.add(new JDChangeTimeDto(i + "", false));
                }
            }
        } else {
            for (int i = 10; i < 23; i++) {
                times.add(new JDChangeTimeDto(i + "", false));
            }
        }
        // Each hour starts unchecked, so changing the date clears any chosen hour.
        timeAdapter.replaceItems(times);
    }

    // 设置日期列表
    public void setDates(List<JDChangeTimeDto> dates) {
        // Must run after onCreate, because the adapters are created in initViews.
        dateAdapter.replaceItems(dates);
        dateAdapter.notifyDataSetChanged();
    }

    // 获取选中的日期或者时间
    public String getCheckedDate(List<JDChangeTimeDto> dateTimes) {
        // Returns the value of the first checked item, or "" when none is checked. It is used for
        // both the date list and the hour list.
        for (JDChangeTimeDto dto : dateTimes) {
            if (dto.isCheck()) {
                return dto.getDate();
            }
        }
        return "";
    }

    @Override
    public void onClick(View v) {

        // Only the delete icon is routed here; the confirm button has its own listener.
        if (v == deleteIcon) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jddelivery_dialog_choose_time);
        initWindow();
        initViews();
        // From here on, the back key and outside taps no longer close the dialog.
        setCancelable(false);
    }

    // 回调时间日期选择
    public interface OnDateTimeChosenListener {
        void onDateTimeChosen(String date, String time);
    }
}
