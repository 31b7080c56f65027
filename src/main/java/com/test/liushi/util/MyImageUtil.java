/*
 * Shows one image from a url in a full-screen black dialog. The image is the dialog's only
 * content, and tapping it closes the dialog.
 */
package com.test.liushi.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 大图查看
 */
public class MyImageUtil {

    /**
     * 全屏显示图片, 点击关闭
     */
    public static void lookBigPhoto(Activity activity, String url) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(activity);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The view fills the screen, and FIT_CENTER scales the whole picture into it without
        // cropping, with black around it.
        dialog.setContentView(imageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Glide.with(activity) stops the load if the activity is destroyed first.
        Glide.with(activity).load(url).into(imageView);
        dialog.show();
    }
}
