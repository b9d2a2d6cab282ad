/*
 * Base clickable span that draws its text in a fixed link color with no underline; its onClick is
 * empty, so subclasses supply the click action.
 */
package com.garledex.app.widget;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class MyClickText extends ClickableSpan {

    @Override
    public void onClick(View widget) {

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#007AFF"));    //设置文字颜色
        ds.setUnderlineText(false);
    }
}
