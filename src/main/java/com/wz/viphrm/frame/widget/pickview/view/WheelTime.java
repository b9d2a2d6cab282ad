/*
 * Drives five wheel views for year, month, day, hour and minute, found inside the supplied view,
 * and keeps the month and day choices within the configured start and end bounds and the real
 * month lengths, leap years included. The bound setters must be called before setPicker, which
 * builds the adapters, sets the first positions and installs listeners. Picking a year rebuilds
 * the month and day wheels through setMonth and setDay, and picking a month rebuilds the day
 * wheel. Those two methods record in isCurrentMonth and isCurrentDay whether the wheels start at
 * startMonth+1 and startDay rather than at 1. getTime uses the same flags to turn wheel positions
 * back into values.
 */
package com.wz.viphrm.frame.widget.pickview.view;

import android.content.Context;
import android.view.View;

import com.wz.viphrm.frame.R;
import com.wz.viphrm.frame.widget.pickview.TimePickerView;
import com.wz.viphrm.frame.widget.pickview.adapter.NumericWheelAdapter;
import com.wz.viphrm.frame.widget.pickview.lib.WheelView;
import com.wz.viphrm.frame.widget.pickview.listener.OnItemSelectedListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

public class WheelTime {
    public static final int DEFULT_START_YEAR = 1970;
    public static final int DEFULT_END_YEAR = 2100;
    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private View view;
    private WheelView wv_year;
    private WheelView wv_month;
    private WheelView wv_day;
    private WheelView wv_hours;
    private WheelView wv_mins;
    private int startYear = DEFULT_START_YEAR;//开始年份
    private int endYear = DEFULT_END_YEAR;//结束年份
    /**
     * Months are stored zero-based (0 = January, 11 = December), while the month wheel shows them
     * one-based as startMonth + 1 through endMonth + 1.
     */
    private int startMonth = 0;//开始月份
    private int endMonth = 11;//结束月份
    private int startDay = 1;//开始日
    /**
     * Read only when the current year and month equal the end bounds, where it becomes the last
     * day offered.
     */
    private int endDay = 0;//结束日
    private int startHour = 0;//开始时
    private int endHour = 23;//结束时
    private int startMinute = 0;//开始分
    private int endMinute = 59;//结束分

    /**
     * currentMonth is one-based, unlike startMonth and endMonth; setDay compares it with
     * startMonth + 1 and endMonth + 1.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    private TimePickerView.Type type;

    /**
     * Months with 31 days, kept as strings because setDay looks them up with
     * String.valueOf(currentMonth).
     */
    private String[] months_big = {"1", "3", "5", "7", "8", "10", "12"};
    /**
     * Months with 30 days; February is the only month in neither list.
     */
    private String[] months_little = {"4", "6", "9", "11"};

    private List<String> list_big = Arrays.asList(months_big);
    private List<String> list_little = Arrays.asList(months_little);

    /**
     * True when the day wheel begins at startDay instead of 1; setDay sets it each time it
     * rebuilds the wheel.
     */
    private boolean isCurrentDay;
    /**
     * True when the current year is startYear, so that wheel index 0 means month startMonth + 1
     * rather than January.
     */
    private boolean isCurrentMonth;

    public WheelTime(View view) {
        super();
        this.view = view;
        // With no type given, all five wheels stay visible.
        type = TimePickerView.Type.ALL;
        setView(view);
    }

    public WheelTime(View view, TimePickerView.Type type) {
        super();
        this.view = view;
        this.type = type;
        setView(view);
    }

    public void setPicker(int year, int month, int day) {
        setPicker(year, month, day, 0, 0);
    }

