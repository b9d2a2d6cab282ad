/*
 * Collects a real name and ID number for real-name authentication and keeps the submit button
 * enabled only while both fields hold text. A click validates the input, builds an
 * AuthenticationParam and hands it to a UserPresenter, which gets this fragment as its IUserView.
 * On success() the fragment sends a real_name transfer event with value 0 and goes back.
 * recovery() sends a real_name event without a value at most once.
 */
package com.garledex.app.user.v.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.garledex.app.R;
import com.garledex.app.app.base.AppBaseFragment;
import com.garledex.app.http.param.AuthenticationParam;
import com.garledex.app.user.UserPresenter;
import com.garledex.app.user.helper.ButtonHelper;
import com.garledex.app.user.v.inter.IUserView;
import com.garledex.app.utils.SendMessUtil;
import com.wz.viphrm.frame.tools.StringUtils;
import com.wz.viphrm.frame.tools.ToastTools;
import com.wz.viphrm.frame.transfer.TransferEvent;

/**
 * 实名认证
 */

public class AuthenticationFragment extends AppBaseFragment implements IUserView {

    @BindView(R.id.edit_name)
    EditText mNameEdit;
    @BindView(R.id.edit_iccode)
    EditText mIdCodeEdit;
    @BindView(R.id.btn_authertication)
    Button mButton;

    private UserPresenter mPresenter = null;
    /**
     * Stays null until the first event is sent. recovery() checks it so that its valueless event
     * goes out at most once, and success() sets it too.
     */
    private TransferEvent mEvent = null;

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // One watcher serves both fields, so any edit re-checks both texts. For example, a
            // filled name with an empty ID disables the button.
            boolean enable = true;
            if (StringUtils.isEmpty(mNameEdit.getText().toString())) {
                enable = false;
            }
            if (StringUtils.isEmpty(mIdCodeEdit.getText().toString())) {
                enable = false;
            }
            ButtonHelper.setButton(mButton, enable);
        }
    };


    @Override
    public int getContentViewResId() {
        goneHead();
        mPresenter = new UserPresenter(this);
        return R.layout.fragment_authentication;
    }

    @Override
    public void recovery() {
        if (mEvent == null) {
            mEvent = new TransferEvent();
            mEvent.eventKey = "real_name";
            sendTransferEvent(mEvent);
        }
    }

    @Override
    public void initViews() {

    }

    @Override
    public void setActions() {
        mNameEdit.addTextChangedListener(mTextWatcher);
        mIdCodeEdit.addTextChangedListener(mTextWatcher);
    }


    @Override
    public void success() {
        mEvent = new TransferEvent();
        mEvent.eventKey = "real_name";
        mEvent.eventValue = "0";
        sendTransferEvent(mEvent);
        mActivity.doBack();

    }

    @OnClick({R.id.btn_authertication, R.id.text_onlinecall})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_authertication:
                if (checkAuthertication()) {
                    AuthenticationParam param = new AuthenticationParam();
                    // All spaces are stripped and the ID is upper-cased, so a typed trailing x is
                    // sent as X.
                    param.realName = mNameEdit.getText().toString().replace(" ", "");
                    param.idCard = mIdCodeEdit.getText().toString().toUpperCase().replace(" ", "");
                    mPresenter.doAuthentication(param);
                }
                break;
            case R.id.text_onlinecall:
                // Passes a tel: URI to SendMessUtil.dial for the help line.
                SendMessUtil.dial(String.format("tel:%s", "4000000000"), getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * 检查实名认证的数据
     */
    private boolean checkAuthertication() {
        // Stops at the first problem and shows one toast: empty name first, then empty ID, then an
        // ID whose trimmed length is neither 15 nor 18. A 17-character ID fails, and only leading
        // and trailing spaces are ignored in the count.
        if (StringUtils.isEmpty(mNameEdit.getText().toString())) {
            ToastTools.showShortCenter("请输入姓名");
            return false;
        }
        if (StringUtils.isEmpty(mIdCodeEdit.getText().toString())) {
            ToastTools.showShortCenter("请输入身份证号码");
            return false;
        } else if (mIdCodeEdit.getText().toString().trim().length() != 15 &&
                mIdCodeEdit.getText().toString().trim().length() != 18) {
            ToastTools.showShortCenter("请输入正确的身份证号码");
            return false;
        }

        return true;
    }

    @Override
    public void msgCodeErr() {

    }

    @Override
    public void smsCheckSuccess() {

    }
}
