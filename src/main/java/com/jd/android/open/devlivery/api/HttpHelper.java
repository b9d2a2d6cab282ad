/*
 * Fetches partner details through DeliveryRequests and, on success, stores the returned courier
 * and site IDs in PreferenceStore, where JDCommonParam reads them for later request beans.
 */
package com.jd.android.open.devlivery.api;

import android.app.Activity;

import com.jd.android.open.devlivery.bean.JDBasePartnerDTO;
import com.jd.android.open.devlivery.net.JDSimpleHttpCallback;
import com.jd.android.open.devlivery.net.bean.JDResponseBean;
import com.jd.android.open.devlivery.utils.PreferenceStore;

public class HttpHelper {
    public static void fetchPartnerInfo(final Activity activity, String partnerId, final JDSimpleHttpCallback
            callback) {
        // Only onSuccessCallBack is overridden, so errors and failures go to
        // JDSimpleHttpCallback's own handlers and never reach the caller's callback. The caller
        // hears of success only if the activity is not finishing and the reply holds partner data;
        // in every other case it hears nothing, and a null callback is allowed.
        DeliveryRequests.getCrowdStaffByPartnerId(activity, partnerId, new JDSimpleHttpCallback(activity) {
            @Override
            public <T> void onSuccessCallBack(T t, String s) {
                if (activity.isFinishing()) {
                    return;
                }
                super.onSuccessCallBack(t, s);

                JDResponseBean bean = (JDResponseBean) t;
                JDBasePartnerDTO baseOfflineStaffDto = (JDBasePartnerDTO) bean.getData();
                if (baseOfflineStaffDto != null) {
                    PreferenceStore.setCourierId(activity, baseOfflineStaffDto.getCourierId());
                    PreferenceStore.setSiteId(activity, baseOfflineStaffDto.getSiteId());

                    if (callback != null) {
                        callback.onSuccessCallBack(t, s);
                    }
                }
            }
        });
    }
}
