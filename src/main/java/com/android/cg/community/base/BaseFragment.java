/*
 * Base fragment that forwards loading-dialog calls to its host only when the host is a
 * BaseActivity; a detached fragment gets null from getActivity, fails the instanceof test and does
 * nothing.
 */
package com.android.cg.community.base;

import android.support.v4.app.Fragment;

import com.android.cg.community.http.OkHttpUtils;

/**
 * Fragment 基类：网络请求回调，加载框由所在的 BaseActivity 显示
 */
public class BaseFragment extends Fragment implements OkHttpUtils.OnOkHttpListener {

    public void showLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    public void dismissLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissLoading();
        }
    }

    @Override
    public void onOkResponse(BaseResponse basic) {
    }
}
