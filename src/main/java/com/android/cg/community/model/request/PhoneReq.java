package com.android.cg.community.model.request;

import com.android.cg.community.base.BaseRequest;

public class PhoneReq extends BaseRequest{
    private String phone;
    private String code;
}
