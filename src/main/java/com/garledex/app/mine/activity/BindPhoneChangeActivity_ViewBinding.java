/*
 * Finds the bind-phone screen's views by id under a root view and stores them in the activity's
 * fields. It routes clicks on the get-code and change buttons to the activity's onViewClicked
 * through debouncing listeners. The constructor fills the fields and keeps both button views.
 * unbind clears the fields and listeners and may succeed only once.
 */
package com.garledex.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garledex.app.R;

public class BindPhoneChangeActivity_ViewBinding implements Unbinder {
  private BindPhoneChangeActivity target;

  /**
   * Kept only so unbind can detach this button's listener; the activity field is nulled
   * separately.
   */
  private View btnGetCodeClickView;

  private View btChangeClickView;

  @UiThread
  public BindPhoneChangeActivity_ViewBinding(BindPhoneChangeActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneChangeActivity_ViewBinding(final BindPhoneChangeActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent or the view is of another
    // type, so a layout change fails here at bind time.
    target.imageStep = Utils.findRequiredViewAsType(source, R.id.image_step, "field 'imageStep'", ImageView.class);
    target.textInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'textInfo'", TextView.class);
    target.layoutHint = Utils.findRequiredViewAsType(source, R.id.layout_hint, "field 'layoutHint'", LinearLayout.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    btnGetCodeClickView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, so a double tap cannot start
    // two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_change, "field 'btChange' and method 'onViewClicked'");
    target.btChange = Utils.castView(view, R.id.bt_change, "field 'btChange'", Button.class);
    btChangeClickView = view;
    // Both buttons share onViewClicked, which must tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    BindPhoneChangeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared first, so a second unbind hits the check above and throws instead of
    // running on nulled fields.
    this.target = null;

    target.imageStep = null;
    target.textInfo = null;
    target.layoutHint = null;
    target.editPhone = null;
    target.editCode = null;
    target.btnGetCode = null;
    target.btChange = null;

    // Removing the listener stops the anonymous listener, which captures target, from keeping the
    // activity reachable through the view.
    btnGetCodeClickView.setOnClickListener(null);
    btnGetCodeClickView = null;
    btChangeClickView.setOnClickListener(null);
    btChangeClickView = null;
  }
}
