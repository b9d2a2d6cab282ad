/*
 * Shows the signed-in user's profile screen and routes its menu taps. getContentViewResId builds
 * the HomePresenter. setActions then fills the header from the cached login UserInfo and asks the
 * presenter for the unread message count and the reward total, which come back through
 * getUnMessage and receiveTopMoney. onResume and the "update_info" transfer event refresh the same
 * views again. alreadyAuth, taken from that UserInfo, decides whether the contract and voucher
 * pages open or a real-name prompt appears, and one TwoBtnDialog field is shared by the call
 * prompt and that prompt.
 */
package com.garledex.app.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garledex.app.R;
import com.garledex.app.app.WZApplication;
import com.garledex.app.app.message.MessageNumHelper;
import com.garledex.app.autograb.utils.AuthRouterUtil;
import com.garledex.app.home.presenter.HomePresenter;
import com.garledex.app.home.view.HomeView;
import com.garledex.app.money.bean.HomeMoneyResponse;
import com.garledex.app.utils.PageUtils;
import com.garledex.app.utils.ResUtil;
import com.wz.viphrm.frame.base.bean.UserInfo;
import com.wz.viphrm.frame.network.image.ImageLoaderV4;
import com.wz.viphrm.frame.storage.db.DBCache;
import com.wz.viphrm.frame.tools.ButtonUtils;
import com.wz.viphrm.frame.tools.StringUtils;
import com.wz.viphrm.frame.transfer.TransferEvent;
import com.wz.viphrm.frame.widget.dialog.TwoBtnDialog;

import java.util.HashMap;

public class MineFragment extends HomeView {

    private String TAG = "我的";

