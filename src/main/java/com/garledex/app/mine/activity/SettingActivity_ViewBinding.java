/*
 * Connects a SettingActivity to its layout with ButterKnife utilities. Three display views are
 * looked up, type-checked and written into the activity's fields. Six clickable rows each get a
 * debounced listener that forwards the clicked view to onViewClicked, which tells them apart by
 * id. The row views are also kept in fields so that unbind, which must run exactly once, can
 * remove the listeners and null both the activity's fields and the stored reference.
 */
package com.garledex.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garledex.app.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    private View view2131296691;
    private View view2131296705;
    private View view2131296376;
    private View view2131296724;
    private View view2131296712;
    private View view2131296682;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Searches from the window's decor view, so every id below must be present in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // Writes straight into the activity's package-private fields. A missing id, or a view of
        // another type, fails here with a message naming the field.
        target.tvMemory = Utils.findRequiredViewAsType(source, R.id.tv_memory, "field 'tvMemory'", TextView.class);
        target.versionName = Utils.findRequiredViewAsType(source, R.id.version_text, "field 'versionName'", TextView.class);
        target.ivMsgSetting = Utils.findRequiredViewAsType(source, R.id.iv_msg_setting, "field 'ivMsgSetting'", ImageView.class);
        // Every row shares the same onViewClicked target. Adding a row therefore means adding a
        // new id case in SettingActivity.onViewClicked as well as a lookup and listener here.
        view = Utils.findRequiredView(source, R.id.layout_clear, "method 'onViewClicked'");
        view2131296691 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_message_setting, "method 'onViewClicked'");
        view2131296705 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_loginOut, "method 'onViewClicked'");
        view2131296376 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_user_num, "method 'onViewClicked'");
        view2131296724 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_privacy, "method 'onViewClicked'");
        view2131296712 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_about, "method 'onViewClicked'");
        view2131296682 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the reference to a local so the activity's fields can still be cleared after
        // this.target is set to null. A second call throws before clearing anything.
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's view fields are null, so tvMemory, versionName and
        // ivMsgSetting must not be used after unbind.
        target.tvMemory = null;
        target.versionName = null;
        target.ivMsgSetting = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer keep it reachable.
        view2131296691.setOnClickListener(null);
        view2131296691 = null;
        view2131296705.setOnClickListener(null);
        view2131296705 = null;
        view2131296376.setOnClickListener(null);
        view2131296376 = null;
        view2131296724.setOnClickListener(null);
        view2131296724 = null;
        view2131296712.setOnClickListener(null);
        view2131296712 = null;
        view2131296682.setOnClickListener(null);
        view2131296682 = null;
    }
}
