package com.android.cg.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.android.cg.community.dialogs.LoadingDialog;

import com.android.cg.community.views.other.activity.LoginActivity_;
import com.android.cg.community.views.other.activity.SplashActivity_;
import com.android.cg.community.views.other.activity.WelcomeActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @Test
    public void splashOpensLoginAfterTwoSecondsAndFinishes() {
        SplashActivity_ splash = Robolectric.buildActivity(SplashActivity_.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity_.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void welcomeShowsItsLayout() {
        WelcomeActivity_ welcome = Robolectric.buildActivity(WelcomeActivity_.class).setup().get();
        View layout = ((ViewGroup) welcome.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(welcome.getResources().getColor(R.color.main_color), ((ColorDrawable) layout.getBackground()).getColor());
    }

    @Test
    public void loadingShowsAndHides() {
        WelcomeActivity_ activity = Robolectric.buildActivity(WelcomeActivity_.class).setup().get();
        activity.showLoading();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog);
        assertTrue(loading.isShowing());
        activity.dismissLoading();
        assertFalse(loading.isShowing());
    }
}
