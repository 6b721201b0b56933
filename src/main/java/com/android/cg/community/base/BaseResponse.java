/*
 * Common response fields inherited by the response models: a success flag, message and error text,
 * the payload and the request tag.
 */
package com.android.cg.community.base;

/**
 * 返回基类：result 为对象或列表的 json 文本，url 为请求时的标记
 */
public class BaseResponse {

    private boolean success;
    private String message;
    /**
     * Kept as raw JSON text so the caller can parse it with JsonUtil.getObj or getListObj into
     * whatever type it expects.
     */
    private String result;
    private String error;
    private String url;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
