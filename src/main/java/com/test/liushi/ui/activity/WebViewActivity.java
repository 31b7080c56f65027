/*
 * Shows a web page taken from the intent extras "title" and "url", inside a TitleBar and a
 * ProgressWebView. initView sets the title, loads the URL, applies WebView settings and installs a
 * client that keeps every link inside this view. initData installs a chrome client that closes the
 * loading dialog once progress reaches 100. The lifecycle methods pass resume, pause and destroy
 * on to the WebView, and the back key steps back through its history before leaving the screen.
 */
package com.test.liushi.ui.activity;

import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.test.liushi.R;
import com.test.liushi.base.BaseActivity;
import com.test.liushi.util.StringUtil;
import com.test.liushi.widget.ProgressWebView;
import com.test.liushi.widget.TitleBar;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.web_view_title_bar)
    TitleBar webViewTitleBar;
    @BindView(R.id.web_view_my_web_view)
    ProgressWebView webViewMyWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public boolean isActivitySlideBack() {
        return true;
    }

    @Override
    public boolean showTopBar() {
        return true;
    }

    @Override
    public int topBarColor() {
        return 0;
    }

    @Override
    public boolean topBarTextColor() {
        return true;
    }

    @Override
    protected void initView() {
        // The dialog opened here is closed only by the progress callback installed in initData.
        showLoadDialog();
        webViewTitleBar.getTitle().setText(getIntent().getStringExtra("title"));
        webViewMyWebView.loadUrl(StringUtil.getString(getIntent().getStringExtra("url")));
        WebSettings settings = webViewMyWebView.getSettings();
        // 初始化WebView的一些设置
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);// 设置是否支持手势缩放
        settings.setBuiltInZoomControls(false);// 不使用内置的缩放控件
        settings.setDisplayZoomControls(true);// 显示原生的缩放按钮
        // With this cache mode, cached resources are used even when expired, and the network is
        // used only when nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// 设置应用缓存模式
        settings.setAllowFileAccess(true);// 设置是否允许WebView使用File协议
        settings.setJavaScriptCanOpenWindowsAutomatically(true);// 设置js可以直接打开窗口，如window.open()，默认为false
        settings.setLoadsImagesAutomatically(true);// 设置是否自动加载图片
        settings.setDefaultTextEncodingName("utf-8");// 设置编码格式
        settings.setDomStorageEnabled(true);


        // Returning true consumes every long press, so the WebView's default long-press handling
        // does not run.
        webViewMyWebView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        webViewMyWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时由默认处理取消加载
                super.onReceivedSslError(view, handler, error);
            }

        });
    }

    @Override
    protected void initData() {
        webViewMyWebView.setWebChromeClient(new WebChromeClient() {


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // This also fires for later navigations inside the view, when no dialog was opened
                // for them.
                if (newProgress == 100) {
                    hideLoading();
                }
                super.onProgressChanged(view, newProgress);
            }


        });
    }

    @Override
    protected void initListener() {

    }
    @Override
    protected void onResume() {
        // The null checks cover callbacks that arrive while the bound field is empty.
        super.onResume();
        if (null != webViewMyWebView)
            webViewMyWebView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != webViewMyWebView)
            webViewMyWebView.onPause();
    }

    @Override
    protected void onDestroy() {
        // After destroy the WebView must not be used again.
        super.onDestroy();
        if (null != webViewMyWebView)
            webViewMyWebView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webViewMyWebView.canGoBack()) {  //表示按返回键 时的操作
            webViewMyWebView.goBack();  //后退
            return true;   //已处理
        }
        // Without WebView history the back key falls through to the superclass handling.
        return super.onKeyDown(keyCode, event);
    }
}
