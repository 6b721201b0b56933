/*
 * Robolectric tests for the login screen. A correct login stores LOGIN_TYPE 1 and opens the main
 * screen, while wrong or blank input produces toasts. A stored login skips the form, and the
 * forgot-password link dials a service number once that number is known. Connectivity broadcasts
 * reach a listener that logs the network state. login() only fills both fields and taps the login
 * layout, and leaves any waiting to the caller.
 */
package com.android.cg.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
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
        // Scans every captured log message for the password wrapped in double quotes, and uses the
        // message as the failure text if one matches.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("\"123456\""));
        }
    }

    @Test
    public void wrongPasswordToastsServerMessage_emptyFieldsToast() throws Exception {
        login("13800000001", "bad-password");
        // The wrong-password toast arrives after a server reply, so it is awaited. The blank-field
        // toasts below are asserted at once because they appear before any request.
        TestServer.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A single space counts as a missing account, so the phone is checked after trimming.
        login(" ", "123456");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        login("13800000001", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedLoginOpensMainAtOnce() {
        // With LOGIN_TYPE already 1, create() alone is enough, because the activity finishes and
        // starts the main screen during onCreate.
        SPUtils.setParam(RuntimeEnvironment.getApplication(), "LOGIN_TYPE", 1);
        LoginActivity_ activity = Robolectric.buildActivity(LoginActivity_.class).create().get();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void servicePhoneOpensDialerOnceKnown() throws Exception {
        LoginActivity_ activity = Robolectric.buildActivity(LoginActivity_.class).create().get();
        activity.findViewById(R.id.textView_forgetpwd).performClick();
        // Before the number is loaded, a tap only toasts. The await keeps tapping until a dial
        // intent has been started.
        assertEquals("电话为空，请检查网络设置", ShadowToast.getTextOfLatestToast());
        TestServer.await(() -> {
            activity.findViewById(R.id.textView_forgetpwd).performClick();
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:08518765432", dial.getDataString());
    }

    @Test
    public void reconnectReachesScreenListener() {
        LoginActivity_ activity = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // A broadcast with no active network comes first, so the wifi broadcast afterwards is a
        // reconnect. Idling the main looper delivers each broadcast before the next step.
        shadowOf(manager).setActiveNetworkInfo(null);
        activity.sendBroadcast(change);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Clearing the logs makes the wifi message the first entry under tag ">>>".
        ShadowLog.clear();
        activity.sendBroadcast(change);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络是wifi=true", ShadowLog.getLogsForTag(">>>").get(0).msg);
    }
}
