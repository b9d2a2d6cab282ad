/*
 * A centered alert dialog whose content comes from the layout passed in, which must contain the
 * button, message and title ids that these methods look up. The constructors choose between a
 * single confirm button and a left/right pair, then size the window. The setters fill in texts,
 * colors and click listeners on those views after construction.
 */
package com.garledex.app.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garledex.app.R;

public class PublicAlertDialog extends Dialog {
    View.OnClickListener confirmBtnListener;
    boolean hasTwoButton = false;// 是否有两个按钮
    String message;
    View.OnClickListener LeftBtnListener, rightBtnListener;
    public EditText editText;


    /**
     * When isInputNumber is true the two-button row is shown and the confirm button hidden; when
     * false it is the reverse.
     */
    public PublicAlertDialog(Context context, int layoutResID, int theme, boolean isInputNumber) {
        super(context, theme);
        setContentView(layoutResID);
        if (isInputNumber) {
            findViewById(R.id.dialog_twobtn_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.dialog_affirm_btn).setVisibility(View.GONE);
        } else {
            findViewById(R.id.dialog_affirm_btn).setVisibility(View.VISIBLE);
            findViewById(R.id.dialog_twobtn_layout).setVisibility(View.GONE);
        }

        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        float screenDensity = getDensity(context);
        // default_width is in dp and is set by its field initializer before this constructor body
        // runs. With a density of 3.0, 260 becomes 780 pixels.
        lp.width = (int) (default_width * screenDensity);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

    }

    public PublicAlertDialog(Context context, int layoutResID, int theme,
                             boolean isInputNumber, boolean isInputText) {
        super(context, theme);
        setContentView(layoutResID);
        {
            // Always uses the two-button row. The layout must also hold et_text, which becomes the
            // public editText for reading the typed value.
            findViewById(R.id.dialog_twobtn_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.dialog_affirm_btn).setVisibility(View.GONE);
        }
        editText = (EditText) findViewById(R.id.et_text);

        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        float screenDensity = getDensity(context);
        lp.width = (int) (default_width * screenDensity);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

    }

    private float getDensity(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.density;
    }

    private int default_width = 260;

    /**
     * The width is in dp, because the constructors multiply it by the screen density.
     */
    public void setWidth(int width) {
        default_width = width;
    }

    public void setHeight(int height) {

    }


    public void setLeftButtonListener(View.OnClickListener listener) {
        // Attaches the listener straight to the button. Nothing here dismisses the dialog, so the
        // listener must call dismiss() if the dialog should close.
        findViewById(R.id.dialog_leftbtn).setOnClickListener(listener);
    }


    public void setRightButtonListener(View.OnClickListener listener) {
        findViewById(R.id.dialog_rightbtn).setOnClickListener(listener);
    }


    /**
     * Meant for the single-button form; in the two-button form the confirm button is hidden.
     */
    public void setConfirmListener(View.OnClickListener listener) {
        findViewById(R.id.dialog_affirm_btn).setOnClickListener(listener);
    }

    public void setConfirmButtonText(String text) {
        Button btn = (Button) findViewById(R.id.dialog_affirm_btn);

        btn.setText(text);
    }


    public void setLeftButtonText(String text, int color) {
        Button btn = (Button) findViewById(R.id.dialog_leftbtn);

        btn.setText(text);
        // A color of 0 keeps the button's current text color.
        if (color != 0)
            ((Button) findViewById(R.id.dialog_leftbtn)).setTextColor(color);
    }

    public void setLeftButton(String text, int color, int bg) {
        Button btn = (Button) findViewById(R.id.dialog_leftbtn);

        btn.setText(text);
        if (color != 0)
            ((Button) findViewById(R.id.dialog_leftbtn)).setTextColor(color);
        // bg is a color value, not a resource, and 0 keeps the current background.
        if (bg != 0) {
            ((Button) findViewById(R.id.dialog_leftbtn)).setBackgroundColor(bg);
        }
    }

    public void setRightButtonText(String text, int color) {
        Button btn = (Button) findViewById(R.id.dialog_rightbtn);

        btn.setText(text);
        if (color != 0)
            ((Button) findViewById(R.id.dialog_rightbtn)).setTextColor(color);
    }


    public void setRightButton(String text, int color, int drawable) {
        Button btn = (Button) findViewById(R.id.dialog_rightbtn);
        btn.setText(text);
        if (color != 0)
            ((Button) findViewById(R.id.dialog_rightbtn)).setTextColor(color);
        if (drawable != 0)
            ((Button) findViewById(R.id.dialog_rightbtn)).setBackgroundResource(R.drawable.circle_orange);

    }

    public void setMessage(String msg) {
        TextView textView = (TextView) findViewById(R.id.dialog_message_tv);

        // Fills dialog_message_tv; the Spanned overload below keeps styling such as spans.
        textView.setText(msg);
    }

    public void setMessage(Spanned msg) {
        TextView textView = (TextView) findViewById(R.id.dialog_message_tv);

        textView.setText(msg);
    }

    public void setDialogTitle(String text) {
        ((TextView) findViewById(R.id.dialog_title)).setText(text);
    }
}
