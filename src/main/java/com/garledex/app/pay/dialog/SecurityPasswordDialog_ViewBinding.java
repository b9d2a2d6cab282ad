/*
 * Binds a SecurityPasswordDialog to its views. The constructor looks up three display fields under
 * a source view and stores them on the dialog. It then wires thirteen clickable views: the close
 * image, layout_0 to layout_9, the forget text and the remove layout. Each forwards its click to
 * the dialog's one onViewClick method, which has to tell them apart by view id. The binding keeps
 * its own reference to every clickable view so that unbind can detach the listeners later. unbind
 * may run once after construction; a second call throws.
 */
package com.garledex.app.pay.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garledex.app.R;
import com.wz.viphrm.frame.widget.edit.PasswordEditText;

public class SecurityPasswordDialog_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can null the dialog's fields. Setting it to null is what marks the binding
   * as cleared, so a second unbind fails.
   */
  private SecurityPasswordDialog target;

  /**
   * Clickable views are kept here rather than on the dialog, because the dialog has no field for
   * them and unbind needs a handle to remove each listener.
   */
  private View imgCloseView;

  private View layout1View;

  private View layout2View;

  private View layout3View;

  private View layout4View;

  private View layout5View;

  private View layout6View;

  private View layout7View;

  private View layout8View;

  private View layout9View;

  private View layout0View;

  private View textForgetView;

  private View layoutRemoveView;

  /**
   * Uses the dialog window's decor view as the search root. The dialog's content must already be
   * set, or the required lookups below find nothing and throw.
   */
  @UiThread
  public SecurityPasswordDialog_ViewBinding(SecurityPasswordDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException, naming the field or method in its message, when the
   * id is missing. A layout that lacks any of these views therefore fails at bind time rather than
   * at the first click.
   */
  @UiThread
  public SecurityPasswordDialog_ViewBinding(final SecurityPasswordDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also casts to the given class and fails with the field named if the
    // view has a different type.
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTitleText'", TextView.class);
    target.mPriceText = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'mPriceText'", TextView.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.password_edit_text, "field 'mPasswordEditText'", PasswordEditText.class);
    // The local `view` is reused for every clickable view, so each one is copied into its own
    // field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClick'");
    imgCloseView = view;
    // DebouncingOnClickListener ignores further clicks, on this or any other debounced view, until
    // a re-enable it posts to the main thread has run. A fast double tap therefore reaches
    // onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // All ten layout_N views share the same handler, so onViewClick can only distinguish them
    // through v.getId().
    view = Utils.findRequiredView(source, R.id.layout_1, "method 'onViewClick'");
    layout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_2, "method 'onViewClick'");
    layout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_3, "method 'onViewClick'");
    layout3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_4, "method 'onViewClick'");
    layout4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_5, "method 'onViewClick'");
    layout5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_6, "method 'onViewClick'");
    layout6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_7, "method 'onViewClick'");
    layout7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_8, "method 'onViewClick'");
    layout8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_9, "method 'onViewClick'");
    layout9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_0, "method 'onViewClick'");
    layout0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The forget text and the remove layout are wired the same way and also land in onViewClick.
    view = Utils.findRequiredView(source, R.id.text_forget, "method 'onViewClick'");
    textForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_remove, "method 'onViewClick'");
    layoutRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Clears target first, so a repeat call throws before touching anything. After this the dialog's
   * three bound fields are null, and later code in the dialog must not use them.
   */
  @Override
  @CallSuper
  public void unbind() {
    SecurityPasswordDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleText = null;
    target.mPriceText = null;
    target.mPasswordEditText = null;

    // Each listener is removed before its field is nulled, because that field is the binding's
    // only handle to the view.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    layout1View.setOnClickListener(null);
    layout1View = null;
    layout2View.setOnClickListener(null);
    layout2View = null;
    layout3View.setOnClickListener(null);
    layout3View = null;
    layout4View.setOnClickListener(null);
    layout4View = null;
    layout5View.setOnClickListener(null);
    layout5View = null;
    layout6View.setOnClickListener(null);
    layout6View = null;
    layout7View.setOnClickListener(null);
    layout7View = null;
    layout8View.setOnClickListener(null);
    layout8View = null;
    layout9View.setOnClickListener(null);
    layout9View = null;
    layout0View.setOnClickListener(null);
    layout0View = null;
    textForgetView.setOnClickListener(null);
    textForgetView = null;
    layoutRemoveView.setOnClickListener(null);
    layoutRemoveView = null;
  }
}
