/*
 * Looks up the five views of a MessageAdapter.ViewHolder row by resource id and assigns them to
 * the holder's fields, then clears those fields in unbind. Every lookup runs in the constructor,
 * so a layout missing one of the ids fails when the holder is built; unbind may run only once.
 */
package com.test.liushi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.test.liushi.R;

public class MessageAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; null means the bindings are already cleared.
     */
    private MessageAdapter.ViewHolder target;

    public MessageAdapter$ViewHolder_ViewBinding(MessageAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup names its field, so a missing view or wrong type reports which holder field
        // failed.
        target.adapterMessageIvType = Utils.findRequiredViewAsType(source, R.id.adapter_message_iv_type, "field 'adapterMessageIvType'", ImageView.class);
        target.adapterMessageTvTitle = Utils.findRequiredViewAsType(source, R.id.adapter_message_tv_title, "field 'adapterMessageTvTitle'", TextView.class);
        target.adapterMessageTvPeople = Utils.findRequiredViewAsType(source, R.id.adapter_message_tv_people, "field 'adapterMessageTvPeople'", TextView.class);
        target.adapterMessageTvTime = Utils.findRequiredViewAsType(source, R.id.adapter_message_tv_time, "field 'adapterMessageTvTime'", TextView.class);
        target.adapterMessageIvRead = Utils.findRequiredViewAsType(source, R.id.adapter_message_iv_read, "field 'adapterMessageIvRead'", ImageView.class);
    }

    @Override
    public void unbind() {
        MessageAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so a repeated unbind call fails at the check above.
        this.target = null;

        target.adapterMessageIvType = null;
        target.adapterMessageTvTitle = null;
        target.adapterMessageTvPeople = null;
        target.adapterMessageTvTime = null;
        target.adapterMessageIvRead = null;
    }
}
