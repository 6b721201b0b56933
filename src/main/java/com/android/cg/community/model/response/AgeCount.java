/*
 * One row of an age-group statistic: a text label and its count, with the common response fields
 * inherited and Serializable so it can go into an Intent or Bundle.
 */
package com.android.cg.community.model.response;

import com.android.cg.community.base.BaseResponse;

import java.io.Serializable;

/**
 * 年龄段统计
 */
public class AgeCount extends BaseResponse implements Serializable {

    private String age;
    private int ageCount;

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public int getAgeCount() {
        return ageCount;
    }

    public void setAgeCount(int ageCount) {
        this.ageCount = ageCount;
    }
}
