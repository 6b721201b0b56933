/*
 * Adds phone, code and pwd strings with plain accessors to BaseRequest. It can therefore be passed
 * wherever OkHttpUtils expects a BaseRequest and gets serialized with it.
 */
package com.android.cg.community.model.request;

import com.android.cg.community.base.BaseRequest;

public class PhoneReq extends BaseRequest{
    private String phone;
    private String code;
    private String pwd;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
