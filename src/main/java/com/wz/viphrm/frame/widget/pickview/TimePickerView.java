/*
 * Date and time dialog that opens at the bottom of the screen. WheelTime owns the wheels inside
 * the inflated layout, while this class keeps the dialog, the optional min/max bounds and the
 * listeners. setTime clamps a millisecond value to the bounds and passes its year, month, day,
 * hour and minute to WheelTime. Submit reads the wheels back as text, parses it with
 * WheelTime.dateFormat, clamps it again and hands the Date to the listener. Every way of closing
 * calls the dismiss listener.
 */
package com.wz.viphrm.frame.widget.pickview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.wz.viphrm.frame.R;
import com.wz.viphrm.frame.widget.pickview.listener.OnDismissListener;
import com.wz.viphrm.frame.widget.pickview.view.WheelTime;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * 底部弹出的时间选择器。用法：先 setStart/setEnd（月份从0开始）和 setMinDate/setMaxDate，
 * 再 setTime 建立滚轮，之后 setCyclic，最后 show
 */
public class TimePickerView implements View.OnClickListener {

    /**
     * Passed straight to WheelTime, which decides which columns to show.
     */
    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private Dialog mDialog;
    private WheelTime wheelTime;
    /**
     * 0 means no lower bound; the same holds for mMaxDate and the upper bound.
     */
    private long mMinDate = 0;
    private long mMaxDate = 0;
    private OnTimeSelectListener timeSelectListener;
    private OnDismissListener mDismissListener;

    public TimePickerView(Context context, Type type) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pickerview_time, null);
        contentView.findViewById(R.id.btnSubmit).setOnClickListener(this);
        contentView.findViewById(R.id.btnCancel).setOnClickListener(this);
        wheelTime = new WheelTime(contentView.findViewById(R.id.timepicker), type);
        mDialog = createDialog(context, contentView);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mDismissListener != null) {
                    mDismissListener.onDismiss();
                }
            }
        });
    }

    /**
     * 底部、全屏宽的对话框
     */
    static Dialog createDialog(Context context, View contentView) {
        // Package-visible so OptionsPickerView builds its dialog the same way.
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Pinned to the bottom edge and stretched to full width, with height fitting the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.dialog_animation_bottom);
        return dialog;
    }

    /**
     * 可选的最早日期，month 从0开始
     */
    public void setStart(int year, int month, int day) {
        wheelTime.setStartYear(year);
        wheelTime.setStartMonth(month);
        wheelTime.setStartDay(day);
    }

    /**
     * 可选的最晚日期，month 从0开始
     */
    public void setEnd(int year, int month, int day) {
        wheelTime.setEndYear(year);
        wheelTime.setEndMonth(month);
        wheelTime.setEndDay(day);
    }

    public void setMinDate(long minDate) {
        mMinDate = minDate;
    }

    public void setMaxDate(long maxDate) {
        mMaxDate = maxDate;
    }

    /**
     * 按时间建立滚轮并选中它；0 表示当前时间。超出 min/max 时取边界
     */
    public void setTime(long time) {
        Calendar calendar = Calendar.getInstance();
        if (time != 0) {
            // With min 1000 and max 5000, a time of 200 becomes 1000 and 9000 becomes 5000. The
            // bounds must be set before this call to affect the initial selection.
            calendar.setTimeInMillis(clamp(time));
        } else {
            calendar.setTimeInMillis(clamp(calendar.getTimeInMillis()));
        }
        // Calendar.MONTH is 0-based, the same convention as setStart and setEnd.
        wheelTime.setPicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    private long clamp(long time) {
        // Each bound applies only when non-zero. If min is above max, max wins because it is
        // checked last: min 5000, max 1000 and time 3000 give 1000.
        if (mMinDate != 0 && time < mMinDate) {
            time = mMinDate;
        }
        if (mMaxDate != 0 && time > mMaxDate) {
            time = mMaxDate;
        }
        return time;
    }

    /**
     * 须在 setTime 之后调用
     */
    public void setCyclic(boolean cyclic) {
        wheelTime.setCyclic(cyclic);
    }

    /**
     * 能否用返回键、点外部关闭
     */
    public void setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        // One flag controls both the back key and outside touches.
        mDialog.setCanceledOnTouchOutside(cancelable);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    public void setDismissListener(OnDismissListener dismissListener) {
        mDismissListener = dismissListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmit && timeSelectListener != null) {
            try {
                // If parsing fails, the error is printed and the callback is skipped, but the
                // dialog still closes.
                Date date = WheelTime.dateFormat.parse(wheelTime.getTime());
                // Clamped again so the reported time stays within min/max whatever the wheels
                // show.
                timeSelectListener.onTimeSelect(new Date(clamp(date.getTime())));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        dismiss();
    }
}
