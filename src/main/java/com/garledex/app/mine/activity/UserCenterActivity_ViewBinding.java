/*
 * Connects UserCenterActivity to its layout. It looks up the seven views the activity keeps in
 * fields, casts each to its declared type, and gives every tappable row a listener that calls
 * onViewClicked. The pay-password row is bound both as a field and as a click target. Each clicked
 * view is also held here so that unbind can detach its listener. unbind may run once; it nulls the
 * activity's fields and removes every listener.
 */
package com.garledex.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garledex.app.R;

public class UserCenterActivity_ViewBinding implements Unbinder {
  private UserCenterActivity target;

  private View view2131296709;

  private View view2131296706;

  private View view2131296685;

  private View view2131296689;

  private View view2131296690;

  private View view2131296720;

  private View view2131296687;

  @UiThread
  public UserCenterActivity_ViewBinding(UserCenterActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCenterActivity_ViewBinding(final UserCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field or method in that error.
    view = Utils.findRequiredView(source, R.id.layout_set_paypassword, "field 'layoutSetPaypassword' and method 'onViewClicked'");
    target.layoutSetPaypassword = Utils.castView(view, R.id.layout_set_paypassword, "field 'layoutSetPaypassword'", LinearLayout.class);
    view2131296720 = view;
    // DebouncingOnClickListener filters clicks repeated in quick succession before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These six views are only assigned to fields; none of them gets a listener.
    target.imagePhoto = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'imagePhoto'", ImageView.class);
    target.textNickName = Utils.findRequiredViewAsType(source, R.id.text_nickName, "field 'textNickName'", TextView.class);
    target.tvAuthState = Utils.findRequiredViewAsType(source, R.id.tv_auth_state, "field 'tvAuthState'", TextView.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tvCardNo'", TextView.class);
    target.tvSet = Utils.findRequiredViewAsType(source, R.id.tv_set, "field 'tvSet'", TextView.class);
    target.tvBind = Utils.findRequiredViewAsType(source, R.id.tv_bind, "field 'tvBind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_photo, "method 'onViewClicked'");
    view2131296709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_nickName, "method 'onViewClicked'");
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_auth, "method 'onViewClicked'");
    view2131296685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_card, "method 'onViewClicked'");
    view2131296689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_change_password, "method 'onViewClicked'");
    view2131296690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bind, "method 'onViewClicked'");
    view2131296687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterActivity target = this.target;
    // Because the first call nulls target, a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutSetPaypassword = null;
    target.imagePhoto = null;
    target.textNickName = null;
    target.tvAuthState = null;
    target.tvCardNo = null;
    target.tvSet = null;
    target.tvBind = null;

    // Removing each listener drops that listener's reference to the activity, and nulling the
    // field releases the view.
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
    view2131296709.setOnClickListener(null);
    view2131296709 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
    view2131296685.setOnClickListener(null);
    view2131296685 = null;
    view2131296689.setOnClickListener(null);
    view2131296689 = null;
    view2131296690.setOnClickListener(null);
    view2131296690 = null;
    view2131296687.setOnClickListener(null);
    view2131296687 = null;
  }
}
