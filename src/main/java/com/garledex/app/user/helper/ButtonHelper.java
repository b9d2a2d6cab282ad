/*
 * Static helpers that set a button's enabled and clickable state together. setButton also swaps
 * between the checked and unchecked backgrounds, and setCodeButton sets the given text.
 */
package com.garledex.app.user.helper;

import android.widget.Button;

import com.garledex.app.R;

public class ButtonHelper {

    public static void setButton(Button button, boolean isCheck){
        button.setEnabled(isCheck);
        button.setClickable(isCheck);

        button.setBackgroundResource(isCheck?R.drawable.login_check_bg:R.drawable.login_uncheck_bg);
    }

    public static void setCodeButton(Button button, boolean isSend, String msg){
        button.setEnabled(isSend);
        button.setClickable(isSend);
        button.setText(msg);
    }

}
