/*
 * Response object pairing a sex label with its count. Like HouseCount, it extends BaseResponse so
 * OkHttpUtils can parse replies into it.
 */
package com.android.cg.community.model.response;

import com.android.cg.community.base.BaseResponse;

import java.io.Serializable;

public class SexCount extends BaseResponse implements Serializable{

    private String sex;
    private int sexCount;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getSexCount() {
        return sexCount;
    }

    public void setSexCount(int sexCount) {
        this.sexCount = sexCount;
    }
}
