/*
 * Shows the auto-grab switch, its time range and scene rows, and turns the feature on or off.
 * initViews asks the presenter for the current detail, and onAutoGrabDetail fills the views from
 * the reply. A tap on the switch either asks to confirm turning off, or fetches description text
 * and shows the open dialog. Agreeing calls setTurnOn, and the reply's status decides whether the
 * switch turns on or a hint dialog appears. isOpenAutoGrab and canTurnOnStatus are the shared
 * state that route the switch tap and the dialog's right button.
 */
package com.garledex.app.autograb.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garledex.app.R;
import com.garledex.app.autograb.bean.OpenAutoGrabResponse;
import com.garledex.app.autograb.bean.TurnOnResponse;
import com.garledex.app.autograb.presenter.AutoGrabPresenter;
import com.garledex.app.autograb.utils.AuthRouterUtil;
import com.garledex.app.autograb.view.AutoGrabView;
import com.garledex.app.autograb.widget.AutoGrabDialog;
import com.garledex.app.autograb.widget.AutoGrabTypeView;
import com.garledex.app.autograb.widget.AutoGrabTypeView_;
import com.garledex.app.autograb.widget.OpenAutoGrabView;
import com.garledex.app.widget.TipsDialog;

import java.util.ArrayList;
import java.util.List;

public class AutoGrabFragment extends AutoGrabView implements OpenAutoGrabView.OnOpenAutoGrabClickListener, AutoGrabDialog.OnTurnOffListener {
    @BindView(R.id.img_autograb)
    ImageView img_autograb;
    @BindView(R.id.layout_grabdetail)
    LinearLayout layout_grabdetail;
    @BindView(R.id.layout_grabview)
    LinearLayout layout_grabview;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    private AutoGrabDialog autoGrabDialog;
    private AutoGrabPresenter autoGrabPresenter;
    /**
     * Only setGrabStatus writes this flag; onViewClick reads it to choose between the turn-off
     * confirmation and the open flow.
     */
    private boolean isOpenAutoGrab;
    /**
     * The same list instance is cleared and refilled on each description reply, so the dialog
     * always receives this one list.
     */
    private List<String> grabDescResponse;

    @Override
    public void initViews() {
        goneHead();
        autoGrabPresenter = new AutoGrabPresenter(this);
        // The reply arrives in onAutoGrabDetail, which fills the views through initData.
        autoGrabPresenter.getGrabDetail();
        grabDescResponse = new ArrayList<>();
        // One dialog is created and reused; both its listeners call back into this fragment
        // (onAgree, onDismiss, onClickRight).
        autoGrabDialog = new AutoGrabDialog(getActivity(), mHeadView);
        autoGrabDialog.setOnTurnOffListener(this);
        autoGrabDialog.setOnOpenGrabListener(this);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.fragment_autograb;
    }

    @Override
    public void recovery() {

    }

    @Override
    public void setActions() {

    }

    @OnClick({R.id.img_autograb})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.img_autograb:

                // When on, confirm before turning off; when off, fetch the description first, and
                // its reply in onAutoGrabDesc opens the dialog.
                if (isOpenAutoGrab)
                    autoGrabDialog.showNormalDialog("您是否确认关闭自动接单功能？关闭后需手动进行接单");
                else
                    autoGrabPresenter.getGrabDesc();