    @BindView(R.id.iv_photo)
    ImageView mineIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_sign_no)
    TextView tvSignNo;

    private boolean alreadyAuth = false; //是否实名认证
    private int needToSign = 0; //是否需签合同
    /**
     * Holds whichever prompt is current; both dialog builders dismiss and release any earlier one
     * first, so this field refers to at most one dialog.
     */
    private TwoBtnDialog mTwoBtnDialog = null;

    @BindView(R.id.show_new)
    ImageView showNew;
    @BindView(R.id.collection_voucher_amount)
    TextView collectionVoucherAmount;

    @Override
    public int getContentViewResId() {
        setStatusBarFull(true, R.color.white);
        // The presenter is created here because setActions uses it without a null check.
        mPresenter = new HomePresenter(this);
        return R.layout.fragment_mine;
    }

    /**
     * Last value read from the "show_new" cache key; only checkShow assigns it.
     */
    private String ifNew = "0";
    private HomePresenter mPresenter;
    @BindView(R.id.moneyBagTips)
    ImageView moneyBagTips;
    @BindView(R.id.moneyBagNum)
    TextView moneyBagNum;

    @Override
    public void initViews() {
        setWhiteHead(-1, "我的", R.mipmap.icon_my_setting, false);
        mActivity.setStatusBarTextDark();
    }

    @Override
    public void setActions() {
        // checkShow and updateInfo read local state only, while the two presenter requests answer
        // later through receiveTopMoney and getUnMessage.
        checkShow();
        updateInfo();

        mPresenter.getUnreadMessageCount();
        mPresenter.getMoneyTopData("");

    }

    @Override
    public void receiveTopMoney(HomeMoneyResponse data) {
        // Both view updates are posted with runOnUiThread, so they run on the main thread
        // whichever thread delivers the response.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The tip icon appears only for a positive amount. For example, "12.50" shows it
                // with the text "12.50", "0" hides it but still shows "0", and null or empty hides
                // it and shows "0.00".
                if(!TextUtils.isEmpty(data.rewardAmount)&&Double.parseDouble(data.rewardAmount)>0){
                    moneyBagTips.setVisibility(View.VISIBLE);
                }else{
                    moneyBagTips.setVisibility(View.GONE);
                }
                moneyBagNum.setText(TextUtils.isEmpty(data.rewardAmount)?"0.00":data.rewardAmount);
            }
        });
    }

    /**
     * The "show_new" cache flag drives the help badge. "1" is written when help is opened and
     * keeps the badge hidden. Any other value, such as no entry, leaves the badge as it is.
     */
    private void checkShow() {
        ifNew = DBCache.getInstance(WZApplication.getInstance()).getCache("show_new");
        if ("1".equals(ifNew)) {
            showNew.setVisibility(View.GONE);
        } else if ("0".equals(ifNew)) {
            showNew.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the avatar, phone, name, real-name badge and pending-contract line from the cached
     * login UserInfo. A null user leaves every view untouched, and any exception ends the update
     * at that step without showing an error.
     */
    private void updateInfo() {

        try {
            UserInfo userInfo = WZApplication.getInstance().getLoginUserInfo();
            if (userInfo != null) {
                if (!TextUtils.isEmpty(userInfo.picture)) {
                    // The avatar is only loaded when a picture URL exists, so the layout's own
                    // image stays otherwise; default_photo is handed to the loader together with
                    // the URL.
                    ImageLoaderV4.getInstance().displayCircleImage(mContext, userInfo.picture, mineIcon, R.mipmap.default_photo);
                }
                // The number needs more than 10 characters, so an 11-digit value passes while
                // shorter ones keep the previous text.
                if (userInfo.mobile != null && !userInfo.mobile.equals("") && userInfo.mobile.length() > 10) {
                    String phone = StringUtils.getPhoneNumber(userInfo.mobile);
                    tvPhone.setText(phone);
                }
                // alreadyAuth is only ever set to true, here and in updateUI, so once the user is
                // seen as verified it stays true for this fragment instance.
                if (1 == userInfo.isRealNameAuth) {
                    alreadyAuth = true;
                }
                tvName.setText(TextUtils.isEmpty(userInfo.nickName) ? "未设置昵称" : userInfo.nickName);
                tvAuthor.setBackgroundResource(1 == userInfo.isRealNameAuth ? R.drawable.shape_vetify_greenname : R.drawable.shape_vetify_name);
                tvAuthor.setText(1 == userInfo.isRealNameAuth ? "已实名" : "未实名");

                // For example, contractNum 2 shows the line with the count 2 in it, and 0 or a
                // negative value hides it.
                if (userInfo.contractNum > 0) {
                    tvSignNo.setVisibility(View.VISIBLE);

                    tvSignNo.setText("您有" + userInfo.contractNum + "份待签合同");


                } else {
                    tvSignNo.setVisibility(View.GONE);
                }


            }

        } catch (Exception e) {
        }
    }

    @Override
    public void getUnMessage(int unreadCount) {
        // Only a yes/no is passed to MessageNumHelper; the count itself is not shown on this
        // screen.
        MessageNumHelper.getInstance().setHasMsg(unreadCount > 0);
    }

    /**
     * Each branch first drops a fast repeat tap through ButtonUtils.isFastDoubleClick and then
     * opens a route through PageUtils. Web pages share the "main/web_webpage" route with url,
     * title and close entries, where title and close are left empty.
     */
    @OnClick({R.id.layout_photo, R.id.ll_my_insurance, R.id.ll_my_contrat, R.id.ll_require, R.id.ll_submit, R.id.ll_question, R.id.ll_rule, R.id.ll_call, R.id.ll_collection_voucher, R.id.ll_platform_reward})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_photo:
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                PageUtils.go2Page(mActivity,  "main/user_center");
                break;
            case R.id.ll_my_insurance:
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                HashMap<String, String> insurance = new HashMap<>();
                insurance.put("url", "https://cdn.app.example/serviceIntroduction");
                insurance.put("title", "");
                insurance.put("close","");
                PageUtils.go2Page(mActivity, "main/web_webpage", insurance);
                break;
            case R.id.ll_my_contrat:
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }

                // The contract list opens only after real-name verification; otherwise the
                // verification prompt is shown instead.
                if (alreadyAuth) {
                    HashMap<String, String> contract = new HashMap<>();
                    contract.put("url", "https://cdn.app.example/contractcountlist");
                    contract.put("title", "");
                    contract.put("close","");
                    PageUtils.go2Page(mActivity, "main/web_webpage", contract);
                } else {//未实名
                    showRealNameDialog();
                }
                break;
            case R.id.ll_require:
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }

                PageUtils.go2Page(mActivity,  "main/mission_require");
                break;
            case R.id.ll_submit:
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                HashMap<String, String> feedback = new HashMap<>();
                feedback.put("url", "https://cdn.app.example/feedback");
                feedback.put("title", "");
                feedback.put("close","");
                PageUtils.go2Page(mActivity, "main/web_webpage", feedback);
                break;
            case R.id.ll_question:
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                HashMap<String, String> help = new HashMap<>();
                help.put("url", "https://cdn.app.example/help");
                help.put("title", "");
                help.put("close","");
                PageUtils.go2Page(mActivity, "main/web_webpage", help);
                // Hides the badge at once and stores "1", which checkShow reads on the next
                // setActions to keep it hidden.
                showNew.setVisibility(View.GONE);
                DBCache.getInstance(WZApplication.getInstance()).addCache("show_new", "1");
                break;
            case R.id.ll_rule:
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                HashMap<String, String> ruleList = new HashMap<>();
                ruleList.put("url", "https://cdn.app.example/rulelist");
                ruleList.put("title", "");
                ruleList.put("close","");
                PageUtils.go2Page(mActivity,  "main/web_webpage", ruleList);
                break;
            case R.id.ll_call:
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                // Any earlier dialog, including a real-name prompt, is dismissed and released
                // before this one replaces it in the shared field.
                if (mTwoBtnDialog != null) {
                    if (mTwoBtnDialog.isShowing()) {
                        mTwoBtnDialog.dismiss();
                    }
                    mTwoBtnDialog = null;
                }
                mTwoBtnDialog = new TwoBtnDialog(mContext);
                mTwoBtnDialog.setBackClose(false);//返回键点击取消
                mTwoBtnDialog.setClickDismiss(false);//是否点击任意处弹框消失
                mTwoBtnDialog.setCenter(true);//文字是否居中显示
                // Outside taps do not cancel the dialog, so only its two buttons close it.
                mTwoBtnDialog.setCanceledOnTouchOutside(false);
                mTwoBtnDialog.setData("400-000-0000", "", "取消", "拨打", new TwoBtnDialog.TwoBtnDialogListener() {
                    @Override
                    public void onLeftBtnClick() {
                        mTwoBtnDialog.dismiss();
                    }

                    @Override
                    public void onRightBtnClick() {
                        // Checked again because the dialog button is a separate tap from the menu
                        // row.
                        if (ButtonUtils.isFastDoubleClick()) {
                            return;
                        }
                        mTwoBtnDialog.dismiss();
                        // ACTION_DIAL opens the dialer without placing the call, and the number
                        // dialled comes from the phone_number string resource, not from the text
                        // shown in the dialog.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ResUtil.getString(R.string.phone_number)));
                        // NEW_TASK lets startActivity work even when mContext is not an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                });
                mTwoBtnDialog.show();
                break;
            case R.id.ll_collection_voucher:
                // Same gate as the contract entry, written as a positive check instead of an early
                // return.
                if (!ButtonUtils.isFastDoubleClick()) {
                    if (alreadyAuth) {
                        HashMap<String, String> contract = new HashMap<>();
                        contract.put("url", "https://cdn.app.example/receivingvoucher");
                        contract.put("title", "");
                        contract.put("close","");
                        PageUtils.go2Page(mActivity, "main/web_webpage", contract);
                    } else {//未实名
                        showRealNameDialog();
                    }
                }
                break;
            case R.id.ll_platform_reward:
                if (!ButtonUtils.isFastDoubleClick()) {
                    PageUtils.go2Page(mActivity,  "main/reward");
                }
                break;
            default:
                break;
        }
    }
    /**
     * Replaces any current dialog with a prompt whose right button dismits nothing else but the
     * prompt itself and then passes mActivity to AuthRouterUtil to begin verification; outside
     * taps do not cancel it.
     */
    private void showRealNameDialog() {
        if (mTwoBtnDialog != null) {
            if (mTwoBtnDialog.isShowing()) {
                mTwoBtnDialog.dismiss();
            }
            mTwoBtnDialog = null;
        }
        mTwoBtnDialog = new TwoBtnDialog(mContext);
        mTwoBtnDialog.setBackClose(false);//返回键点击取消
        mTwoBtnDialog.setClickDismiss(false);//是否点击任意处弹框消失
        mTwoBtnDialog.setCenter(true);//文字是否居中显示
        mTwoBtnDialog.setCanceledOnTouchOutside(false);
        mTwoBtnDialog.setData("请先进行实名认证", "", "取消", "去实名", new TwoBtnDialog.TwoBtnDialogListener() {
            @Override
            public void onLeftBtnClick() {
                mTwoBtnDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                mTwoBtnDialog.dismiss();
                AuthRouterUtil.getInstance().ToAuth(mActivity);
            }
        });
        mTwoBtnDialog.show();
    }

    @Override
    public void onHeadRightClick() {
        super.onHeadRightClick();
        // The header's right icon, set to the settings icon in initViews, opens the user settings
        // route.
        PageUtils.go2Page(mActivity,  "main/user_setting");
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so counts changed on other pages show up here.
        updateUI();
    }

    /**
     * Sets the same fields as updateInfo except the avatar, plus the pending-voucher line from
     * receiptNum. It runs on each resume, while updateInfo runs in setActions and on the
     * "update_info" event.
     */
    private void updateUI() {
        try {
            UserInfo userInfo = WZApplication.getInstance().getLoginUserInfo();
            if (userInfo != null) {
                if (userInfo.mobile != null && !userInfo.mobile.equals("") && userInfo.mobile.length() > 10) {
                    String phone = StringUtils.getPhoneNumber(userInfo.mobile);
                    tvPhone.setText(phone);
                }
                if (1 == userInfo.isRealNameAuth) {
                    alreadyAuth = true;
                }
                tvName.setText(TextUtils.isEmpty(userInfo.nickName) ? "未设置昵称" : userInfo.nickName);
                tvAuthor.setBackgroundResource(1 == userInfo.isRealNameAuth ? R.drawable.shape_vetify_greenname : R.drawable.shape_vetify_name);
                tvAuthor.setText(1 == userInfo.isRealNameAuth ? "已实名" : "未实名");

                if (userInfo.contractNum > 0) {
                    tvSignNo.setVisibility(View.VISIBLE);

                    tvSignNo.setText("您有" + userInfo.contractNum + "份待签合同");


                } else {
                    tvSignNo.setVisibility(View.GONE);
                }

                // For example, receiptNum 3 shows the voucher line with 3 in it, and 0 hides it.
                if (userInfo.receiptNum > 0) {
                    collectionVoucherAmount.setVisibility(View.VISIBLE);
                    collectionVoucherAmount.setText("您有" + userInfo.receiptNum + "份待签凭证");
                } else {
                    collectionVoucherAmount.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
        }
    }


    @Override
    public void onEventTransfer(TransferEvent event) {
        super.onEventTransfer(event);
        switch (event.eventKey) {
            // The "message" event takes no action here beyond the superclass handling.
            case "message":
                break;
            case "update_info":
                // The refresh happens only when isCreate is set, so the event does nothing before
                // then.
                if (isCreate) {
                    updateInfo();
                }
                break;
        }
    }

    @Override
    public void recovery() {

    }


}
