/*
 * Connectivity snapshot taken when getInstance is called; each call builds a new instance, so a
 * kept instance does not follow later changes.
 */
package com.android.cg.community.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 当前网络状态
 */
public class NetworkStateUtils {

    private NetworkInfo networkInfo;

    private NetworkStateUtils(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = manager.getActiveNetworkInfo();
    }

    public static NetworkStateUtils getInstance(Context context) {
        return new NetworkStateUtils(context);
    }

    public boolean isConnection() {
        // getActiveNetworkInfo gives null with no active network, which reads as not connected;
        // isMobile and isWifi test this first and so never dereference null.
        return networkInfo != null && networkInfo.isConnected();
    }

    public boolean isMobile() {
        return isConnection() && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public boolean isWifi() {
        return isConnection() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
