/*
 * One floor of a building and the number of houses on it; the floor label is text while the count
 * is an int.
 */
package com.android.cg.community.model.response;

import com.android.cg.community.base.BaseResponse;

import java.io.Serializable;

/**
 * 楼层及其房间数
 */
public class FloorHouseRes extends BaseResponse implements Serializable {

    private String floorNo;
    /**
     * Primitive int, so a count missing from the JSON reads as 0.
     */
    private int houseCount;

    public String getFloorNo() {
        return floorNo;
    }

    public void setFloorNo(String floorNo) {
        this.floorNo = floorNo;
    }

    public int getHouseCount() {
        return houseCount;
    }

    public void setHouseCount(int houseCount) {
        this.houseCount = houseCount;
    }
}
