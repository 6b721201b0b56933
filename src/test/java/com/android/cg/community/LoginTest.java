package com.android.cg.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.android.cg.community.utils.SPUtils;
import com.android.cg.community.views.other.activity.LoginActivity_;
import com.android.cg.community.views.other.activity.MainActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    private LoginActivity_ login(String phone, String pwd) {
        LoginActivity_ activity = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        ((EditText) activity.findViewById(R.id.editText_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.editText_pwd)).setText(pwd);
        activity.findViewById(R.id.layout_login).performClick();
        return activity;
    }

    @Test
    public void goodPasswordSavesLoginAndOpensMain() throws Exception {
        LoginActivity_ activity = login("13800000001", "123456");
        TestServer.await(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals(1, SPUtils.getParam(RuntimeEnvironment.getApplication(), "LOGIN_TYPE", 0));
    }

    @Test
    public void wrongPasswordToastsServerMessage() throws Exception {
        login("13800000001", "bad-password");
        TestServer.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
