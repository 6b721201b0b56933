/*
 * One resident of a house, as found in HouseRes.people; every field is text, including the photo.
 */
package com.android.cg.community.model.response;

import com.android.cg.community.base.BaseResponse;

import java.io.Serializable;

/**
 * 居住人员
 */
public class PeopleRes extends BaseResponse implements Serializable {

    private String trueName;
    /**
     * Held as text, so long digit strings keep every digit and any letters that a numeric type
     * would lose.
     */
    private String idCard;
    /**
     * Text as well, keeping leading zeros and any separators.
     */
    private String phoneNo;
    private String nativePlace;
    private String houseHoldType;
    /**
     * Address of the photo; ViewHolder.setImageRound can display it, showing the default head
     * image when it is empty or fails to load.
     */
    private String photo;

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    public String getHouseHoldType() {
        return houseHoldType;
    }

    public void setHouseHoldType(String houseHoldType) {
        this.houseHoldType = houseHoldType;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
