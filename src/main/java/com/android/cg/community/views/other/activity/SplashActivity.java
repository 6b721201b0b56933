/*
 * Shows the splash image, and after 2000 ms opens the login screen and finishes itself. The
 * handler and runnable are kept in fields so that onDestroy can remove the same pending runnable,
 * which cancels the jump if the screen is left early.
 */
package com.android.cg.community.views.other.activity;

import android.os.Handler;
import android.widget.ImageView;

import com.android.cg.community.R;
import com.android.cg.community.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 *  启动界面
 */
@EActivity(R.layout.activity_splash)
public class SplashActivity extends BaseActivity {

    @ViewById(R.id.imageView_splash)
    ImageView imageView_splash;
    @AfterViews
    void init() {
       initPrefs();
    }


    private Handler handler;
    private SplashHandler splashHandler;

    /**
     * 延时2秒后跳转
     */
    private  void  initPrefs(){
        handler = new Handler();
        splashHandler = new SplashHandler();
        handler.postDelayed(splashHandler, 2000);
    }

    /** Leaving the splash screen before the jump cancels it. */
    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacks(splashHandler);
        }
        super.onDestroy();
    }

    /**
     * 跳转登录页并关闭启动界面
     */
    class SplashHandler implements Runnable{

        @Override
        public void run() {
             LoginActivity_.intent(SplashActivity.this).start();
             SplashActivity.this.finish();
        }
    }
}
