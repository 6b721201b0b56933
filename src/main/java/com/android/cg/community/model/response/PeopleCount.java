/*
 * One row of a household-registration statistic: two text labels, type and peopleType, and a
 * count.
 */
package com.android.cg.community.model.response;

import com.android.cg.community.base.BaseResponse;

import java.io.Serializable;

/**
 * 户籍统计
 */
public class PeopleCount extends BaseResponse implements Serializable {

    private String type;
    private String peopleType;
    /**
     * Primitive int, so a count missing from the JSON reads as 0 instead of null.
     */
    private int typeCount;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPeopleType() {
        return peopleType;
    }

    public void setPeopleType(String peopleType) {
        this.peopleType = peopleType;
    }

    public int getTypeCount() {
        return typeCount;
    }

    public void setTypeCount(int typeCount) {
        this.typeCount = typeCount;
    }
}
