/*
 * Looks up the image, title, detail and bubble views by id inside source and stores them in the
 * matching InfoWinAdapter fields. unbind nulls those four fields once, and a second call throws
 * IllegalStateException.
 */
package com.test.liushi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.test.liushi.R;
import com.test.liushi.widget.BubbleLayout;

public class InfoWinAdapter_ViewBinding implements Unbinder {
  private InfoWinAdapter target;

  public InfoWinAdapter_ViewBinding(InfoWinAdapter target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws, naming the field, if the id is missing from source
    // or the view has another class.
    target.adapterInfoWinImage = Utils.findRequiredViewAsType(source, R.id.adapter_info_win_image, "field 'adapterInfoWinImage'", ImageView.class);
    target.adapterInfoWinTitle = Utils.findRequiredViewAsType(source, R.id.adapter_info_win_title, "field 'adapterInfoWinTitle'", TextView.class);
    target.adapterInfoWinDetail = Utils.findRequiredViewAsType(source, R.id.adapter_info_win_detail, "field 'adapterInfoWinDetail'", TextView.class);
    target.bubbleLayout = Utils.findRequiredViewAsType(source, R.id.bubbleLayout, "field 'bubbleLayout'", BubbleLayout.class);
  }

  @Override
  public void unbind() {
    InfoWinAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adapterInfoWinImage = null;
    target.adapterInfoWinTitle = null;
    target.adapterInfoWinDetail = null;
    target.bubbleLayout = null;
  }
}
