/*
 * Single-field response: one telephone string next to the inherited success, message and result
 * fields.
 */
package com.android.cg.community.model.response;

import com.android.cg.community.base.BaseResponse;

import java.io.Serializable;

/**
 * 客服电话
 */
public class PhoneNoRes extends BaseResponse implements Serializable {

    private String telephone;

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
