/*
 * Main delivery screen: four tabbed order lists in a ViewPager, a scan button that opens the scan
 * screen once camera permission is held, and a dismissible tip. initViews builds the views,
 * fragments and a settings dialog; initListeners (which needs those views) links the tabs and
 * pages both ways; initData registers a local broadcast receiver and selects the first tab. The
 * resumed flag, set in onResume and cleared in onPause, lets the receiver act only while the
 * screen is in front. The receiver is unregistered in onDestroy, and the permission dialog is
 * dismissed in onPause.
 */
package com.jd.android.open.devlivery.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jd.android.open.devlivery.R;
import com.jd.android.open.devlivery.adapter.JDTabPagerAdapter;
import com.jd.android.open.devlivery.base.JDBaseActivity;
import com.jd.android.open.devlivery.fragment.JDDeliveryCommonFragment;
import com.jd.android.open.devlivery.utils.PermissionUtils;

import java.util.ArrayList;

/**
 * 当面开放配送 - 主列表界面
 */
public class JDMainActivity extends JDBaseActivity{

    /**
     * Shown as a tip; a click on it hides it for the rest of this screen's life.
     */
    public TextView tipTextView;
    private AlertDialog permissionDialog;
    Button scanButton;
    ViewPager viewPager;
    TabLayout tabLayout;
    JDTabPagerAdapter pagerAdapter;
    private ArrayList<JDDeliveryCommonFragment> fragments;
    /**
     * The receiver reads this, so broadcasts that arrive while the screen is paused are dropped.
     */
    private boolean resumed = false;
    private LocalBroadcastManager broadcastManager;
    private IntentFilter intentFilter;
    private InterceptReceiver interceptReceiver;
    /**
     * On the intercept action it brings the user back to the first list and makes sure that list
     * is reloaded.
     */
    private class InterceptReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.jd.android.open.devlivery.JD_DEVLIVERY_INTERCEPT".equals(intent.getAction()) && resumed) {
                // setCurrentItem on the page already shown does not fire onPageSelected, so the
                // first fragment is refreshed directly here; on any other page the page change
                // itself triggers the refresh.
                if (viewPager.getCurrentItem() == 0) {
                    fragments.get(0).refresh();
                }
                viewPager.setCurrentItem(0);
            }
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, JDMainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Request code 100 is the one onActivityResult checks to return to the first list after a
     * successful scan.
     */
    private void startScan() {
        Intent intent = new Intent(this, JDDeliveryScanActivity.class);
        startActivityForResult(intent, 100);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.jddelivery_activity_jdlist;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitleRes(R.string.jddelivery_tasklist);
        scanButton = (Button) findViewById(R.id.jddelivery_activity_jdlist_scan_btn);
        viewPager = (ViewPager) findViewById(R.id.jddelivery_viewPager);
        tabLayout = (TabLayout) findViewById(R.id.jddelivery_list_tab);
        tipTextView = (TextView) findViewById(R.id.jddelivery_activity_jdlist_tip_tv);
        // Titles and fragments are matched by index, so title i labels fragment i; the two lists
        // must stay the same length and order.
        ArrayList<String> stringList = new ArrayList<>();
        stringList.add("配送中");
        stringList.add("已完成");
        stringList.add("再投单");
        stringList.add("拒收单");
        fragments = new ArrayList<>();
        // Each list fragment is built with its own numeric argument, in the same order as the
        // titles above.
        fragments.add(new JDDeliveryCommonFragment(60));
        fragments.add(new JDDeliveryCommonFragment(80));
        fragments.add(new JDDeliveryCommonFragment(100));
        fragments.add(new JDDeliveryCommonFragment(90));
        pagerAdapter = new JDTabPagerAdapter(getSupportFragmentManager(), stringList, fragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
        // Built once and shown only when camera permission is denied and the system will no longer
        // ask; its button sends the user to the app's permission settings.
        permissionDialog = new AlertDialog.Builder(this)
            .setTitle(R.string.jddelivery_permission_request)
            .setMessage(R.string.jddelivery_camera_permission_dialog_content)
            .setPositiveButton(R.string.jddelivery_ensure, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    PermissionUtils.openPermissionSettings(JDMainActivity.this);
                }
            })
            .create();
    }

    @Override
    protected void initListeners() {
        // Both views route to this activity's onClick, which tells them apart by reference.
        tipTextView.setOnClickListener(this);
        scanButton.setOnClickListener(this);
        // A tab tap moves the pager; onPageSelected below selects the tab back, and no loop forms
        // because an already selected tab fires onTabReselected instead.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each time a page is shown, its fragment reloads, and the tab strip follows
                // swipes.
                fragments.get(position).refresh();
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered here and removed in onDestroy; both use this manager and receiver instance.
        broadcastManager = LocalBroadcastManager.getInstance(this);
        interceptReceiver = new InterceptReceiver();
        intentFilter = new IntentFilter("com.jd.android.open.devlivery.JD_DEVLIVERY_INTERCEPT");
        broadcastManager.registerReceiver(interceptReceiver, intentFilter);
        // Puts pager and tab strip on the first list at startup so both show the same position.
        viewPager.setCurrentItem(0);
        tabLayout.setSelected(false);
        tabLayout.getTabAt(0).select();
        tabLayout.performClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a finished scan (code 100, RESULT_OK) returns to the first list; a cancelled scan
        // leaves the current page.
        if (resultCode == RESULT_OK && requestCode == 100) {
            viewPager.setCurrentItem(0);
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == scanButton) {
            // Runtime permissions exist from API 23; below that, the camera permission is granted
            // at install and the scan starts at once.
            if (Build.VERSION.SDK_INT >= 23) {
                if (PermissionUtils.checkCameraPermission(this) != PackageManager.PERMISSION_GRANTED) {
                    // The scan then starts from onRequestPermissionsResult under code 2, not from
                    // here.
                    PermissionUtils.requestPermission(this, Manifest.permission.CAMERA, 2);
                    return;
                }
            }
            startScan();
        } else if (v == tipTextView) {
            tipTextView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(interceptReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        // Closes the dialog when the screen leaves the front, so it is not left open over a paused
        // activity.
        permissionDialog.dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 2) {
            // An empty results array (an interrupted request) counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScan();
            } else if (Build.VERSION.SDK_INT >= 23) {
                // True after a plain denial: the user is asked again with a toast. False after
                // "don't ask again": only the settings dialog can help.
                if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    showToastRes(R.string.jddelivery_please_agree_camera_permission);
                    PermissionUtils.requestPermission(this, Manifest.permission.CAMERA, 2);
                } else {
                    permissionDialog.show();
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }
}
