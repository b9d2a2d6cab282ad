/*
 * Connects a MissionDetailActivity to its layout. The constructor looks up every required view
 * under a root and assigns it to the matching activity field. Six of those views get a click
 * listener that calls the activity's onViewClicked with the clicked view, and six View fields keep
 * those views so that unbind can detach the listeners. unbind nulls every field it set and removes
 * the listeners, and it may be called only once per binding.
 */
package com.garledex.app.mission.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garledex.app.R;
import com.garledex.app.home.widget.MyRecycleView;

public class MissionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null here marks the binding as already cleared.
   */
  private MissionDetailActivity target;

  /**
   * These six fields each hold one clickable view found in the constructor, so unbind can reach it
   * again without a lookup.
   */
  private View view2131296360;

  private View view2131296353;

  private View view2131296350;

  private View view2131296793;

  private View view2131296935;

  private View view2131296861;

  @UiThread
  public MissionDetailActivity_ViewBinding(MissionDetailActivity target) {
    // Binds against the window's decor view, so every id is searched in the activity's whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root, so the same bindings can be made against any view tree that contains
   * these ids.
   */
  @UiThread
  public MissionDetailActivity_ViewBinding(final MissionDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw view long enough to cast it into a field,
    // save it and attach a listener.
    View view;
    // Each required lookup throws instead of leaving a null field if the id is missing from source
    // or the view has another type, so the layout must contain all of these ids.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.people, "field 'tvPeople'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPositionName = Utils.findRequiredViewAsType(source, R.id.tv_position_name, "field 'tvPositionName'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.pay_time = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'pay_time'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPickAddress = Utils.findRequiredViewAsType(source, R.id.tv_pick_address, "field 'tvPickAddress'", TextView.class);
    target.tvPickAddress2 = Utils.findRequiredViewAsType(source, R.id.tv_pick_address2, "field 'tvPickAddress2'", TextView.class);
    target.tvStartDistance = Utils.findRequiredViewAsType(source, R.id.tv_start_distance, "field 'tvStartDistance'", TextView.class);
    target.tvStartDistance2 = Utils.findRequiredViewAsType(source, R.id.tv_start_distance2, "field 'tvStartDistance2'", TextView.class);
    target.tvJobScrip = Utils.findRequiredViewAsType(source, R.id.tv_job_scrip, "field 'tvJobScrip'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    // Cast to the project's own MyRecycleView class, so the layout must use that class for this
    // id.
    target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.grid_recycler, "field 'myRecycleView'", MyRecycleView.class);
    // The description names both the field and the method, so a failure message says which binding
    // broke.
    view = Utils.findRequiredView(source, R.id.bt_take_job, "field 'btTakeJob' and method 'onViewClicked'");
    // castView turns the view found above into a Button without searching again.
    target.btTakeJob = Utils.castView(view, R.id.bt_take_job, "field 'btTakeJob'", Button.class);
    view2131296360 = view;
    // A debouncing listener ignores further clicks until a reset posted to the main thread has
    // run, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onViewClicked and pass the clicked view, leaving the
        // activity to branch on it.
        target.onViewClicked(p0);
      }
    });
    // Plain fields between the clickable ones are only assigned; no listener is attached to them.
    target.redBag = Utils.findRequiredViewAsType(source, R.id.redBag, "field 'redBag'", ImageView.class);
    // bt_ok and bt_cancel are wired the same way as bt_take_job, each with its own listener
    // instance.
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onViewClicked'");
    target.btOk = Utils.castView(view, R.id.bt_ok, "field 'btOk'", Button.class);
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'onViewClicked'");
    target.btCancel = Utils.castView(view, R.id.bt_cancel, "field 'btCancel'", Button.class);
    view2131296350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
    target.offineAddress = Utils.findRequiredViewAsType(source, R.id.offine_address, "field 'offineAddress'", TextView.class);
    target.offineAddress2 = Utils.findRequiredViewAsType(source, R.id.offine_address2, "field 'offineAddress2'", TextView.class);
    target.rlOnline = Utils.findRequiredViewAsType(source, R.id.rl_online, "field 'rlOnline'", RelativeLayout.class);
    // The location row is both a field and a click target; location2 below is only a field.
    view = Utils.findRequiredView(source, R.id.location, "field 'location' and method 'onViewClicked'");
    target.location = Utils.castView(view, R.id.location, "field 'location'", RelativeLayout.class);
    view2131296793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // location2 and the task state rows below are looked up without listeners; only six views in
    // this constructor get one.
    target.location2 = Utils.findRequiredViewAsType(source, R.id.location2, "field 'location2'", RelativeLayout.class);
    target.taskState = Utils.findRequiredViewAsType(source, R.id.task_state, "field 'taskState'", TextView.class);
    target.rlTaskState = Utils.findRequiredViewAsType(source, R.id.rl_task_state, "field 'rlTaskState'", RelativeLayout.class);
    target.rlPayTime = Utils.findRequiredViewAsType(source, R.id.rl_pay_time, "field 'rlPayTime'", RelativeLayout.class);
    // rl_contract follows the same find, cast, save and listen steps.
    view = Utils.findRequiredView(source, R.id.rl_contract, "field 'rlContract' and method 'onViewClicked'");
    target.rlContract = Utils.castView(view, R.id.rl_contract, "field 'rlContract'", RelativeLayout.class);
    view2131296935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cancelReason = Utils.findRequiredViewAsType(source, R.id.cancel_reason, "field 'cancelReason'", TextView.class);
    target.rlCancelReason = Utils.findRequiredViewAsType(source, R.id.rl_cancel_reason, "field 'rlCancelReason'", RelativeLayout.class);
    target.cancelTime = Utils.findRequiredViewAsType(source, R.id.cancel_time, "field 'cancelTime'", TextView.class);
    target.rlCancelTime = Utils.findRequiredViewAsType(source, R.id.rl_cancel_time, "field 'rlCancelTime'", RelativeLayout.class);
    target.state_line = Utils.findRequiredViewAsType(source, R.id.state_line, "field 'state_line'", LinearLayout.class);
    target.tv_finish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    target.tv_job_things = Utils.findRequiredViewAsType(source, R.id.tv_job_things, "field 'tv_job_things'", TextView.class);
    target.tv_await = Utils.findRequiredViewAsType(source, R.id.tv_await, "field 'tv_await'", TextView.class);
    target.tv_watingpay = Utils.findRequiredViewAsType(source, R.id.tv_watingpay, "field 'tv_watingpay'", TextView.class);
    target.tv_payed = Utils.findRequiredViewAsType(source, R.id.tv_payed, "field 'tv_payed'", TextView.class);
    target.red_rl = Utils.findRequiredViewAsType(source, R.id.red_rl, "field 'red_rl'", RelativeLayout.class);
    target.rlTaskSend = Utils.findRequiredViewAsType(source, R.id.rl_task_send, "field 'rlTaskSend'", RelativeLayout.class);
    target.tvTaskSend = Utils.findRequiredViewAsType(source, R.id.tv_task_send, "field 'tvTaskSend'", TextView.class);
    target.arrow1 = Utils.findRequiredViewAsType(source, R.id.arrow1, "field 'arrow1'", ImageView.class);
    target.arrow2 = Utils.findRequiredViewAsType(source, R.id.arrow2, "field 'arrow2'", ImageView.class);
    target.arrow3 = Utils.findRequiredViewAsType(source, R.id.arrow3, "field 'arrow3'", ImageView.class);
    target.arrow4 = Utils.findRequiredViewAsType(source, R.id.arrow4, "field 'arrow4'", ImageView.class);
    // Arrow, point and line views are each looked up by their own id; a layout missing any one of
    // them fails the whole binding.
    target.point1 = Utils.findRequiredViewAsType(source, R.id.point1, "field 'point1'", ImageView.class);
    target.point2 = Utils.findRequiredViewAsType(source, R.id.point2, "field 'point2'", ImageView.class);
    target.point3 = Utils.findRequiredViewAsType(source, R.id.point3, "field 'point3'", ImageView.class);
    target.point4 = Utils.findRequiredViewAsType(source, R.id.point4, "field 'point4'", ImageView.class);
    // The line fields use findRequiredView without a type, so any View with these ids is accepted.
    target.line1Right = Utils.findRequiredView(source, R.id.line1_right, "field 'line1Right'");
    target.line2Left = Utils.findRequiredView(source, R.id.line2_left, "field 'line2Left'");
    target.line2Right = Utils.findRequiredView(source, R.id.line2_right, "field 'line2Right'");
    target.line3Left = Utils.findRequiredView(source, R.id.line3_left, "field 'line3Left'");
    target.line3Right = Utils.findRequiredView(source, R.id.line3_right, "field 'line3Right'");
    target.line4Left = Utils.findRequiredView(source, R.id.line4_left, "field 'line4Left'");
    // The address_line id is stored in the field named line.
    target.line = Utils.findRequiredView(source, R.id.address_line, "field 'line'");
    target.thing_line = Utils.findRequiredView(source, R.id.thing_line, "field 'thing_line'");
    target.thing_layout = Utils.findRequiredViewAsType(source, R.id.thing_layout, "field 'thing_layout'", LinearLayout.class);
    // The payDetail view goes into the field textView and must be a TextView.
    view = Utils.findRequiredView(source, R.id.payDetail, "field 'textView' and method 'onViewClicked'");
    target.textView = Utils.castView(view, R.id.payDetail, "field 'textView'", TextView.class);
    view2131296861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.payMoney = Utils.findRequiredViewAsType(source, R.id.payMoney, "field 'payMoney'", TextView.class);
    target.payDate = Utils.findRequiredViewAsType(source, R.id.payDate, "field 'payDate'", TextView.class);
    target.payInfoView = Utils.findRequiredViewAsType(source, R.id.payInfoView, "field 'payInfoView'", LinearLayout.class);
    target.headTaskView = Utils.findRequiredViewAsType(source, R.id.headTaskView, "field 'headTaskView'", LinearLayout.class);
    target.headTaskViewLine = Utils.findRequiredViewAsType(source, R.id.headTaskViewLine, "field 'headTaskViewLine'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local before nulling the field lets the rest of the method clear the
    // activity's fields after the binding is marked cleared.
    MissionDetailActivity target = this.target;
    // A second call throws rather than touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field assigned in the constructor is nulled here, so the activity keeps no view
    // references after unbind; a new field bound above needs a matching line here.
    target.tvName = null;
    target.tvPeople = null;
    target.tvPrice = null;
    target.tvPositionName = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.pay_time = null;
    target.tvTime = null;
    target.tvPickAddress = null;
    target.tvPickAddress2 = null;
    target.tvStartDistance = null;
    target.tvStartDistance2 = null;
    target.tvJobScrip = null;
    target.tvCompanyName = null;
    target.tvNo = null;
    target.myRecycleView = null;
    // Clearing btTakeJob nulls only the field; its listener is detached separately below through
    // view2131296360.
    target.btTakeJob = null;
    target.redBag = null;
    target.btOk = null;
    target.btCancel = null;
    target.rlBottom = null;
    target.offineAddress = null;
    target.offineAddress2 = null;
    target.rlOnline = null;
    target.location = null;
    target.location2 = null;
    target.taskState = null;
    target.rlTaskState = null;
    target.rlPayTime = null;
    target.rlContract = null;
    target.cancelReason = null;
    target.rlCancelReason = null;
    target.cancelTime = null;
    target.rlCancelTime = null;
    target.state_line = null;
    target.tv_finish = null;
    target.tv_job_things = null;
    target.tv_await = null;
    target.tv_watingpay = null;
    target.tv_payed = null;
    target.red_rl = null;
    target.rlTaskSend = null;
    target.tvTaskSend = null;
    target.arrow1 = null;
    target.arrow2 = null;
    target.arrow3 = null;
    target.arrow4 = null;
    target.point1 = null;
    target.point2 = null;
    target.point3 = null;
    target.point4 = null;
    target.line1Right = null;
    target.line2Left = null;
    target.line2Right = null;
    target.line3Left = null;
    target.line3Right = null;
    target.line4Left = null;
    target.line = null;
    target.thing_line = null;
    target.thing_layout = null;
    target.textView = null;
    target.payMoney = null;
    target.payDate = null;
    target.payInfoView = null;
    target.headTaskView = null;
    target.headTaskViewLine = null;

    // Each listener captures target, so each one is removed from its view and the saved view
    // reference is dropped, in the order the views were bound.
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    view2131296350.setOnClickListener(null);
    view2131296350 = null;
    view2131296793.setOnClickListener(null);
    view2131296793 = null;
    view2131296935.setOnClickListener(null);
    view2131296935 = null;
    view2131296861.setOnClickListener(null);
    // After this the binding holds no views and its target is null.
    view2131296861 = null;
  }
}
