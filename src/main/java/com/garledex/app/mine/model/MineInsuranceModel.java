/*
 * Fetches one page of insurance records via UserCenterClient.getInsuranceList with the param's
 * pageIndex and pageSize; the whole page arrives as one MyInsuraceResponse.
 */
package com.garledex.app.mine.model;

import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.UserCenterClient;
import com.garledex.app.mine.bean.InsuranceParam;
import com.garledex.app.mine.bean.MyInsuraceResponse;
import com.wz.viphrm.frame.base.model.BaseModel;

public class MineInsuranceModel extends BaseModel<InsuranceParam,MyInsuraceResponse> {
        @Override
        public void doHttp(InsuranceParam param) {
            // A null param sends no request.
            if (param != null){
                request(ServerHelper.createService(UserCenterClient.class).getInsuranceList(param.pageIndex,param.pageSize));
            }
        }

}
