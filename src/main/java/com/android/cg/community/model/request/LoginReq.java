/*
 * Login request type whose nested bean carries the user name and password; the outer class adds
 * nothing to BaseRequest.
 */
package com.android.cg.community.model.request;

import com.android.cg.community.base.BaseRequest;

public class LoginReq extends BaseRequest {
    /**
     * Static, so a Login can be created without an outer LoginReq instance.
     */
    public static class Login {
        private String userName;
        private String pwd;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getPwd() {
            return pwd;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }
    }
}
