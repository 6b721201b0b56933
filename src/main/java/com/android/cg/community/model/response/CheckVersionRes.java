/*
 * Version-check response with one extra field, appUrl, on top of the common response fields.
 */
package com.android.cg.community.model.response;

import com.android.cg.community.base.BaseResponse;

import java.io.Serializable;

/**
 * 新版本的下载地址
 */
public class CheckVersionRes extends BaseResponse implements Serializable {

    private String appUrl;

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }
}
