/*
 * Shows a full-width, centered consent dialog whose body text holds two tappable bracketed titles,
 * each opening a web page through PageUtils. The constructor inflates the layout, sizes the
 * window, then wires the views in initView. The caller registers a listener with setLisener, and
 * only the agree button reaches it. Neither the cancel button, an outside touch, the agree button
 * nor the first back press dismisses the dialog.
 */
package com.garledex.app.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garledex.app.R;
import com.garledex.app.utils.PageUtils;
import com.wz.viphrm.frame.tools.ButtonUtils;
import com.wz.viphrm.frame.tools.ToastTools;

import java.util.HashMap;

public class PrivacyAndAgreementDialog extends Dialog {
    /**
     * Kept so the span click handlers can launch pages from this activity.
     */
    private Activity activity;

    public PrivacyAndAgreementDialog(@NonNull Activity context) {
        super(context, R.style.dialog);
        this.activity = context;
        setContentView(R.layout.privacy_agreement_dialog);
        Window windows = this.getWindow();
        WindowManager.LayoutParams attr = windows.getAttributes();

        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.gravity = Gravity.CENTER;
        windows.setAttributes(attr);
        windows.setWindowAnimations(R.style.dialog_animation_center);//动画样式
        setCanceledOnTouchOutside(false);

        // Must run after setContentView, because initView looks up views in that layout.
        initView();
    }

    public interface PrivacyAndAgreementLisener {
        void agree();
    }

    private PrivacyAndAgreementLisener lisener;

    private void initView() {
        TextView contentText = findViewById(R.id.content);
        TextView cancelBtn = findViewById(R.id.cancel);
        TextView agreeBtn = findViewById(R.id.agree);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only shows a toast: it neither dismisses the dialog nor calls the
                // listener.
                ToastTools.showShortCenter("不同意条款无法使用服务");
            }
        });
        agreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping agree does nothing; the dialog is not dismissed
                // here either.
                if (lisener != null) {
                    lisener.agree();
                }
            }
        });

        String content = getContent();
        SpannableString sp = new SpannableString(content);
        // The span runs from the first 《 to the first 》, with +1 because the end index is
        // exclusive. The text must contain both brackets, or indexOf returns -1 and setSpan
        // throws.
        sp.setSpan(new MyClickText() {
            @Override
            public void onClick(View widget) {
                // The page opens only when ButtonUtils.isFastDoubleClick() returns false.
                if (!ButtonUtils.isFastDoubleClick()) {
                    //agreement
                    HashMap<String, String> map = new HashMap<>();
                    map.put("url", "https://cdn.app.example/registerdetail");
                    map.put("title", "");
                    PageUtils.go2Page(activity, "main/web_webpage", map);
                }
            }
        }, content.indexOf("《"), content.indexOf("》") + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // lastIndexOf selects the second bracketed title; if the text held only one pair, both
        // spans would cover the same words.
        sp.setSpan(new MyClickText() {
            @Override
            public void onClick(View widget) {
                if (!ButtonUtils.isFastDoubleClick()) {
                    //privacy policy
                    HashMap<String, String> map = new HashMap<>();
                    map.put("url", "https://cdn.app.example/privacyagreement");
                    map.put("title", "");
                    // Unlike the first link, this one also passes an empty "close" entry.
                    map.put("close", "");
                    PageUtils.go2Page(activity, "main/web_webpage", map);
                }
            }
        }, content.lastIndexOf("《"), content.lastIndexOf("》") + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        contentText.setText(sp);
        // LinkMovementMethod is what routes taps on the text to the spans' onClick methods.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setHighlightColor(Color.parseColor("#00000000"));//设置点击选中颜色背景为透明
    }

    public void setLisener(PrivacyAndAgreementLisener lisener) {
        this.lisener = lisener;
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returning false on the first back press skips Dialog's own handling, so back
                // does not cancel the dialog. There is no break, so events with a repeat count
                // above zero fall through to super.
                if (event.getRepeatCount() == 0)
                    return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * The spans depend on this text holding exactly two 《》 pairs, the registration agreement first
     * and the privacy policy second.
     */
    private String getContent() {
        return "欢迎使用云帆App！使用过程中可能会产生流量费用，请咨询当地运营商。" +
                "云帆非常重视您的隐私保护和个人保护。在您使用云帆App服务前，请认真阅云帆的《用户注册协议》《用户隐私政策》全部条款，" +
                "您同意并接受全部条款后再开始使用我们的服务";
    }

}
