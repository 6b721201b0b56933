/*
 * Thin wrappers over fastjson to serialize objects and to parse JSON text into beans, lists and
 * string maps.
 */
package com.android.cg.community.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * json 转换；解析失败时对象返回 null，列表返回空列表
 */
public class JsonUtil {

    public static String toString(Object object) {
        return JSON.toJSONString(object);
    }

    public static <T> T getObj(String json, Class<T> clz) {
        try {
            return JSON.parseObject(json, clz);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> List<T> getListObj(String json, Class<T> clz) {
        // A null result from parseArray and a thrown exception both end as a new empty list, so
        // callers can iterate without a null check.
        List<T> list = null;
        try {
            list = JSON.parseArray(json, clz);
        } catch (Exception e) {
            list = null;
        }
        return list != null ? list : new ArrayList<T>();
    }

    public static Map<String, String> getMapStr(String json) {
        Map<String, String> map = new HashMap<>();
        // Exceptions are not caught here, unlike in getObj and getListObj; getString turns each
        // value into text, so nested objects come back as JSON strings.
        JSONObject object = JSON.parseObject(json);
        for (String key : object.keySet()) {
            map.put(key, object.getString(key));
        }
        return map;
    }
}
