/*
 * Follows LoginActivity's agreement link into WebViewActivity. The intent that LoginActivity
 * starts is captured and used to build the page. The test then checks the title, the loaded asset,
 * what a tapped link does, and that the title bar's close button finishes the page.
 */
package com.test.liushi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.test.liushi.R;
import com.test.liushi.util.SpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /** LoginActivity's agreement link opens the page with the intent's title and asset, and its links; the title bar's back closes it. */
    @Test
    public void agreementLinkOpensThePageAndBackClosesIt() {
        // The "first" value is stored before LoginActivity is set up, so the activity reads it at
        // start-up.
        SpHelper.setBoolean("first", false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_tv_protocol).performClick();
        // This intent is passed on as captured, so the page receives exactly the extras
        // LoginActivity put in it.
        Intent intent = shadowOf(login).getNextStartedActivity();

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("《示例司机服务协议》", ((TextView) page.findViewById(R.id.title_bar_title)).getText().toString());
        WebView web = page.findViewById(R.id.web_view_my_web_view);
        assertEquals("file:///android_asset/protocol_service.html", shadowOf(web).getLastLoadedUrl());
        // a link tapped in the page opens that link
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "file:///android_asset/protocol_privacy.html");
        // The client loads the tapped URL into the same WebView, so the last loaded URL changes
        // from the service asset to the privacy asset.
        assertEquals("file:///android_asset/protocol_privacy.html", shadowOf(web).getLastLoadedUrl());

        assertFalse(page.isFinishing());
        // The check is isFinishing turning true after the click; the activity is not destroyed
        // here.
        page.findViewById(R.id.title_bar_close).performClick();
        assertTrue(page.isFinishing());
    }
}
