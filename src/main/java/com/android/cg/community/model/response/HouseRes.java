/*
 * Data for one house as returned by the server: ids tying it to its building, its floor and house
 * labels, a status, owner details and the list of residents living there.
 */
package com.android.cg.community.model.response;

import com.android.cg.community.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 房屋（住户），gcj 为楼栋坐标
 */
public class HouseRes extends BaseResponse implements Serializable {

    private String houseId;
    /**
     * Links the house to its building, so houses can be grouped or matched with building data.
     */
    private String buildingId;
    /**
     * Held as a single string; any split into separate coordinates happens where it is read.
     */
    private String gcj;
    private String floorNo;
    private String houseNo;
    /**
     * Free text; the set of status values is not fixed here.
     */
    private String status;
    private String ownerName;
    private String ownerTel;
    /**
     * The owner's living place is stored apart from the people list, so the owner need not appear
     * among the residents.
     */
    private String ownerLivingPlace;
    /**
     * Each resident is a PeopleRes; the list stays null when the JSON lacks it, so check it with
     * ListUtil.isNotEmpty before iterating.
     */
    private List<PeopleRes> people;

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getGcj() {
        return gcj;
    }

    public void setGcj(String gcj) {
        this.gcj = gcj;
    }

    public String getFloorNo() {
        return floorNo;
    }

    public void setFloorNo(String floorNo) {
        this.floorNo = floorNo;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerTel() {
        return ownerTel;
    }

    public void setOwnerTel(String ownerTel) {
        this.ownerTel = ownerTel;
    }

    public String getOwnerLivingPlace() {
        return ownerLivingPlace;
    }

    public void setOwnerLivingPlace(String ownerLivingPlace) {
        this.ownerLivingPlace = ownerLivingPlace;
    }

    public List<PeopleRes> getPeople() {
        return people;
    }

    public void setPeople(List<PeopleRes> people) {
        this.people = people;
    }
}
