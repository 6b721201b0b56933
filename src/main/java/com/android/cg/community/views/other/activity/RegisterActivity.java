/*
 * Serves both registration and password reset, chosen by the statue extra: "1" means
 * set-new-password mode. Requesting a code validates the phone number and posts a request tagged
 * "getCode". On success, a 60-second countdown disables the code button. The submit button runs
 * isOkToRegister and, if it passes, register posts a request tagged "register". The server method
 * is findPwd or register, depending on the mode. onOkResponse closes the loading dialog and
 * dispatches by tag.
 */
package com.android.cg.community.views.other.activity;

import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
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
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 注册界面
 */
@EActivity(R.layout.activity_register)
public class RegisterActivity extends BaseActivity {

    @ViewById
    TextView textView_title,textView_code,textView_register;
    @ViewById
    EditText editText_phone,editText_code,editText_pwd1,editText_pwd2;

    /**
     * "1" selects set-new-password mode; any other value, including an absent extra, means
     * registration.
     */
    @Extra
    String statue;

    /**
     * Filled from the inputs by click and isOkToRegister. register() reads them, so it must run
     * only after isOkToRegister has refreshed them.
     */
    private String phone,code,pwd1String,pwd2String;
    private String deviceId;

    @AfterViews
    void init() {
        initView();
    }

    /**
     * 根据状态设置标题，并读取设备号
     */
    public void initView(){
        if("1".equals(statue)){
            textView_title.setText("设置新密码");
            textView_register.setText("确定");
        }else{

            textView_title.setText("注册");
        }
        TelephonyManager tm= (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        deviceId=tm.getDeviceId();

    }

    /**
     * 页面按钮点击事件
     */
    @Click({R.id.imageView_back,R.id.textView_code,R.id.layout_register,R.id.layout_login})
    void click(View view){
        switch (view.getId()){
            case R.id.imageView_back:finish();break;
            case R.id.textView_code:
                    // An empty number shows a prompt to enter the phone, and a malformed one shows
                    // a prompt for a correct number. Only a number that passes
                    // Verification.isMobile requests a code.
                    phone = editText_phone.getText().toString().trim();
                    if(phone!=null&&!"".equals(phone)){
                        if(Verification.isMobile(phone)){
                            getCode(phone);
                        }else{
                            ToastUtils.ToastMakeText(RegisterActivity.this,"请输入正确的手机号");
                        }
                    }else {
                        ToastUtils.ToastMakeText(RegisterActivity.this,"请输入手机号");
                    }
                break;
            case R.id.layout_register:
                    if(isOkToRegister()){
                        register();
                    }
                break;
            case R.id.layout_login:
                LoginActivity_.intent(RegisterActivity.this).start();break;
        }
    }

    /**
     * 校验注册输入
     */
    private boolean isOkToRegister(){
        // Checks run in a fixed order: phone empty, phone format, password empty, confirmation
        // empty, the password rule, then equality. The first failing check shows its toast, and
        // the method returns false. For example, "abc123" against "abc124" ends at the mismatch
        // toast.
        boolean solve=false;
        phone = editText_phone.getText().toString().trim();
        code = editText_code.getText().toString().trim();
        pwd1String=editText_pwd1.getText().toString().trim();
        pwd2String=editText_pwd2.getText().toString().trim();
        if(TextUtils.isEmpty(phone)){
            ToastUtils.ToastMakeText(RegisterActivity.this,"请输入手机号");
        } else if(!Verification.isMobile(phone)){
            ToastUtils.ToastMakeText(RegisterActivity.this,"请输入正确的手机号");
        } else if(TextUtils.isEmpty(pwd1String)){
            ToastUtils.ToastMakeText(RegisterActivity.this,"请输入密码");
        } else if(TextUtils.isEmpty(pwd2String)){
            ToastUtils.ToastMakeText(RegisterActivity.this,"请输入确认密码");
        } else if(Verification.isUserpwd(pwd1String)){
            ToastUtils.ToastMakeText(RegisterActivity.this,"请输入由数字或字母组成的6~16位密码");
        } else {
            if(pwd1String.equals(pwd2String)){
                solve=true;
            }else{
                ToastUtils.ToastMakeText(RegisterActivity.this,"两次密码不一致");
            }
        }
        return solve;
    }

    /**
     * 获取验证码
     */
    public void getCode(String phone){
        // The loading dialog opened here is closed at the start of onOkResponse for either tag.
        showLoading();
        PhoneReq p=new PhoneReq();
        p.setPhone(phone);
        p.setModule("user");
        p.setMethod("getCode");
        OkHttpUtils.getInstance().post("getCode",p, BaseResponse.class,this);
    }

    /**
     * 注册，设置新密码模式下为找回密码
     */
    public void register(){
        showLoading();
        PhoneReq p=new PhoneReq();
        p.setPhone(phone);
        p.setCode(code);
        p.setPwd(pwd1String);
        p.setModule("user");
        // Both modes share the response tag "register"; only the server method differs.
        p.setMethod("1".equals(statue)?"findPwd":"register");
        OkHttpUtils.getInstance().post("register",p, BaseResponse.class,this);
    }

    @Override
    public void onOkResponse(BaseResponse responseObject) {
        dismissLoading();
        switch (responseObject.getUrl()){
            case "getCode":
                if(responseObject.isSuccess()){
                    // 60000 ms in total with 1000 ms ticks. While it runs, the code button is
                    // disabled and shows the remaining seconds; onFinish enables it again.
                    new TimeCount(60000,1000).start();
                }else{
                    ToastUtils.ToastMakeText(RegisterActivity.this,responseObject.getMessage());
                }
                break;
            case "register":
                if(responseObject.isSuccess()){
                    ToastUtils.ToastMakeText(RegisterActivity.this,"1".equals(statue)?"密码设置成功":"注册成功");
                    // In reset mode the toast says the password was set, otherwise it says
                    // registration succeeded. Either way, the screen closes.
                    finish();
                }else{
                    ToastUtils.ToastMakeText(RegisterActivity.this,responseObject.getMessage());
                }
                break;
        }
    }
    /**
     * An inner (non-static) class, so it can update textView_code directly.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onFinish() {//计时完毕时触发

            textView_code.setText("再次获取");
            textView_code.setClickable(true);
            textView_code.setTextColor(getResources().getColor(R.color.main_color));
        }
        @Override
        public void onTick(long millisUntilFinished){//计时过程显示

            // Integer division drops the remainder, so 59400 ms left shows as "59秒".
            textView_code.setText(millisUntilFinished / 1000 + "秒");
            textView_code.setTextColor(getResources().getColor(R.color._999999));
            textView_code.setClickable(false);
        }
    }
}
