/*
 * Base activity that prepares the image loader, owns one lazily created loading dialog, and relays
 * connectivity changes to a single listener chosen by a subclass. The receiver is registered at
 * most once and unregistered in onDestroy, where the dialog is also dismissed. The empty response
 * and network-loss callbacks are defaults for subclasses to override.
 */
package com.android.cg.community.base;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.android.cg.community.dialogs.LoadingDialog;
import com.android.cg.community.http.OkHttpUtils;
import com.android.cg.community.utils.ImageLoaderUtils;
import com.android.cg.community.utils.NetWorkBroadCastReceiver;
import com.android.cg.community.utils.OnBaseNetWorkConnectListener;
import com.android.cg.community.utils.OnNetWorkConnectListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Activity 基类：网络请求回调、加载框、网络监听
 */
public class BaseActivity extends FragmentActivity implements OkHttpUtils.OnOkHttpListener, OnBaseNetWorkConnectListener {

    private LoadingDialog loadingDialog;
    private NetWorkBroadCastReceiver netWorkBroadCastReceiver;
    private OnNetWorkConnectListener onNetWorkConnectListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ImageLoaderUtils.init checks whether the loader is already initialized, so repeat calls
        // from later activities do nothing.
        ImageLoaderUtils.init(this);
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, false);
        }
        // A finishing activity skips showing; the isShowing check keeps repeated calls from
        // showing the dialog twice.
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 注册网络变化广播，断网后重新连接时通知 listener
     */
    public void addNetWorkBroadCastReceiver(OnNetWorkConnectListener listener) {
        // A later call replaces the listener but keeps the receiver already registered.
        onNetWorkConnectListener = listener;
        // The null check gives exactly one registration, matching the single unregister in
        // onDestroy.
        if (netWorkBroadCastReceiver == null) {
            netWorkBroadCastReceiver = new NetWorkBroadCastReceiver(this);
            registerReceiver(netWorkBroadCastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    public void netWorkConnect(boolean isConnectWifi) {
        // Until a listener has been added, connection events are dropped here.
        if (onNetWorkConnectListener != null) {
            onNetWorkConnectListener.connect(isConnectWifi);
        }
    }

    @Override
    public void netWorkLose() {
        Log.i(">>>", "网络已断开");
    }

    public DisplayImageOptions getOptions() {
        return ImageLoaderUtils.getDisplayImageOptionLoadImg();
    }

    @Override
    public void onOkResponse(BaseResponse basic) {
    }

    @Override
    protected void onDestroy() {
        // Dismissed before destruction so the dialog is not left attached to the activity's
        // window.
        dismissLoading();
        if (netWorkBroadCastReceiver != null) {
            unregisterReceiver(netWorkBroadCastReceiver);
        }
        super.onDestroy();
    }
}