    /**
     * month is zero-based, day one-based, h and m are the plain hour and minute; the bounds must
     * already be set because adapters are built here.
     */
    public void setPicker(int year, int month, int day, int h, int m) {
        final Context context = view.getContext();
        // 年
        wv_year = (WheelView) view.findViewById(R.id.year);
        wv_year.setAdapter(new NumericWheelAdapter(startYear, endYear));
        wv_year.setLabel(context.getString(R.string.pickerview_year));
        currentYear = year;
        // The index is the offset from startYear; for example startYear 1970 and year 2020 give
        // index 50.
        wv_year.setCurrentItem(year - startYear);

        if (wv_year.getItemsCount() == 1) {
            wv_year.setCyclic(false);
        }
        // 月
        wv_month = (WheelView) view.findViewById(R.id.month);
        // Set before setMonth and setDay, which both read it to choose their ranges.
        currentMonth = (month + 1);
        wv_month.setLabel(context.getString(R.string.pickerview_month));
        setMonth();
        // setMonth has reset the wheel to index 0, so the position is applied after it; for
        // example startMonth 3 (April) and month 5 (June) give index 2, and otherwise the month
        // itself is the index because the wheel starts at 1.
        wv_month.setCurrentItem(isCurrentMonth ? month - startMonth : month);

        // 日
        wv_day = (WheelView) view.findViewById(R.id.day);
        wv_day.setLabel(context.getString(R.string.pickerview_day));
        setDay();
        // For example, isCurrentDay with startDay 10 and day 15 gives index 5.
        wv_day.setCurrentItem(day - (isCurrentDay ? startDay : 1));
        // 时
        wv_hours = (WheelView) view.findViewById(R.id.hour);
        // Hours run 0–23, so index equals hour; the minutes wheel works the same way, and getTime
        // appends both indices unchanged.
        wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
        wv_hours.setLabel(context.getString(R.string.pickerview_hours));
        wv_hours.setCurrentItem(h);

        // 分
        wv_mins = (WheelView) view.findViewById(R.id.min);
        wv_mins.setAdapter(new NumericWheelAdapter(0, 59));
        wv_mins.setLabel(context.getString(R.string.pickerview_minutes));
        wv_mins.setCurrentItem(m);


        OnItemSelectedListener WheelListener_year = new OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index) {
                currentYear = index + startYear;
                setMonth();
                // setMonth leaves the month wheel at index 0, so currentMonth becomes the first
                // month shown before setDay uses it.
                currentMonth = isCurrentMonth ? startMonth + 1 : 1;
                setDay();
            }
        };

        OnItemSelectedListener WheelListener_month = new OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index) {
                // For example, with isCurrentMonth and startMonth 3, index 2 gives 2 + 1 + 3 = 6
                // (June).
                currentMonth = index + 1 + (isCurrentMonth ? startMonth : 0);
                setDay();
            }
        };

        OnItemSelectedListener WheelListener_day = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                wv_day.setCurrentItem(index);
            }
        };

        wv_year.setOnItemSelectedListener(WheelListener_year);
        wv_month.setOnItemSelectedListener(WheelListener_month);
        wv_day.setOnItemSelectedListener(WheelListener_day);


        // 按显示类型隐藏不需要的滚轮并确定字体大小
        int textSize = 24;
        // YEAR_MONTH keeps the initial 24, and only types with no case fall to 6.
        switch (type) {
            case ALL:
                textSize = 18;
                break;
            case YEAR_MONTH_DAY:
                textSize = 24;
                wv_hours.setVisibility(View.GONE);
                wv_mins.setVisibility(View.GONE);
                break;
            case HOURS_MINS:
                textSize = 24;
                wv_year.setVisibility(View.GONE);
                wv_month.setVisibility(View.GONE);
                wv_day.setVisibility(View.GONE);
                break;
            case MONTH_DAY_HOUR_MIN:
                wv_year.setVisibility(View.GONE);
                textSize = 18;
                break;
            case YEAR_MONTH:
                wv_day.setVisibility(View.GONE);
                wv_hours.setVisibility(View.GONE);
                wv_mins.setVisibility(View.GONE);
                break;
            default:
                textSize = 6;
                break;
        }

        // The size is set on every wheel, hidden ones included.
        wv_day.setTextSize(textSize);
        wv_month.setTextSize(textSize);
        wv_year.setTextSize(textSize);
        wv_hours.setTextSize(textSize);
        wv_mins.setTextSize(textSize);

    }

    /**
     * 设置天数
     */
    private void setDay() {
        // Four cases: start and end month together give startDay..endDay, start month only gives
        // startDay..month length, end month only gives 1..endDay, and any other month gives
        // 1..month length.
        if (currentYear == startYear && currentMonth == startMonth + 1) {
            isCurrentDay = true;
            if (currentYear == endYear && currentMonth == endMonth + 1) {
                // 判断大小月及是否闰年
                if (list_big.contains(String.valueOf(currentMonth))) {
                    wv_day.setAdapter(new NumericWheelAdapter(startDay, endDay));
                } else if (list_little
                        .contains(String.valueOf(currentMonth))) {
                    wv_day.setAdapter(new NumericWheelAdapter(startDay, endDay));
                } else {
                    // 闰年
                    if ((currentYear % 4 == 0 && currentYear % 100 != 0) || currentYear % 400 == 0)
                        wv_day.setAdapter(new NumericWheelAdapter(startDay, endDay));
                    else
                        wv_day.setAdapter(new NumericWheelAdapter(startDay, endDay));
                }
            } else {
                if (list_big.contains(String.valueOf(currentMonth))) {
                    wv_day.setAdapter(new NumericWheelAdapter(startDay, 31));
                } else if (list_little.contains(String.valueOf(currentMonth))) {
                    wv_day.setAdapter(new NumericWheelAdapter(startDay, 30));
                } else {
                    // 闰年
                    if ((currentYear % 4 == 0 && currentYear % 100 != 0) || currentYear % 400 == 0)
                        wv_day.setAdapter(new NumericWheelAdapter(startDay, 29));
                    else
                        wv_day.setAdapter(new NumericWheelAdapter(startDay, 28));
                }
            }

        } else if (currentYear == endYear && currentMonth == endMonth + 1) {
            isCurrentDay = false;
            if (list_big.contains(String.valueOf(currentMonth))) {

                wv_day.setAdapter(new NumericWheelAdapter(1, endDay));
            } else if (list_little.contains(String.valueOf(currentMonth))) {
                wv_day.setAdapter(new NumericWheelAdapter(1, endDay));
            } else {
                if ((currentYear % 4 == 0 && currentYear % 100 != 0) || currentYear % 400 == 0)
                    wv_day.setAdapter(new NumericWheelAdapter(1, endDay));
                else
                    wv_day.setAdapter(new NumericWheelAdapter(1, endDay));
            }
        } else {
            isCurrentDay = false;
            // 判断大小月及是否闰年
            if (list_big.contains(String.valueOf(currentMonth))) {

                // February falls to the leap-year test below: 2000 and 2024 give 29 days, 1900
                // gives 28.
                wv_day.setAdapter(new NumericWheelAdapter(1, 31));
            } else if (list_little.contains(String.valueOf(currentMonth))) {
                wv_day.setAdapter(new NumericWheelAdapter(1, 30));
            } else {
                // 闰年
                if ((currentYear % 4 == 0 && currentYear % 100 != 0) || currentYear % 400 == 0)
                    wv_day.setAdapter(new NumericWheelAdapter(1, 29));
                else
                    wv_day.setAdapter(new NumericWheelAdapter(1, 28));
            }

        }
        // The selection always returns to the first day, so setPicker positions the day wheel only
        // after calling setDay.
        wv_day.setCurrentItem(0);
        // For example, startDay 31 in a 31-day start month leaves a single item, and notMove then
        // gets false.
        if (wv_day.getItemsCount() == 1) {
            wv_day.notMove(false);
        } else {
            wv_day.notMove(true);
        }
    }

    /**
     * 设置月份
     */
    private void setMonth() {
        // currentMonth is only forced when the range holds one month; otherwise it is left to the
        // caller, who sets it after this call.
        if (startYear == currentYear) {
            isCurrentMonth = true;
            if (endYear == currentYear) {
                wv_month.setAdapter(new NumericWheelAdapter(startMonth + 1, endMonth + 1));
                if (startMonth + 1 == endMonth + 1) {
                    currentMonth = startMonth + 1;
                }
            } else {
                wv_month.setAdapter(new NumericWheelAdapter(startMonth + 1, 12));
                // For example, startMonth 11 leaves only December in the start year, so
                // currentMonth becomes 12.
                if (startMonth + 1 == 12) {
                    currentMonth = 12;
                }
            }
        } else if (endYear == currentYear) {
            isCurrentMonth = false;
            wv_month.setAdapter(new NumericWheelAdapter(1, endMonth + 1));
            if (1 == endMonth + 1) {
                currentMonth = 1;
            }
        } else {
            isCurrentMonth = false;
            wv_month.setAdapter(new NumericWheelAdapter(1, 12));
        }
        // Resets to the first month, which the year listener and setPicker both rely on when they
        // compute currentMonth or a position afterwards.
        wv_month.setCurrentItem(0);

        if (wv_month.getItemsCount() == 1) {
            wv_month.notMove(false);
        } else {
            wv_month.notMove(true);
        }
    }

    /**
     * The wheels are assigned only in setPicker; calling this earlier throws NullPointerException.
     */
    public void setCyclic(boolean cyclic) {
        wv_year.setCyclic(cyclic);
        wv_month.setCyclic(cyclic);
        wv_day.setCyclic(cyclic);
        wv_hours.setCyclic(cyclic);
        wv_mins.setCyclic(cyclic);
    }

    public String getTime() {
        StringBuffer sb = new StringBuffer();
        // For example, year index 50 with startYear 1970 gives 2020, and month index 0 with
        // isCurrentMonth and startMonth 3 gives 4. No field is zero-padded, so the result reads
        // like "2020-4-9 8:5".
        sb.append((wv_year.getCurrentItem() + startYear)).append(
                "-").append((wv_month.getCurrentItem() + 1
                + (isCurrentMonth ? startMonth : 0))).append("-").append(
                (wv_day.getCurrentItem() + (isCurrentDay ? startDay : 1))).append(
                " ").append(wv_hours.getCurrentItem()).append(":").append(
                wv_mins.getCurrentItem());
        return sb.toString();
    }

    public View getView() {
        return view;
    }

    /**
     * setPicker looks up the wheels in whichever view is held when it runs.
     */
    public void setView(View view) {
        this.view = view;
    }

    /**
     * Zero-based month, as with endMonth; it applies only to startYear.
     */
    public void setStartMonth(int startMonth) {
        this.startMonth = startMonth;
    }

    public void setEndMonth(int endMonth) {
        this.endMonth = endMonth;
    }

    /**
     * Also the offset that turns a year index into a year, both in the year listener and in
     * getTime.
     */
    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }


    /**
     * One-based; it applies only to the start year and month.
     */
    public void setStartDay(int startDay) {
        this.startDay = startDay;
    }

    public void setEndDay(int endDay) {
        this.endDay = endDay;
    }


    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }
}
