/*
 * Response object holding typeCount with buildingType and houseType strings. Because it extends
 * BaseResponse, it can serve as the clz that OkHttpUtils parses replies into, and it implements
 * Serializable.
 */
package com.android.cg.community.model.response;

import com.android.cg.community.base.BaseResponse;

import java.io.Serializable;

public class HouseCount extends BaseResponse implements Serializable{

    private int typeCount;

    private String buildingType;

    private String houseType;

    public String getBuildingType() {
        return buildingType;
    }

    public void setBuildingType(String buildingType) {
        this.buildingType = buildingType;
    }

    public int getTypeCount() {
        return typeCount;
    }

    public void setTypeCount(int typeCount) {
        this.typeCount = typeCount;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }
}
