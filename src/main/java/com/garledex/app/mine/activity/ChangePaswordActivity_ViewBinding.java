/*
 * Finds the change-password screen's views by id under a root view and stores them in the
 * activity's fields. It also routes clicks on the change button to onViewClicked through a
 * debouncing listener. unbind nulls each field and detaches the listener, and may succeed only
 * once.
 */
package com.garledex.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garledex.app.R;

public class ChangePaswordActivity_ViewBinding implements Unbinder {
  private ChangePaswordActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View btChangeClickView;

  @UiThread
  public ChangePaswordActivity_ViewBinding(ChangePaswordActivity target) {
    // The decor view is the search root, so every id in the activity's window is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePaswordActivity_ViewBinding(final ChangePaswordActivity target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is missing from the layout or the view has a
    // different type, instead of leaving a null field.
    target.textInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'textInfo'", TextView.class);
    target.layoutHint = Utils.findRequiredViewAsType(source, R.id.layout_hint, "field 'layoutHint'", LinearLayout.class);
    target.editOldPassword = Utils.findRequiredViewAsType(source, R.id.edit_old_password, "field 'editOldPassword'", EditText.class);
    target.boxOldPassword = Utils.findRequiredViewAsType(source, R.id.box_old_password, "field 'boxOldPassword'", CheckBox.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
    target.boxPassword = Utils.findRequiredViewAsType(source, R.id.box_password, "field 'boxPassword'", CheckBox.class);
    target.editPasswordAgain = Utils.findRequiredViewAsType(source, R.id.edit_password_again, "field 'editPasswordAgain'", EditText.class);
    target.boxPasswordAgain = Utils.findRequiredViewAsType(source, R.id.box_password_again, "field 'boxPasswordAgain'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_change, "field 'btChange' and method 'onViewClicked'");
    target.btChange = Utils.castView(view, R.id.bt_change, "field 'btChange'", Button.class);
    btChangeClickView = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap sends at most one
    // password update.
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
    ChangePaswordActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields makes a repeated unbind throw at the check above.
    this.target = null;

    target.textInfo = null;
    target.layoutHint = null;
    target.editOldPassword = null;
    target.boxOldPassword = null;
    target.editPassword = null;
    target.boxPassword = null;
    target.editPasswordAgain = null;
    target.boxPasswordAgain = null;
    target.btChange = null;

    // Detaching the listener releases the captured activity from the button view.
    btChangeClickView.setOnClickListener(null);
    btChangeClickView = null;
  }
}
