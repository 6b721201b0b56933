/*
 * Request envelope naming a module and a method on the server side, plus one parameter object.
 */
package com.android.cg.community.base;

/**
 * 请求基类：模块、方法和参数
 */
public class BaseRequest {

    private String module;
    private String method;
    /**
     * Typed as Object so any parameter bean, such as LoginReq.Login, can be attached.
     */
    private Object parms;

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public Object getParms() {
        return parms;
    }

    public void setParms(Object parms) {
        this.parms = parms;
    }
}
