/*
 * Shows a six-digit code as boxed dots instead of text. Digits arrive through addPassword and are
 * stored as the EditText's own text. onDraw renders only the cell borders plus one dot per stored
 * character. When addPassword brings the text to six characters, the full code goes to
 * PasswordFullListener.
 */
package com.wz.viphrm.frame.widget.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 6 位数字密码框：画 6 个格子，每输入一位显示一个圆点；输满 6 位时回调 PasswordFullListener
 */
public class PasswordEditText extends EditText {

    private static final int PASSWORD_LENGTH = 6;

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PasswordFullListener mListener;

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(density);
        mBorderPaint.setColor(0xffcccccc);
        mDotPaint.setColor(0xff333333);
        setBackgroundColor(0xffffffff);
        setCursorVisible(false);
    }

    /**
     * 追加一位，已满 6 位时忽略
     */
    public void addPassword(String number) {
        // The text is trimmed before counting, so stray whitespace does not use up a slot.
        String password = getText().toString().trim();
        if (password.length() >= PASSWORD_LENGTH) {
            return;
        }
        password = password + number;
        setText(password);
        // The listener fires only from this method and only after setText, so the sixth dot is
        // already set when it runs. Text set any other way never triggers it.
        if (password.length() == PASSWORD_LENGTH && mListener != null) {
            mListener.passwordFull(password);
        }
    }

    public void deleteLastPassword() {
        String password = getText().toString().trim();
        if (password.length() > 0) {
            // Removes the last character of the trimmed text; on empty text nothing happens.
            setText(password.substring(0, password.length() - 1));
        }
    }

    public void deleteAllPassword() {
        setText("");
    }

    public void setOnPasswordFullListener(PasswordFullListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 不画明文，只画格子和圆点
        float half = mBorderPaint.getStrokeWidth() / 2;
        // Borders are inset by half the stroke width so the whole line stays inside the view. For
        // example, a width of 600 px with a 3 px stroke gives a half of 1.5 and cells (600 - 3) /
        // 6 = 99.5 px wide.
        float cellWidth = (getWidth() - 2 * half) / PASSWORD_LENGTH;
        canvas.drawRect(new RectF(half, half, getWidth() - half, getHeight() - half), mBorderPaint);
        // Five inner lines divide six cells; the outer rectangle supplies the edges.
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            canvas.drawLine(half + i * cellWidth, 0, half + i * cellWidth, getHeight(), mBorderPaint);
        }
        int length = getText().length();
        // The dot radius is an eighth of the smaller cell side, so dots stay round in narrow or
        // short cells.
        float radius = Math.min(cellWidth, getHeight()) / 8;
        // Capped at six so extra text never draws dots outside the cells.
        for (int i = 0; i < length && i < PASSWORD_LENGTH; i++) {
            canvas.drawCircle(half + cellWidth * (i + 0.5f), getHeight() / 2f, radius, mDotPaint);
        }
    }

    public interface PasswordFullListener {
        void passwordFull(String password);
    }
}
