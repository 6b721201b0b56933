/*
 * Welcome screen bound to its layout through AndroidAnnotations. Its fields hold image resource
 * ids, dot image views and a list of views, and each starts as null.
 */
package com.android.cg.community.views.other.activity;

import android.view.View;
import android.widget.ImageView;

import com.android.cg.community.R;
import com.android.cg.community.base.BaseActivity;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_p_welcome)
public class WelcomeActivity extends BaseActivity {

    private int[] imgIds=null;

    private ImageView[] dots=null;

    private List<View> list=null;

    @AfterInject
    void inject() {
    }
}
