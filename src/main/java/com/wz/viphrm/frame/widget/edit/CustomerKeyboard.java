/*
 * Builds a phone-style number pad in code from the KEYS table: four rows of three equal-width text
 * keys. Taps become calls on a single listener: digits go to click with their label, and the
 * delete key goes to delete. A key is identified by its displayed text, so the table labels and
 * DELETE must stay in step.
 */
package com.wz.viphrm.frame.widget.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数字键盘：1-9、0 和删除键，按键回调 CustomerKeyboardClickListener
 */
public class CustomerKeyboard extends LinearLayout implements View.OnClickListener {

    private static final String DELETE = "删除";
    /**
     * The empty string in the last row keeps 0 in the middle column. It is drawn like a key but
     * gets no click handler.
     */
    private static final String[][] KEYS = {
            {"1", "2", "3"},
            {"4", "5", "6"},
            {"7", "8", "9"},
            {"", "0", DELETE}
    };

    private CustomerKeyboardClickListener mListener;

    public CustomerKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xffdddddd);
        // Keys are 50 dp tall with 1 dp margins. At density 3 that is 150 px keys and 3 px gaps,
        // and the grey background shows through the gaps as dividers.
        int keyHeight = (int) (50 * getResources().getDisplayMetrics().density);
        int gap = (int) getResources().getDisplayMetrics().density;
        for (String[] row : KEYS) {
            LinearLayout rowLayout = new LinearLayout(context);
            for (String key : row) {
                TextView keyView = new TextView(context);
                keyView.setText(key);
                keyView.setTextSize(22);
                keyView.setTextColor(0xff333333);
                keyView.setGravity(Gravity.CENTER);
                // The blank cell and the delete key share the darker shade that sets them apart
                // from the digits.
                keyView.setBackgroundColor(key.length() == 0 || DELETE.equals(key) ? 0xffeeeeee : 0xffffffff);
                if (key.length() > 0) {
                    keyView.setOnClickListener(this);
                }
                // Zero width with weight 1 splits each row into three equal parts.
                LayoutParams lp = new LayoutParams(0, keyHeight, 1);
                lp.setMargins(gap, gap, gap, gap);
                rowLayout.addView(keyView, lp);
            }
            addView(rowLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void onClick(View v) {
        // Taps made before a listener is set are dropped.
        if (mListener == null) {
            return;
        }
        String key = ((TextView) v).getText().toString();
        if (DELETE.equals(key)) {
            mListener.delete();
        } else {
            mListener.click(key);
        }
    }

    public void setOnCustomerKeyboardClickListener(CustomerKeyboardClickListener listener) {
        mListener = listener;
    }

    public interface CustomerKeyboardClickListener {
        void click(String number);

        void delete();
    }
}
