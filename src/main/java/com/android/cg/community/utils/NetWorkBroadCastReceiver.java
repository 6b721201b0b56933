/*
 * Turns connectivity broadcasts into listener calls. Every broadcast seen while disconnected calls
 * netWorkLose. The first broadcast after a loss that finds a mobile or WiFi connection calls
 * netWorkConnect, saying whether it is WiFi. isLastTimeLose carries state between broadcasts, so
 * one instance must stay registered.
 */
package com.android.cg.community.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetWorkBroadCastReceiver extends BroadcastReceiver {
    private OnBaseNetWorkConnectListener onBaseNetWorkConnectListener;
    /**
     * Starts false, so a connection seen before any loss triggers no callback.
     */
    private boolean isLastTimeLose;// 上一次断网
    public NetWorkBroadCastReceiver(OnBaseNetWorkConnectListener onBaseNetWorkConnectListener) {
        this.onBaseNetWorkConnectListener = onBaseNetWorkConnectListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetworkStateUtils.getInstance(context).isConnection()) {// 网络已经连接
            if (NetworkStateUtils.getInstance(context).isMobile()){// 正在使用流量
                if(isLastTimeLose){
                    onBaseNetWorkConnectListener.netWorkConnect(false);
                }
            } else if (NetworkStateUtils.getInstance(context).isWifi()){// 正在使用WiFi
                if(isLastTimeLose){
                    onBaseNetWorkConnectListener.netWorkConnect(true);
                }
            }
            // Cleared even when the connection is neither mobile nor WiFi; in that case no
            // reconnect notice is sent.
            isLastTimeLose = false;
        }else{// 网络断了
            isLastTimeLose = true;
            onBaseNetWorkConnectListener.netWorkLose();
        }
    }
}
