/*
 * Turns two keywords inside a text into colored, tappable links that open bundled HTML pages in
 * WebViewActivity. matcherSearchOnclickLink parses the color, lets setLink mark each keyword, and
 * sets up the TextView to pass taps to the spans. The caller still has to set the returned text on
 * that view.
 */
package com.test.liushi.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.test.liushi.ui.activity.WebViewActivity;

/**
 * 文本处理
 */
public class MyTextUtil {

    /**
     * 把 text 中的两个协议名变为带颜色的链接: keyword1 打开服务协议页, keyword2 打开隐私政策页
     * (WebViewActivity, 标题为协议名)
     */
    public static CharSequence matcherSearchOnclickLink(TextView textView, Activity activity, String color,
                                                        String text, String keyword1, String keyword2) {
        SpannableString string = new SpannableString(text);
        // Color.parseColor accepts forms such as "#FF6600" and throws IllegalArgumentException for
        // text it does not recognise.
        int linkColor = Color.parseColor(color);
        setLink(string, activity, linkColor, keyword1, "file:///android_asset/protocol_service.html");
        setLink(string, activity, linkColor, keyword2, "file:///android_asset/protocol_privacy.html");
        // Without LinkMovementMethod the ClickableSpans never receive taps; the transparent
        // highlight stops a colored box from showing while a link is pressed.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
        return string;
    }

    private static void setLink(SpannableString string, final Activity activity, final int color,
                                final String keyword, final String url) {
        // An empty keyword is skipped because indexOf("") returns 0 and the search below would
        // never advance.
        if (StringUtil.isEmpty(keyword)) {
            return;
        }
        String text = string.toString();
        int start = text.indexOf(keyword);
        while (start >= 0) {
            string.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    activity.startActivity(new Intent(activity, WebViewActivity.class)
                            .putExtra("title", keyword)
                            .putExtra("url", url));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Searching again after each match marks every occurrence: in "AB AB" the keyword "AB"
            // gets spans at 0-2 and 3-5.
            start = text.indexOf(keyword, start + keyword.length());
        }
    }
}
