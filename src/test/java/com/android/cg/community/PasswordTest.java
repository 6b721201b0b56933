/*
 * Robolectric tests for finding a password and for registering. Each flow asks for a verification
 * code, fills in the code and two passwords, submits, and then proves the new password by logging
 * in with it. Input checks are asserted right after the tap because their toasts come before any
 * request. Server outcomes are awaited with TestServer.await. RegisterActivity_ also handles
 * setting a new password when it gets statue "1", which changes its title and its success toast.
 */
package com.android.cg.community;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.android.cg.community.views.other.activity.FindPwdActivity_;
import com.android.cg.community.views.other.activity.LoginActivity_;
import com.android.cg.community.views.other.activity.RegisterActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Asks for a code on the screen's code button; returns the code from the stand-in's log. */
    private static String getCode(Activity activity, int button, String phone) throws Exception {
        type(activity, R.id.editText_phone, phone);
        TextView codeButton = activity.findViewById(button);
        codeButton.performClick();
        // The countdown only starts once the code request has gone through, so a label ending in
        // the seconds character on an unclickable button means a code exists to read.
        TestServer.await(() -> codeButton.getText().toString().endsWith("秒") && !codeButton.isClickable());
        return TestServer.code(phone);
    }

    /**
     * Empty strings are passed as they are, which lets tests trigger the blank-field checks.
     */
    private static void fill(Activity activity, String code, String pwd1, String pwd2) {
        type(activity, R.id.editText_code, code);
        type(activity, R.id.editText_pwd1, pwd1);
        type(activity, R.id.editText_pwd2, pwd2);
    }

    /**
     * Login finishes its activity only on success, so a wrong password leaves this await condition
     * false rather than failing an assert.
     */
    private static void assertLogsIn(String phone, String pwd) throws Exception {
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        type(login, R.id.editText_phone, phone);
        type(login, R.id.editText_pwd, pwd);
        login.findViewById(R.id.layout_login).performClick();
        TestServer.await(login::isFinishing);
    }

    @Test
    public void findPassword_codeCountsDown_resetThenLogInWithNewPassword() throws Exception {
        FindPwdActivity_ activity = Robolectric.buildActivity(FindPwdActivity_.class).setup().get();
        String code = getCode(activity, R.id.textView_getcode, "13800000002");
        fill(activity, code, "222222", "222222");
        activity.findViewById(R.id.layout_login).performClick();
        TestServer.await(activity::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // Logging in with 222222 shows the reset took effect on the server, not only that the
        // screen closed.
        assertLogsIn("13800000002", "222222");
    }

    @Test
    public void findPasswordChecksInputAndCode() throws Exception {
        FindPwdActivity_ activity = Robolectric.buildActivity(FindPwdActivity_.class).setup().get();
        // Five digits fail the phone-format check before any code is requested.
        type(activity, R.id.editText_phone, "12345");
        activity.findViewById(R.id.textView_getcode).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.editText_phone, "13800000001");
        // The passwords 333333 and 444444 differ, and this is caught locally, so the toast is
        // checked without waiting.
        fill(activity, "0000", "333333", "444444");
        activity.findViewById(R.id.layout_login).performClick();
        assertEquals("密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        // With matching passwords, code "x" is sent off and its rejection arrives later, so it is
        // awaited.
        fill(activity, "x", "333333", "333333");
        activity.findViewById(R.id.layout_login).performClick();
        TestServer.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void register_thenLogIn() throws Exception {
        RegisterActivity_ activity = Robolectric.buildActivity(RegisterActivity_.class).setup().get();
        assertEquals("注册", ((TextView) activity.findViewById(R.id.textView_title)).getText().toString());
        String code = getCode(activity, R.id.textView_code, "13900000009");
        fill(activity, code, "abc123", "abc123");
        activity.findViewById(R.id.layout_register).performClick();
        TestServer.await(activity::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertLogsIn("13900000009", "abc123");
    }

    @Test
    public void registerChecksInputAndCode_newPasswordModeResets() throws Exception {
        RegisterActivity_ activity = Robolectric.buildActivity(RegisterActivity_.class).setup().get();
        type(activity, R.id.editText_phone, "13800000001");
        // The code is also empty here, yet the toast names the confirm field.
        fill(activity, "", "abc123", "");
        activity.findViewById(R.id.layout_register).performClick();
        assertEquals("请输入确认密码", ShadowToast.getTextOfLatestToast());
        // "abc" has only three characters and fails the 6 to 16 letters-or-digits rule.
        fill(activity, "", "abc", "abc");
        activity.findViewById(R.id.layout_register).performClick();
        assertEquals("请输入由数字或字母组成的6~16位密码", ShadowToast.getTextOfLatestToast());
        // Same length, but the last character differs, so the mismatch toast appears.
        fill(activity, "", "abc123", "abc124");
        activity.findViewById(R.id.layout_register).performClick();
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        fill(activity, "9999", "abc123", "abc123");
        activity.findViewById(R.id.layout_register).performClick();
        TestServer.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // statue "1" switches the screen to the new-password mode, which the title check confirms.
        RegisterActivity_ reset = Robolectric.buildActivity(RegisterActivity_.class,
                RegisterActivity_.intent(RuntimeEnvironment.getApplication()).statue("1").get()).setup().get();
        assertEquals("设置新密码", ((TextView) reset.findViewById(R.id.textView_title)).getText().toString());
        String code = getCode(reset, R.id.textView_code, "13800000001");
        fill(reset, code, "123456", "123456");
        reset.findViewById(R.id.layout_register).performClick();
        TestServer.await(reset::isFinishing);
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
    }
}
