/*
 * Handles sign-in. In inject, before views exist, it reads LOGIN_TYPE from SPUtils; a value of 1
 * jumps straight to MainActivity_ and finishes this screen. Otherwise initView registers a network
 * listener and requests the support phone number, which is kept in phoneNo. layout_login checks
 * that both fields are filled and posts a "login" request. A successful reply stores the LoginRes,
 * sets LOGIN_TYPE to 1, posts EventLogin(true) on EventBus and opens the main screen.
 * textView_forgetpwd opens the dialer with the support number; it does not open FindPwdActivity.
 */
package com.android.cg.community.views.other.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.android.cg.community.R;
import com.android.cg.community.base.BaseActivity;
import com.android.cg.community.base.BaseResponse;
import com.android.cg.community.http.OkHttpUtils;
import com.android.cg.community.model.eventbus.EventLogin;
import com.android.cg.community.model.request.LoginReq;
import com.android.cg.community.model.response.LoginRes;
import com.android.cg.community.model.response.PhoneNoRes;
import com.android.cg.community.utils.JsonUtil;
import com.android.cg.community.utils.OnNetWorkConnectListener;
import com.android.cg.community.utils.SPUtils;
import com.android.cg.community.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * @Describe: 登陆页面
 */
@EActivity(R.layout.activity_login)
public class LoginActivity extends BaseActivity {

    @ViewById
    EditText editText_phone, editText_pwd;
    private String phone, pwd;
    /**
     * Stays "" until a getContactTel reply succeeds. The forgetpwd click checks this before
     * dialing.
     */
    private String phoneNo = "";

    @AfterInject
    void inject() {
        // 0 is the default when nothing is stored, which leaves the user on this screen.
        int type = (int) SPUtils.getParam(this, "LOGIN_TYPE", 0);
        if (1 == type) {  //已经登陆切换到首页
            MainActivity_.intent(this).start();
            // Finishing here keeps the login screen out of the back stack when the user is already
            // signed in.
            finish();
        }
    }

    @AfterViews
    void init() {
        initView();
    }

    public void initView() {
        // 增加网络监听 断网连网监听
        addNetWorkBroadCastReceiver(new OnNetWorkConnectListener() {
            @Override
            public void connect(boolean isWifi) {
                Log.i(">>>", "网络是wifi=" + isWifi);
            }
        });

        // 获取客服电话
        getPhoneNo();
    }

    /**
     * 点击事件
     */
    @Click({R.id.imageView_back, R.id.layout_login, R.id.textView_forgetpwd})
    void click(View view) {
        switch (view.getId()) {
            case R.id.layout_login:
                phone = editText_phone.getText().toString().trim();
                pwd = editText_pwd.getText().toString().trim();
                // Account is checked before password, and only the first empty one is reported.
                if (phone == null || "".equals(phone)) {
                    ToastUtils.ToastMakeText(this, "请输入账号");
                } else if (pwd == null || "".equals(pwd)) {
                    ToastUtils.ToastMakeText(this, "请输入密码");
                } else {
                    Login();
                }
                break;
            case R.id.imageView_back:
                finish();
                break;
            case R.id.textView_forgetpwd:
                if (!TextUtils.isEmpty(phoneNo)) {
                    // 打开拨号界面
                    Uri uri = Uri.parse("tel:" + phoneNo);
                    // ACTION_DIAL opens the dialer with the number filled in and leaves placing
                    // the call to the user.
                    Intent it = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(it);
                } else {
                    ToastUtils.ToastMakeText(this, "电话为空，请检查网络设置");
                }
                break;
        }
    }

    /**
     * 登陆
     */
    public void Login() {
        showLoading();

        LoginReq request = new LoginReq();
        // The typed account and password travel inside a LoginReq.Login params object under module
        // "user" and method "login".
        LoginReq.Login login = new LoginReq.Login();
        login.setUserName(phone);
        login.setPwd(pwd);

        request.setModule("user");
        request.setMethod("login");
        request.setParms(login);
        OkHttpUtils.getInstance().post("login", request, BaseResponse.class, this);
    }

    /**
     * 获取客服电话
     */
    public void getPhoneNo() {

        LoginReq request = new LoginReq();
        // Sent with an empty params object; only module "app" and method "getContactTel" select
        // the call.
        LoginReq.Login login = new LoginReq.Login();
        request.setModule("app");
        request.setMethod("getContactTel");
        request.setParms(login);
        OkHttpUtils.getInstance().post("getContactTel", request, BaseResponse.class, this);
    }


    @Override
    public void onOkResponse(BaseResponse responseObject) {
        switch (responseObject.getUrl()) {
            case "login":
                dismissLoading();
                if (responseObject.isSuccess()) {
                    LoginRes loginRes = JsonUtil.getObj(responseObject.getResult(), LoginRes.class);
                    // If parsing yields null, nothing happens: no navigation and no toast.
                    if (loginRes != null) {
                        // 成功跳转到主页面
                        SPUtils.saveObject(this, loginRes);
                        // This is the flag inject reads, so later launches skip this screen.
                        SPUtils.setParam(this, "LOGIN_TYPE", 1);
                        EventLogin login = new EventLogin(true);
                        // Notifies EventBus subscribers of the login before the main screen
                        // starts.
                        EventBus.getDefault().post(login);
                        MainActivity_.intent(this).start();
                        finish();
                    }
                } else {
                    // The server message is shown only if it is non-null, not empty and not the
                    // literal text "null". Otherwise a generic network-failure toast is shown.
                    if (responseObject.getMessage() != null && !"".equals(responseObject.getMessage()) && !"null".equals(responseObject.getMessage())) {
                        ToastUtils.ToastMakeText(this, responseObject.getMessage());
                    } else {
                        ToastUtils.ToastMakeText(this, "请求失败，请检查网络设置");
                    }
                }
                break;
            case "getContactTel":
                dismissLoading();
                // A failed reply is silent and leaves phoneNo as "", so the forgetpwd tap shows
                // its empty-number toast.
                if (responseObject.isSuccess()) {
                    PhoneNoRes phoneNoRes = JsonUtil.getObj(responseObject.getResult(), PhoneNoRes.class);
                    if (phoneNoRes != null) {
                        phoneNo = phoneNoRes.getTelephone();
                    }
                }
                break;

        }
    }


}
