/*
 * Loads images into ImageViews with Glide, either cropped to a circle with a gray placeholder or
 * with rounded corners.
 */
package com.test.liushi.util;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.test.liushi.R;

/**
 * Glide 图片加载
 */
public class MyGlide {

    /**
     * 圆形图片 (头像), 加载中和失败时显示灰色圆
     */
    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle; the gray circle covers
        // both the wait and a failed load.
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.circleCropTransform()
                        .placeholder(R.drawable.shape_circle_gray)
                        .error(R.drawable.shape_circle_gray))
                .into(imageView);
    }

    /**
     * 圆角图片
     */
    public static void loadRoundImage(Context context, @DrawableRes int resId, ImageView imageView) {
        // Converts 8dp to pixels and cuts the result to an int: density 3.0 gives 24 px, and
        // density 1.5 gives 12 px.
        int radius = (int) (8 * context.getResources().getDisplayMetrics().density);
        Glide.with(context)
                .load(resId)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)))
                .into(imageView);
    }
}
