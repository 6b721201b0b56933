/*
 * Initializes the shared Universal Image Loader once and builds display options for it. Every
 * option set starts from one builder that uses the same placeholder image for loading, empty URI
 * and failure, and caches in memory and on disk; the public getters only add a bitmap format or a
 * rounded displayer.
 */
package com.android.cg.community.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.cg.community.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * 图片加载配置
 */
public class ImageLoaderUtils {

    /** 第一次使用前初始化 ImageLoader */
    public static void init(Context context) {
        if (!ImageLoader.getInstance().isInited()) {
            // The application context is passed so the singleton does not hold on to the activity
            // that triggered init.
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    private static DisplayImageOptions.Builder getBuilder(int imageRes) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(imageRes)
                .showImageForEmptyUri(imageRes)
                .showImageOnFail(imageRes)
                .cacheInMemory(true)
                .cacheOnDisk(true);
    }

    public static DisplayImageOptions getDisplayImageOptionLoadImg() {
        return getBuilder(R.drawable.loading_img).build();
    }

    public static DisplayImageOptions getDisplayImageOptions565(int imageRes) {
        // RGB_565 uses 2 bytes per pixel instead of 4, halving bitmap memory at the cost of
        // transparency.
        return getBuilder(imageRes).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    public static DisplayImageOptions getDisplayImageOptionRound(int imageRes, int cornerRadius) {
        // A radius at least half the image's side turns the corners into a circle; ViewHolder
        // passes 1000 for round avatars.
        return getBuilder(imageRes).displayer(new RoundedBitmapDisplayer(cornerRadius)).build();
    }
}
