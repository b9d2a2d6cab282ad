/*
 * Shows a swipeable full-screen gallery of the image URLs passed in the intent, opening at a given
 * index. initViews reads the list and the start position, and it gives the pager an adapter that
 * makes one ImageDetailFragment per URL. A listener keeps a "current of total" header in step with
 * the selected page. When the pager exists, the current page is written out on state save.
 */
package com.garledex.app.mission.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.garledex.app.R;
import com.garledex.app.app.base.AppBaseActivity;
import com.garledex.app.mission.fragment.ImageDetailFragment;
import com.garledex.app.mission.widget.ViewPicturePager;
import com.wz.viphrm.router.IRouter;

import java.util.List;

/**
 * 查看图片
 */
@IRouter("main/image_activity")
public class ImageActivity extends AppBaseActivity {

    public static final String DATA_URL = "data_url";
    public static final String CURRENT_POSITION = "current_position";
    private static final String STATE_POSITION = "STATE_POSITION";
    protected List<String> urls;
    protected int pagerPosition;
    private ViewPicturePager mPager;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // mPager stays null when initViews returned early for an empty or missing list, so this
        // check avoids a crash.
        if (mPager != null) {
            outState.putInt(STATE_POSITION, mPager.getCurrentItem());
        }
    }

    @Override
    public int getContentViewResId() {
        setStatusBarBgFull(R.color.black);
        return R.layout.activity_view_image;
    }

    @Override
    public void initViews() {
        urls = getIntent().getStringArrayListExtra(DATA_URL);
        pagerPosition = getIntent().getIntExtra(CURRENT_POSITION, 0);
        // With no URLs, nothing is bound, no header is set and mPager is left null.
        if (urls == null || urls.size() == 0) {
            return;
        }

        mPager = (ViewPicturePager) findViewById(R.id.pager);
        // The header's arguments are the 1-based page and the total, and it starts at page 1.
        String text = getString(R.string.viewpager_indicator, 1, urls.size());
        setBlackHead(text);
        ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), urls);
        mPager.setAdapter(mAdapter);

        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // arg0 is 0-based, so selecting the third of five images passes 3 and 5.
                String text = getString(R.string.viewpager_indicator, arg0 + 1, mPager.getAdapter().getCount());
                setBlackHead(text);
            }

        });
        mPager.setCurrentItem(pagerPosition);
    }

    @Override
    public void recovery() {

    }

    @Override
    public void setActions() {

    }

    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public List<String> fileList;

        public ImagePagerAdapter(FragmentManager fm, List<String> fileList) {
            super(fm);
            this.fileList = fileList;
        }

        @Override
        public int getCount() {
            // A null list gives no pages instead of a crash.
            return fileList == null ? 0 : fileList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets a new fragment. The state adapter may drop off-screen fragments and
            // rebuild them through this method.
            return ImageDetailFragment.newInstance(fileList.get(position));
        }
    }
}
