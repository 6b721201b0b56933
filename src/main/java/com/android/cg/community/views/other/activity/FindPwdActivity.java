/*
 * Resets a password through a phone verification code. Tapping textView_getcode reads the phone
 * number, checks it with Verification.isMobile and sends a getCode request. A successful reply
 * starts a 60-second TimeCount that disables the button and shows the seconds left. Tapping
 * layout_login validates all four fields through isOk, then queryCode sends the phone, code and
 * new password under method "findPwd". Success shows a toast and closes the screen. The fields
 * phone, code and pwd1 are written by isOk or the click handler and read by the request methods,
 * so the reads must come first.
 */
package com.android.cg.community.views.other.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.cg.community.R;
import com.android.cg.community.base.BaseActivity;
import com.android.cg.community.base.BaseResponse;
import com.android.cg.community.http.OkHttpUtils;
import com.android.cg.community.model.request.PhoneReq;
import com.android.cg.community.utils.ToastUtils;
import com.android.cg.community.utils.Verification;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * @Describe:找回密码
 */
@EActivity(R.layout.activity_findpwd)
public class FindPwdActivity extends BaseActivity {

    @ViewById
    EditText editText_phone, editText_code, editText_pwd1, editText_pwd2;
    @ViewById
    TextView textView_getcode;
    /**
     * Snapshots of the inputs, trimmed. getCode and queryCode send these values, not the live
     * EditText contents.
     */
    private String phone, code, pwd1, pwd2;

    @AfterViews
    void init() {
        initView();
    }

    @ViewById
    TextView textView_title;

    public void initView() {
        textView_title.setText("忘记密码");
    }

    /**
     * 判断输入是否合法
     */
    private boolean isOk() {
        // The checks run in order, and only the first failing one shows its toast. For example, an
        // empty code with empty passwords reports only the code.
        boolean isOK = false;
        phone = editText_phone.getText().toString().trim();
        code = editText_code.getText().toString().trim();
        pwd1 = editText_pwd1.getText().toString().trim();
        pwd2 = editText_pwd2.getText().toString().trim();
        if (phone == null || "".equals(phone)) {
            ToastUtils.ToastMakeText(this, "请输入账号");
        } else if (code == null || "".equals(code)) {
            ToastUtils.ToastMakeText(this, "请输入验证码");
        } else if (pwd1 == null || "".equals(pwd1)) {
            ToastUtils.ToastMakeText(this, "请输入密码");
        } else if (pwd2 == null || "".equals(pwd2)) {
            ToastUtils.ToastMakeText(this, "请输入确认密码");
        } else if (!pwd1.equals(pwd2)) {
            ToastUtils.ToastMakeText(this, "密码不一致，请重新输入");
        } else {
            isOK = true;
        }
        return isOK;
    }

    /**
     * 点击事件
     */
    @Click({R.id.imageView_back, R.id.layout_login, R.id.textView_getcode})
    void click(View view) {
        switch (view.getId()) {
            case R.id.imageView_back:
                finish();
                break;
            case R.id.layout_login:
                // This path only requires the phone to be non-empty. The isMobile format check
                // happens only when a code is requested.
                if (isOk()) {
                    queryCode();
                }
                break;
            case R.id.textView_getcode:
                // The phone is read again here so the code goes to whatever number is currently
                // typed.
                phone = editText_phone.getText().toString().trim();
                if (phone == null || "".equals(phone)) {
                    ToastUtils.ToastMakeText(this, "请输入手机号");
                } else if (Verification.isMobile(phone)) {
                    getCode();
                } else {
                    ToastUtils.ToastMakeText(this, "请输入正确的手机号");
                }
                break;
        }
    }

    /**
     * 获取验证码
     */
    public void getCode() {
        showLoading();

        PhoneReq request = new PhoneReq();
        request.setPhone(phone);
        request.setModule("user");
        request.setMethod("getCode");
        // The tag "getCode" is the value onOkResponse matches through getUrl.
        OkHttpUtils.getInstance().post("getCode", request, BaseResponse.class, this);
    }

    /**
     * 找回密码
     */
    public void queryCode() {
        showLoading();
        PhoneReq request = new PhoneReq();
        request.setPhone(phone);
        request.setCode(code);
        request.setPwd(pwd1);
        request.setModule("user");
        request.setMethod("findPwd");
        // The confirmation password is not sent; isOk has already checked that it equals pwd1.
        OkHttpUtils.getInstance().post("findPwd", request, BaseResponse.class, this);
    }

    @Override
    public void onOkResponse(BaseResponse responseObject) {
        // Called before the switch, so the loading view closes for both getCode and findPwd
        // replies.
        dismissLoading();
        switch (responseObject.getUrl()) {
            case "getCode":
                if (responseObject.isSuccess()) {
                    // 60000 ms total with a 1000 ms tick. Each tick shows the whole seconds left;
                    // for example, 42500 ms left shows "42秒".
                    new TimeCount(60000, 1000).start();
                } else {
                    ToastUtils.ToastMakeText(this, responseObject.getMessage());
                }
                break;
            case "findPwd":
                if (responseObject.isSuccess()) {
                    ToastUtils.ToastMakeText(this, "密码修改成功");
                    finish();
                } else {
                    ToastUtils.ToastMakeText(this, responseObject.getMessage());
                }
                break;
        }
    }

    /**
     * A non-static inner class, so its callbacks can reach textView_getcode and getResources of
     * the activity.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisUntilFinished, long countDownInterval) {
            super(millisUntilFinished, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            textView_getcode.setText(millisUntilFinished / 1000 + "秒");
            // Clicks are blocked on every tick, so no new code can be requested while the count
            // runs.
            textView_getcode.setClickable(false);
            textView_getcode.setTextColor(getResources().getColor(R.color._9E99B9));
        }

        @Override
        public void onFinish() {
            // The button becomes clickable again only when the countdown ends.
            textView_getcode.setText("点击再次获取");
            textView_getcode.setClickable(true);
            textView_getcode.setTextColor(getResources().getColor(R.color.main_color));
        }

    }
}
