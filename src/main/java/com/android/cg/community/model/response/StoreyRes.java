/*
 * Description of one building for display, with its name, type, committee, property details and a
 * list of images. Measured values such as area, fee and the two ratios are kept as text, so
 * whatever formatting or units the server sends is shown unchanged. Only the two counts are ints.
 */
package com.android.cg.community.model.response;

import com.android.cg.community.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 楼栋信息，images 为轮播图片地址
 */
public class StoreyRes extends BaseResponse implements Serializable {

    private String buildingName;
    private String buildingType;
    private String area;
    /**
     * Primitive int, so a missing floor count reads as 0; the same holds for residentsCount.
     */
    private int floorCount;
    private int residentsCount;
    private String committeeName;
    /**
     * Kept as text and never parsed here, so any date format the server uses passes through.
     */
    private String buildDate;
    /**
     * Text, so a fee with a currency or unit suffix is shown as sent.
     */
    private String propertyFee;
    private String propertyCompany;
    /**
     * Ratios stay as strings, such as a decimal or a percentage, with no conversion here.
     */
    private String plotRatio;
    private String greenRatio;
    /**
     * Null when the JSON has no images key; check with ListUtil.isNotEmpty before feeding a
     * carousel.
     */
    private List<String> images;

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getBuildingType() {
        return buildingType;
    }

    public void setBuildingType(String buildingType) {
        this.buildingType = buildingType;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getFloorCount() {
        return floorCount;
    }

    public void setFloorCount(int floorCount) {
        this.floorCount = floorCount;
    }

    public int getResidentsCount() {
        return residentsCount;
    }

    public void setResidentsCount(int residentsCount) {
        this.residentsCount = residentsCount;
    }

    public String getCommitteeName() {
        return committeeName;
    }

    public void setCommitteeName(String committeeName) {
        this.committeeName = committeeName;
    }

    public String getBuildDate() {
        return buildDate;
    }

    public void setBuildDate(String buildDate) {
        this.buildDate = buildDate;
    }

    public String getPropertyFee() {
        return propertyFee;
    }

    public void setPropertyFee(String propertyFee) {
        this.propertyFee = propertyFee;
    }

    public String getPropertyCompany() {
        return propertyCompany;
    }

    public void setPropertyCompany(String propertyCompany) {
        this.propertyCompany = propertyCompany;
    }

    public String getPlotRatio() {
        return plotRatio;
    }

    public void setPlotRatio(String plotRatio) {
        this.plotRatio = plotRatio;
    }

    public String getGreenRatio() {
        return greenRatio;
    }

    public void setGreenRatio(String greenRatio) {
        this.greenRatio = greenRatio;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
