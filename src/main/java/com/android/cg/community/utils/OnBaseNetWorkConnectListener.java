/*
 * Callback pair that NetWorkBroadCastReceiver calls when the network is lost and when it comes
 * back.
 */
package com.android.cg.community.utils;

public interface OnBaseNetWorkConnectListener {
    /**
     * 断网后重新连接的通知，参数表示是否为WiFi
     */
    abstract void netWorkConnect(boolean isConnectWifi);

    /**
     * 网络断了的通知
     */
    abstract void netWorkLose();
}
