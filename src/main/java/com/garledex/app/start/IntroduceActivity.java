/*
 * Intro pager registered as "main/companyintroduce". initViews builds one ImageFragment per image,
 * and setActions attaches them to a ViewPager and records that this app version has shown the
 * intro. The dot row and the go button follow the selected page, and the button leaves for the
 * main or login page depending on login state. StartActivity compares the stored version on later
 * launches to decide whether to open this screen again.
 */
package com.garledex.app.start;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.garledex.app.R;
import com.garledex.app.app.WZApplication;
import com.garledex.app.app.base.AppBaseActivity;
import com.garledex.app.start.fragment.ImageAdapter;
import com.garledex.app.start.fragment.ImageFragment;
import com.garledex.app.utils.PageUtils;
import com.wz.viphrm.frame.storage.db.DBCache;
import com.wz.viphrm.frame.tools.AppTools;
import com.wz.viphrm.router.IRouter;

import java.util.ArrayList;
import java.util.List;

@IRouter("main/companyintroduce")
public class IntroduceActivity extends AppBaseActivity {
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.btn_go)
    Button mButton;
    @BindView(R.id.layout_point)
    LinearLayout mPointLayout;

    /**
     * Page images in display order; the page count, the offscreen limit and the last-page check
     * all come from this array's length.
     */
    private int[] resIds_19 = {R.drawable.page_one_19, R.drawable.page_two_19, R.drawable.page_three_19, R.drawable.page_four_19};

    /**
     * Filled in initViews and handed to the adapter in setActions, so initViews must have run
     * first.
     */
    private List<ImageFragment> fragments = new ArrayList<>();

    private ImageAdapter mImageAdapter = null;

    @Override
    public int getContentViewResId() {
        goneHead();
        return R.layout.activity_companyintroduce;
    }

    @Override
    public void initViews() {
        Rect r = new Rect();
        findViewById(R.id.base_layout_father).getWindowVisibleDisplayFrame(r);

        for (int i = 0; i < resIds_19.length; i++) {
            ImageFragment fragment = new ImageFragment();
            Bundle bundle = new Bundle();
            // Each fragment receives its drawable under the "resource_id" argument.
            bundle.putInt("resource_id", resIds_19[i]);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        // Marks the first dot as current before any page change is reported.
        setPointView(0);
    }

    @Override
    public void setActions() {
        String version = AppTools.getAppVersionName(WZApplication.getInstance());

        // Stored as soon as the pager is set up, so leaving before the last page still counts as
        // seen for this version.
        DBCache.getInstance(WZApplication.getInstance()).addCache(
                "show_company", version);

        mImageAdapter = new ImageAdapter(mFragmentManager, fragments);
        mViewPager.setAdapter(mImageAdapter);
        // A limit equal to the page count keeps every page's fragment alive while swiping.
        mViewPager.setOffscreenPageLimit(resIds_19.length);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setPointView(position);
                // With four images, only index 3 shows the button, and the dots are hidden there
                // instead.
                mButton.setVisibility(position == resIds_19.length - 1 ? View.VISIBLE : View.GONE);
                mPointLayout.setVisibility(position == resIds_19.length - 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void recovery() {

    }

    @Override
    public void setUpNavigationBar() {
    }

    @OnClick(R.id.btn_go)
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_go:
                if (WZApplication.getInstance().isLogin()) {
                    PageUtils.go2PageForFinish(this, "main/main");
                } else {
                    PageUtils.go2PageForFinish(this, "main/login");
                }
                break;
        }
    }

    /**
     * 根据页面设置Point
     *
     * @param position 当前页索引
     */
    private void setPointView(int position) {
        // A position with no matching dot leaves the dots unchanged.
        if (position >= mPointLayout.getChildCount()) {
            return;
        }

        for (int i = 0; i < mPointLayout.getChildCount(); i++) {
            // Every child of the dot row is cast to ImageView, so the layout must hold only
            // ImageViews there.
            ImageView imageView = (ImageView) mPointLayout.getChildAt(i);
            if (i == position) {
                imageView.setImageResource(R.drawable.icon_point_check);
            } else {
                imageView.setImageResource(R.drawable.icon_point_nomal);
            }
        }
    }
}