                break;
        }
    }

    private void initData(final OpenAutoGrabResponse response) {
        // Only status 1 counts as enabled; for example, status 0 hides both detail layouts and
        // shows the unchecked icon.
        setGrabStatus(response.getStatus() == 1);
        tv_start_time.setText(response.getStartTime());
        tv_end_time.setText(response.getEndTime());
        initGrabView(response.getScenes());
    }

    private void showGrabDialog() {
        autoGrabDialog.showOpenAutoGrabDialog(grabDescResponse);
    }

    private void initGrabView(final List<OpenAutoGrabResponse.ScenesBean> list) {
        // Clearing first keeps rows from piling up when a detail reply arrives again; an empty
        // scene list leaves the container empty.
        layout_grabview.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // Adds one AutoGrabTypeView per scene, in list order.
            AutoGrabTypeView autoGrabTypeView = AutoGrabTypeView_.build(getActivity());
            autoGrabTypeView.setTypeView(list.get(i));
            layout_grabview.addView(autoGrabTypeView);
        }
    }


    @Override
    public void onAutoGrabTurnOff() {
        super.onAutoGrabTurnOff();
        // The switch turns off only when the turn-off result arrives, not when the button is
        // pressed.
        setGrabStatus(false);
    }

    @Override
    public void onAutoGrabTurnOn(TurnOnResponse turnOnResponse) {
        super.onAutoGrabTurnOn(turnOnResponse);
        // The response and its status are stored for onClickRight. Status 0 turns the switch on;
        // statuses 1, 3 and 9 show a hint through checkTrunOn and leave it off. In every case the
        // open dialog is then closed.
        this.turnOnResponse = turnOnResponse;
        canTurnOnStatus =  turnOnResponse.getStatus();
        checkTrunOn(turnOnResponse);
        if (canTurnOnStatus == 0) {
            setGrabStatus(true);
        }

        showOffGrabDialog();
    }

    private TurnOnResponse turnOnResponse;
    /**
     * Last turn-on status, 0 until a turn-on reply arrives; onClickRight branches on it.
     */
    int canTurnOnStatus;

    /**
     * 状态 1、3 弹出普通提示框，状态 9 弹出签约提示框
     */
    private void checkTrunOn(TurnOnResponse turnOnResponse) {
        if (turnOnResponse == null)
            return;

        int status = turnOnResponse.getStatus();
        switch (status) {
            case 1:
                autoGrabDialog.showNormalDialog(turnOnResponse.getHint());
                break;
            case 9:
                showSigningTipsDialog(turnOnResponse.getHint());
                break;
            case 3:
                autoGrabDialog.showNormalDialog(turnOnResponse.getHint());
                break;
            // Any other status, including 0, shows no dialog here.
            default:
                break;
        }
    }

    /**
     * Kept so that a tips dialog still on screen is closed before a new one replaces it, which
     * stops them stacking.
     */
    private TipsDialog tipsDialog;

    private void showSigningTipsDialog(String tips) {
        // A null hint shows nothing.
        if (tips == null)
            return;

        if (tipsDialog != null && tipsDialog.isShowing()) {
            tipsDialog.dismiss();
        }
        tipsDialog = new TipsDialog(mActivity);
        tipsDialog.setData(tips, "确定");
        tipsDialog.show();
    }

    @Override
    public void onAutoGrabDetail(OpenAutoGrabResponse response) {
        super.onAutoGrabDetail(response);
        initData(response);
    }

    @Override
    public void onAutoGrabDesc(List<String> data) {
        super.onAutoGrabDesc(data);
        // The contents are replaced, not appended, so the dialog lists only the latest lines.
        grabDescResponse.clear();
        grabDescResponse.addAll(data);
        showGrabDialog();
    }

    /**
     * Sets the flag, the visibility of both layouts and the switch icon together, so they stay in
     * agreement.
     */
    private void setGrabStatus(boolean status) {
        isOpenAutoGrab = status;
        layout_grabview.setVisibility(isOpenAutoGrab ? View.VISIBLE : View.GONE);
        layout_grabdetail.setVisibility(isOpenAutoGrab ? View.VISIBLE : View.GONE);
        img_autograb.setImageResource(isOpenAutoGrab ? R.mipmap.icon_bt : R.mipmap.icon_uncheck);
    }

    /**
     * 点击弹出框的同意
     */
    @Override
    public void onAgree() {
        //打开自动接单
        autoGrabPresenter.setTurnOn();
    }

    @Override
    public void onDismiss() {
        showOffGrabDialog();
    }

    private void showOffGrabDialog() {
        if (autoGrabDialog != null) {
            autoGrabDialog.setDismiss();
        }
    }

    @Override
    public void onClickRight() {
        // Status 1 opens authentication, and status 3 opens signing at the URL in the stored
        // response. Any other status, including 0 before any turn-on reply (as when confirming the
        // turn-off), calls setTurnOff.
        if (canTurnOnStatus == 1) {
            AuthRouterUtil.getInstance().ToAuth(getActivity());
        } else if (canTurnOnStatus == 3) {
            AuthRouterUtil.getInstance().ToSign(getActivity(), turnOnResponse.getUrl());
        } else
            autoGrabPresenter.setTurnOff();
    }
}
