/*
 * One callback that receives whether the connection is over WiFi.
 */
package com.android.cg.community.utils;

public interface OnNetWorkConnectListener {
    /**
     * 使用流量开关
     */
    abstract void connect(boolean isConnectWifi);
}
