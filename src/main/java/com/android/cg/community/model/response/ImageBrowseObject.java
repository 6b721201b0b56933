/*
 * Serializable value object for an image browser, built whole through its constructor and, unlike
 * the response models, not derived from BaseResponse.
 */
package com.android.cg.community.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * 图片浏览的数据：标题、对应 id 与图片地址，下标一一对应
 */
public class ImageBrowseObject implements Serializable {

    private List<String> titles;
    private List<String> staffID;
    private List<String> imageUrls;

    /**
     * The lists are stored as passed, so later changes made by the caller show through here.
     */
    public ImageBrowseObject(List<String> titles, List<String> staffID, List<String> imageUrls) {
        this.titles = titles;
        this.staffID = staffID;
        this.imageUrls = imageUrls;
    }

    public List<String> getTitles() {
        return titles;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }
}
