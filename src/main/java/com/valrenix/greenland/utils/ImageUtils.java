/*
 * Builds a new DisplayImageOptions for Universal Image Loader on each call, so each caller can
 * choose its own placeholder resource.
 */
package com.valrenix.greenland.utils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 图片加载配置
 */
public class ImageUtils {

    /**
     * 加载中、加载失败和地址为空时都显示 defaultImageRes，并缓存到内存和磁盘
     */
    public static DisplayImageOptions getDisplayImageOptions(int defaultImageRes) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultImageRes)
                .showImageOnFail(defaultImageRes)
                .showImageForEmptyUri(defaultImageRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }
}
