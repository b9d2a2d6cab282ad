/*
 * Bottom, full-width dialog for choosing one rejection reason from a list. onCreate sets the
 * layout, sizes the window in initWindow and builds the adapter in initViews. setReasons then
 * fills the list, and tapping a row leaves only that row checked. The confirm button passes
 * getSelectedReason to the OnReasonChosenListener and dismisses; the delete icon only dismisses.
 * The selection lives in the check flags of the JDReasonDto objects themselves, so whoever holds
 * those objects can see it.
 */
package com.jd.android.open.devlivery.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.android.open.devlivery.R;
import com.jd.android.open.devlivery.adapter.JDDeliveryChooseReasonAdapter;
import com.jd.android.open.devlivery.bean.JDReasonDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：更改商品配送不到拒收选择原因对话框
 */

public class JDDeliveryChooseReasonDialog extends Dialog implements View.OnClickListener {

    private TextView titleView;
    private ListView reasonList;
    private ImageView deleteIcon;
    private Button confirmButton;
    /**
     * Copy of the last list given to setReasons; the adapter is handed the caller's list, not this
     * copy.
     */
    private List<JDReasonDto> reasons = new ArrayList<JDReasonDto>();
    private JDDeliveryChooseReasonAdapter adapter;
    private Context context;

    public JDDeliveryChooseReasonDialog(@NonNull Context context) {
        super(context, R.style.jddelivery_DialogStyle);
        this.context = context;
    }

    // 初始化界面
    private void initWindow() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        // Width is the full screen width in pixels, so with BOTTOM gravity the dialog spans the
        // bottom edge.
        layoutParams.width = displayMetrics.widthPixels;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(layoutParams);
    }

    // 初始化控件
    private void initViews() {
        titleView = (TextView) findViewById(R.id.dialog_choose_reason_title_tv);
        reasonList = (ListView) findViewById(R.id.dialog_choose_reason_reasonList_rev);
        deleteIcon = (ImageView) findViewById(R.id.dialog_choose_reason_delete_iv);
        confirmButton = (Button) findViewById(R.id.dialog_choose_reason_confirm_btn);

        adapter = new JDDeliveryChooseReasonAdapter(context);

        reasonList.setAdapter(adapter);
        confirmButton.setOnClickListener(this);
        deleteIcon.setOnClickListener(this);

        // 添加列表项点击事件，为更改原因列表选择回调事件
        reasonList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing every flag before setting one keeps at most one reason checked. The
                // empty check skips clicks when the list has no items.
                if (adapter.getItems() != null && !adapter.getItems().isEmpty()) {

                    for (JDReasonDto timeDto : adapter.getItems()) {
                        timeDto.setCheck(false);
                    }

                    adapter.getItem(position).setCheck(true);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    // 获取对话框选中的原因
    public JDReasonDto getSelectedReason() {
        // Returns the first checked reason in adapter order, or null when nothing is checked or
        // the list is empty. The confirm button passes that null on to the listener.
        if (adapter.getItems() != null && !adapter.getItems().isEmpty()) {
            for (int position = 0; position < adapter.getCount(); position++) {
                if (adapter.getItem(position).isCheck()) {
                    return adapter.getItem(position);
                }
            }
        }
        return null;
    }

    // 设置对话框事件回调
    private OnReasonChosenListener listener;

    /**
     * Must be set before the confirm button can be pressed, because onClick calls it directly.
     */
    public void setReasonChosenListener(OnReasonChosenListener listener) {
        this.listener = listener;
    }

    // 设置对话框标题
    public void setTitle(String title) {
        // Takes effect only after onCreate, once titleView exists; an earlier call is dropped.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    // 设置对话框拒收原因列表
    public void setReasons(List<JDReasonDto> reasonItems) {
        // adapter is created in onCreate, so this must be called after show(). The reasons keep
        // their own check flags, so a reason passed in already checked stays selected.
        reasons.clear();
        reasons.addAll(reasonItems);
        adapter.replaceItems(reasonItems);
        adapter.notifyDataSetChanged();
    }

    // 获取事件回调对象
    public OnReasonChosenListener getReasonChosenListener() {
        return listener;
    }

    // 对话框事件点击回调
    public interface OnReasonChosenListener {
        void onReasonChosen(JDReasonDto reason4Send);
    }

    @Override
    public void onClick(View view) {
        // 如果是确认键，则返回原因并关闭对话框
        if (view == confirmButton) {
            getReasonChosenListener().onReasonChosen(getSelectedReason());
        } else if (view != deleteIcon) {
            return;
        }

        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jddelivery_dialog_choose_reason);
        // The back key and outside taps do not close it.
        setCancelable(false);
        initWindow();
        initViews();
    }
}
