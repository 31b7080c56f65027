/*
 * Finds WebViewActivity's title bar and ProgressWebView by id, stores them in its fields, and
 * nulls them again on unbind. Passing only the activity makes the window's decor view the search
 * root. Both lookups are required, so the layout must contain both ids with these view types.
 */
package com.test.liushi.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.test.liushi.R;
import com.test.liushi.widget.ProgressWebView;
import com.test.liushi.widget.TitleBar;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    target.webViewTitleBar = Utils.findRequiredViewAsType(source, R.id.web_view_title_bar, "field 'webViewTitleBar'", TitleBar.class);
    target.webViewMyWebView = Utils.findRequiredViewAsType(source, R.id.web_view_my_web_view, "field 'webViewMyWebView'", ProgressWebView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above; the two fields are
    // then released so the activity no longer holds the views.
    this.target = null;

    target.webViewTitleBar = null;
    target.webViewMyWebView = null;
  }
}
