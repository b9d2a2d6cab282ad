/*
 * Shows the verified state of real-name authentication, filling two text views with masked forms
 * of the logged-in user's real name and ID number.
 */
package com.garledex.app.user.v.fragment;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.garledex.app.R;
import com.garledex.app.app.WZApplication;
import com.garledex.app.app.base.AppBaseFragment;

/**
 * 已认证
 */

public class AuthenedFragment extends AppBaseFragment {

    @BindView(R.id.text_name)
    TextView mNameText;
    @BindView(R.id.text_idcode)
    TextView mIDCardText;

    @Override
    public int getContentViewResId() {
        goneHead();
        return R.layout.fragment_authened;
    }

    @Override
    public void recovery() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void setActions() {
        String name = WZApplication.getInstance().getLoginUserInfo().realName;
        if (!TextUtils.isEmpty(name)) {
            // Only the last character is kept, so a three-character name shows as ** plus its
            // final character.
            String last = name.substring(name.length() - 1, name.length());
            mNameText.setText("**"+last);
        }

        String idcard = WZApplication.getInstance().getLoginUserInfo().identityNumber;
        if (!TextUtils.isEmpty(idcard)) {
            // The result is the first and last characters with sixteen stars between them,
            // whatever the length, so an ID starting with 1 and ending in X shows as
            // 1****************X.
            String top = idcard.substring(0,1);
            String last = idcard.substring(idcard.length() - 1, idcard.length());
            mIDCardText.setText(top+"****************"+last);
        }
    }
}
