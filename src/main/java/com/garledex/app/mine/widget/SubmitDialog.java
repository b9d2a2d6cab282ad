/*
 * Centered dialog with a text field limited to 30 characters, a live length counter and Cancel/OK
 * buttons. The constructor inflates the layout, sizes the window to full screen width, and
 * attaches one click handler and a TextWatcher. OK passes the trimmed text to the listener given
 * at construction, while Cancel only dismisses. changeLayout and backtoLayout move the window
 * between a top position and the centre.
 */
package com.garledex.app.mine.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garledex.app.R;
import com.wz.viphrm.frame.tools.ButtonUtils;
import com.wz.viphrm.frame.tools.ScreenUtil;

/**
 * 输入并提交文字的Dialog，最多30字
 */
public class SubmitDialog extends Dialog {
    private final EditText mEdit;
    private final Button mCancel;
    private final Button mOk;
    private final TextView num;
    /**
     * Kept so the layout methods can re-measure the screen width after construction.
     */
    private Context context;

    SelectMissionListener mListener = null;

    public interface SelectMissionListener {
        void onSelect(String text);

        void onClear();
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();

            // Cancel closes the dialog without calling either listener method.
            if (id == R.id.cancel) {
                dismiss();
            } else if (id == R.id.ok) {
                // OK forwards only when ButtonUtils does not report a fast repeat click;
                // surrounding whitespace is trimmed, so input "  hi " arrives as "hi".
                if (!ButtonUtils.isFastDoubleClick())
                    if (mEdit.getText().toString() != null)
                        mListener.onSelect(mEdit.getText().toString().trim());


            }
        }
    };

    public SubmitDialog(@NonNull Context context, SelectMissionListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.mListener = listener;
        setContentView(R.layout.submit_dialog);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtil.getInstance().getScreenWidth(context);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.dialog_animation_bottom);
        setCanceledOnTouchOutside(true);
        mEdit = (EditText) findViewById(R.id.et_text);
        mCancel = (Button) findViewById(R.id.cancel);
        num = (TextView) findViewById(R.id.tvNum);
        mOk = (Button) findViewById(R.id.ok);

        mCancel.setOnClickListener(mOnClickListener);
        mOk.setOnClickListener(mOnClickListener);
        mEdit.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                // Stores the full new text so afterTextChanged can test its length against the
                // limit.
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                int number = s.length();

                // The counter shows the length before any truncation below, e.g. 12 characters
                // give "12/30".
                num.setText(s.length() + "/30");

                selectionStart = mEdit.getSelectionStart();
                selectionEnd = mEdit.getSelectionEnd();
                // Over the limit, the character just before the cursor is removed: typing a 31st
                // character at the end gives start = end = 31, so delete(30, 31) drops it and
                // leaves 30 characters.
                if (temp.length() > 30) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    // Changing the text re-runs this watcher, which refreshes temp and the counter
                    // to the shortened length, e.g. 30/30.
                    mEdit.setText(s);
                    mEdit.setSelection(tempSelection);//恢复光标位置
                }

            }
        });

    }

    /**
     * Moves the window to the top of the screen with a vertical offset of 150, keeping full width;
     * backtoLayout reverses this.
     */
    public void changeLayout(int y) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtil.getInstance().getScreenWidth(context);
        lp.gravity = Gravity.TOP;
        lp.y = 150;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.dialog_animation_bottom);
    }

    /**
     * Returns the window to the centre and clears the offset set by changeLayout.
     */
    public void backtoLayout() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtil.getInstance().getScreenWidth(context);
        lp.gravity = Gravity.CENTER;
        lp.y = 0;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.dialog_animation_bottom);
    }
}
