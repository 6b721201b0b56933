package com.android.cg.community.model.response;

import com.android.cg.community.base.BaseResponse;

import java.io.Serializable;

/**
 * 登录返回的用户信息，登录成功后保存
 */
public class LoginRes extends BaseResponse implements Serializable {
}
