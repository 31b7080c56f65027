/*
 * Looks up MessageActivity's refresh layout, recycler view and empty-state layout in a root view
 * and assigns them to the activity's fields. unbind() sets those fields back to null. The target
 * field also marks whether unbinding has already happened, so a second unbind throws instead of
 * clearing twice.
 */
package com.test.liushi.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.test.liushi.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's content
   * view is set or the required lookups fail.
   */
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    target.messageSmart = Utils.findRequiredViewAsType(source, R.id.message_smart, "field 'messageSmart'", SmartRefreshLayout.class);
    target.messageRecyclerView = Utils.findRequiredViewAsType(source, R.id.message_recycler_view, "field 'messageRecyclerView'", RecyclerView.class);
    target.messageNull = Utils.findRequiredViewAsType(source, R.id.message_null, "field 'messageNull'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageSmart = null;
    target.messageRecyclerView = null;
    target.messageNull = null;
  }
}
