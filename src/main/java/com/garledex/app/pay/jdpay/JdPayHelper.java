/*
 * Starts a JD Pay authorisation through one shared JDPayAuthor and turns the returning activity
 * result into a LocalPageBackBean code and message. getInstance lazily creates the single helper,
 * and its constructor also creates the JDPayAuthor. jdPay recreates the JDPayAuthor if it is null.
 * payResult takes the requestCode, resultCode and Intent of the activity result.
 */
package com.garledex.app.pay.jdpay;

import android.app.Activity;
import android.content.Intent;

import com.garledex.app.bridge.bean.LocalPageBackBean;
import com.garledex.app.utils.GsonUtil;
import com.jdpaysdk.author.JDPayAuthor;
import com.orhanobut.logger.Logger;

public class JdPayHelper {

    private static JDPayAuthor mJdPayAuthor;
    private static JdPayHelper mInit;

    private JdPayHelper() {
        mJdPayAuthor = new JDPayAuthor();
    }

    public static JdPayHelper getInstance() {
        if (mInit == null) {
            mInit = new JdPayHelper();
        }
        return mInit;
    }

    public void jdPay(Activity activity, String app, String pkg, String authSign, String data) {
        if (mJdPayAuthor == null) {
            mJdPayAuthor = new JDPayAuthor();
        }
        mJdPayAuthor.author(activity, app, pkg, authSign, data);
    }

    public LocalPageBackBean payResult(int requestCode, int resultCode, Intent data) {
        LocalPageBackBean mLocalPageBackBean = new LocalPageBackBean();
        if (data != null) {
            // Only resultCode 1024 is parsed. Any other code with non-null data returns the bean
            // with code and msg unset, while null data maps to 4002.
            if (1024 == resultCode) {
                String result = data.getStringExtra("jdpay_Result");
                Logger.e("jd_pay   " + result);
                try{
                    // A parse error or a null payStatus (a switch on a null String throws) lands
                    // in the catch and yields 4002. For example, JDP_PAY_CANCEL becomes 4001 with
                    // the cancelled message, and any unknown status becomes 4002.
                    JdPayResBean mJdPayResBean = GsonUtil.GsonToBean(result, JdPayResBean.class);
                    switch (mJdPayResBean.payStatus) {
                        case "JDP_PAY_SUCCESS":
                            mLocalPageBackBean.code = "9000";
                            mLocalPageBackBean.msg = "支付成功";
                            break;
                        case "JDP_PAY_CANCEL":
                            mLocalPageBackBean.code = "4001";
                            mLocalPageBackBean.msg = "支付取消";
                            break;
                        default:
                            mLocalPageBackBean.code = "4002";
                            mLocalPageBackBean.msg = "支付失败";
                            break;
                    }
                }catch (Exception e){
                    mLocalPageBackBean.code = "4002";
                    mLocalPageBackBean.msg = "支付失败";
                }
            }
        }else {
            mLocalPageBackBean.code = "4002";
            mLocalPageBackBean.msg = "支付失败";
        }
        return mLocalPageBackBean;
    }

}
