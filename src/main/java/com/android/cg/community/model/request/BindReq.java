/*
 * A BaseRequest subclass that declares no fields of its own. The house, building, floor,
 * search-key and version strings live in the static nested class Login, which is a plain holder
 * and is not tied to an outer instance.
 */
package com.android.cg.community.model.request;

import com.android.cg.community.base.BaseRequest;

public class BindReq extends BaseRequest{
    /**
     * Login does not extend BaseRequest, so OkHttpUtils' request methods cannot take it on its
     * own.
     */
    public static class Login{
        private String houseId;
        private String buildingId;
        private String floorNo;
        private String searchKey;

        private String version;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getHouseId() {
            return houseId;
        }

        public void setHouseId(String houseId) {
            this.houseId = houseId;
        }

        public String getFloorNo() {
            return floorNo;
        }

        public void setFloorNo(String floorNo) {
            this.floorNo = floorNo;
        }

        public String getSearchKey() {
            return searchKey;
        }

        public void setSearchKey(String searchKey) {
            this.searchKey = searchKey;
        }

        public String getBuildingId() {
            return buildingId;
        }

        public void setBuildingId(String buildingId) {
            this.buildingId = buildingId;
        }
    }
}
