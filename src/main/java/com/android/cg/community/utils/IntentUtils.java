/*
 * Static holder for one HouseRes list shared across the process. The setter stores the caller's
 * reference and the getter returns it, null until set.
 */
package com.android.cg.community.utils;

import com.android.cg.community.model.response.HouseRes;

import java.util.List;

public class IntentUtils {

    public static List<HouseRes> houselist;

    public static List<HouseRes> getHouselist() {
        return houselist;
    }

    public static void setHouselist(List<HouseRes> houselist) {
        IntentUtils.houselist = houselist;
    }

}
