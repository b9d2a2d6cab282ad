/*
 * Shows one image in a fragment. The image's resource id comes from the fragment arguments under
 * "resource_id" and is loaded into the bound image view when views are initialised.
 */
package com.garledex.app.start.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.garledex.app.R;
import com.garledex.app.app.base.AppBaseFragment;
import com.wz.viphrm.frame.network.image.ImageLoaderV4;

public class ImageFragment extends AppBaseFragment {


    @BindView(R.id.imageview)
    ImageView mImageView;

    @Override
    public void setActions() {

    }

    @Override
    public void recovery() {

    }

    @Override
    public int getContentViewResId() {
        goneHead();
        return R.layout.fragment_imageview;

    }

    @Override
    public void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent, so arguments without an id still
            // reach the loader, with id 0.
            int resourceId = bundle.getInt("resource_id");
            ImageLoaderV4.getInstance().displayImage(mContext, resourceId, mImageView);
        }
    }
}
