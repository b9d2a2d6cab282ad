/*
 * Lets the user edit a nickname. Input filters reject spaces, newlines and punctuation as they are
 * typed. The header's right button validates the trimmed text and sends it through
 * UserCenterPresenter. On success, the logged-in user is updated in memory and in DBCache, an
 * update event is broadcast and the screen closes. The nickName field carries the submitted value
 * from onHeadRightClick to updateSuccess.
 */
package com.garledex.app.mine.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import com.google.gson.Gson;
import com.garledex.app.R;
import com.garledex.app.app.WZApplication;
import com.garledex.app.mine.bean.UpdateParam;
import com.garledex.app.mine.prestener.UserCenterPresenter;
import com.garledex.app.mine.view.UserCenterView;
import com.wz.viphrm.frame.base.bean.UserInfo;
import com.wz.viphrm.frame.storage.db.DBCache;
import com.wz.viphrm.frame.tools.ToastTools;
import com.wz.viphrm.frame.transfer.EventTransfer;
import com.wz.viphrm.frame.transfer.TransferEvent;
import com.wz.viphrm.router.IRouter;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@IRouter("main/user_name")
public class SetNameActivity extends UserCenterView {

    private UserCenterPresenter userCenterPresenter;
    private EditText editText;
    private String nickName;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getContentViewResId() {
        // The presenter is created here rather than in onCreate, and recovery calls cancelHttp on
        // it, so recovery relies on this method having already run.
        userCenterPresenter = new UserCenterPresenter(this);
        return R.layout.activity_user_name;
    }

    @Override
    public void initViews() {
        setStatusBarTextDark();
        setStatusBarFull(R.color.white);
        this.setHead("昵称", "确定");
        editText = (EditText) findViewById(R.id.text_nickName);
    }

    @Override
    public void setActions() {
        // Order matters: the space filter replaces the whole filter array, so calling it second
        // would drop the punctuation filter.
        setEditTextInhibitInputSpace(editText);
        setEditTextInhibitInputSpeChat(editText);
    }

    //禁止输入空格
    public static void setEditTextInhibitInputSpace(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // The check compares the whole inserted chunk, so it drops a single typed space or
                // newline. Returning null keeps the input as typed.
                if (source.equals(" ") || source.toString().contentEquals("\n"))
                    return "";
                else
                    return null;
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }

    //屏蔽输入特殊字符
    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {
                Pattern pattern = Pattern
                        .compile("[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“。，、？]");
                Matcher matcher = pattern.matcher(source.toString());
                // One match anywhere discards the whole insertion. For example, pasting "ab!"
                // inserts nothing, not "ab".
                if (matcher.find()) {
                    return "";
                }
                return null;
            }
        };
        // Appended to the filters already set, so the space filter stays in force.
        InputFilter[] filters = Arrays.copyOf(editText.getFilters(), editText.getFilters().length + 1);
        filters[filters.length - 1] = filter;
        editText.setFilters(filters);
    }

    @Override
    public void recovery() {
        userCenterPresenter.cancelHttp();
    }

    @Override
    public void onHeadRightClick() {
        super.onHeadRightClick();
        nickName = editText.getText().toString().trim();
        // Accepts 2 to 20 characters after trimming. For example, "  a " becomes "a" (length 1),
        // which shows the hint toast instead of sending a request.
        if (null != nickName && nickName.length() > 1 && nickName.length() < 21) {
            userCenterPresenter.updateUser(new UpdateParam("", nickName));
        } else {
            ToastTools.showShortCenter("请输入2-20个字母或者汉字");
        }
    }

    @Override
    public void updateSuccess() {
        super.updateSuccess();
        ToastTools.showShortCenter("保存成功");
        UserInfo userInfo = WZApplication.getInstance().getLoginUserInfo();
        // When no user is logged in, nothing is cached, but the event is still sent and the screen
        // still closes.
        if (userInfo != null) {
            userInfo.nickName = nickName;
            WZApplication.getInstance().reSetUserInfo(userInfo);
            // Persists the whole updated user, not just the name, as JSON under the "userInfo"
            // key.
            DBCache.getInstance(WZApplication.getInstance()).addCache("userInfo", new Gson().toJson
                    (userInfo).toString());
        }
        sendMessage();
        doBack();
    }

    private void sendMessage() {
        TransferEvent event = new TransferEvent();
        // The event carries only this key, so receivers get no data with it.
        event.eventKey = "update_info";
        EventTransfer.getInstance().sendEvent(event);
    }

}
