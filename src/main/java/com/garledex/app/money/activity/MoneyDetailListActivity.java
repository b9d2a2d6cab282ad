/*
 * Shows one pay bill's income detail for the "billid" extra. A header holds the amount, pay time,
 * task total and related-task count. Supplement fees go in the list, and a footer holds the tax
 * line. setActions requests the data and builds the list. getPersonalBillIncomes fills the header
 * and footer and hands the fee list to the adapter. The tax footer opens a web detail page only
 * when a positive tax was reported.
 */
package com.garledex.app.money.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.garledex.app.R;
import com.garledex.app.mine.view.UserCenterView;
import com.garledex.app.money.adapter.MissionListPresenter;
import com.garledex.app.money.adapter.MoneyRecordAdapter;
import com.garledex.app.money.bean.MoneyDetailList;
import com.garledex.app.utils.PageUtils;
import com.wz.viphrm.frame.base.view.BaseActivity;
import com.wz.viphrm.router.IRouter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@IRouter("main/money_detail_list")
public class MoneyDetailListActivity extends UserCenterView {


    @BindView(R.id.mlist)
    ListView mList;
    private TextView mMoney;
    private TextView mTotal;
    private TextView mNums;
    private MoneyRecordAdapter moneyListAdapter;
    /**
     * Starts empty so the adapter has a list before the response arrives. It is replaced by the
     * response's list.
     */
    private List<MoneyDetailList.SupplementFeeListBean> dataList = new ArrayList<>();
    private MissionListPresenter mPresenter;
   private long billId;
    private TextView mPrice;
    private TextView mTax;

    View footView,headView;

    private LinearLayout mTaxLayout;

    private TextView  detail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public int getContentViewResId() {
        // Defaults to 0 when the extra is missing, and 0 is then sent to the server and to the
        // linked pages.
        billId =this.getIntent().getLongExtra("billid",0);
        mPresenter = new MissionListPresenter(this);
        return R.layout.activity_money_detail_list;
    }

    @Override
    public void initViews() {
        setStatusBarTextDark();
        setStatusBarBgFull(R.drawable.head_blue);
        setBlueHead("收入明细", R.drawable.head_blue);
        mList = (ListView)findViewById(R.id.mlist);

    }

    /**
     * Starts false and is set only by the tax branch in getPersonalBillIncomes. It gates the tax
     * detail link.
     */
    private  boolean canClick;

    @Override
    public void setActions() {
        mPresenter.getPersonalBillIncomes(billId);

        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        headView = inflater.inflate(R.layout.head_moneydetail_top, null);
        footView= inflater.inflate(R.layout.foot_moneydetail_top, null);



        mTax =footView.findViewById(R.id.tv_tax);
        detail =footView.findViewById(R.id.detail);
        mTaxLayout =footView.findViewById(R.id.ll_foot);
        mMoney = (TextView) headView.findViewById(R.id.tv_money);
        mTotal =(TextView) headView.findViewById(R.id.tv_total);
        mNums = (TextView) headView.findViewById(R.id.tv_mission_nums);
        mPrice = (TextView)headView.findViewById(R.id.tv_price);
        moneyListAdapter = new MoneyRecordAdapter(MoneyDetailListActivity.this, dataList, R.layout.item_moneyrecord_list);
        // Header and footer are added before setAdapter, which older ListView versions require.
        mList.addHeaderView(headView);
        mList.addFooterView(footView);
        mList.setAdapter(moneyListAdapter);



        mNums.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String,Object> mp = new HashMap<>();
                // billId is put as a boxed Long here, while the tax page below receives it as a
                // String.
                mp.put("billid",billId);
                PageUtils.go2Page((BaseActivity)mContext,"main/relatedmission_list",mp);
            }
        });
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(canClick){
                    HashMap<String,Object> mp = new HashMap<>();
                    // The bill id is appended to the query string, and the same id is also passed
                    // as "billid".
                    mp.put("url", "https://cdn.taxapp.example/taxesfeedetail?billID="+String.valueOf(billId));
                    mp.put("title", "");
                    mp.put("close", "");
                    mp.put("billid", String.valueOf(billId));
                    PageUtils.go2Page(mActivity, "main/web_webpage", mp);
                }
            }
        });

    }

    @Override
    public void recovery() {

    }

    @Override
    public void getPersonalBillIncomes( MoneyDetailList response) {
        super.getPersonalBillIncomes(response);
        // Any exception, such as a null field in the response, is logged and leaves the views
        // partly filled.
        try {

            // Always prints two decimals: 12.5 becomes "12.50" and 0.3 becomes "0.30".
            DecimalFormat df = new DecimalFormat("######0.00");
            mMoney.setText(""+df.format(response.realIncomeAmount));
            mTotal.setText("支付时间  "+response.salaryPayTime);
            mPrice.setText(""+df.format(response.taskTotalSalary));
            // With no tax detail, the footer shows "0.00" and the link is disabled.
            if(response.payBillTaxDetail == null){
                mTax.setText("0.00");
                canClick = false;
            }else{
                // A positive tax is shown with a minus sign: 3.2 becomes "-3.20" and enables the
                // link.
                if(  response.payBillTaxDetail.calcCurrentTax > 0){
                    canClick = true;
                    mTax.setText("-"+df.format(response.payBillTaxDetail.calcCurrentTax));
                }else if (   response.payBillTaxDetail.calcCurrentTax == 0){
                    mTax.setText("0.00");
                }else{
                    mTax.setText(df.format(-response.payBillTaxDetail.calcCurrentTax));
                }

            }

            mNums.setText(response.taskCount+"个关联任务>");

            // The adapter is given the new list. dataList is also replaced, so the field and the
            // adapter refer to the same data.
            dataList = response.supplementFeeList;
            moneyListAdapter.setData(dataList);

        } catch (Exception e) {
            Log.e("MoneyDetailListActivity", "getPersonalBillIncomes failed", e);
        }
    }
}
