/*
 * Connects AccountSafetyActivity to its layout. The constructor looks up the three text views by
 * id into the activity's fields and wires the four clickable rows to onViewClicked, and unbind
 * undoes both. Each wired row is kept in a field so that unbind can detach its listener.
 */
package com.test.liushi.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.test.liushi.R;

public class AccountSafetyActivity_ViewBinding implements Unbinder {
    private AccountSafetyActivity target;

    private View view7f08003e;
    private View view7f08003f;
    private View view7f08003c;
    private View view7f08003d;

    /**
     * The window's decor view is the search root, so this must run after the activity's content
     * view is set, or the required lookups throw.
     */
    public AccountSafetyActivity_ViewBinding(AccountSafetyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AccountSafetyActivity_ViewBinding(final AccountSafetyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is not found or the view is not a TextView,
        // and the quoted string names the field in that error.
        target.accountSafetyTvPhone = Utils.findRequiredViewAsType(source, R.id.account_safety_tv_phone, "field 'accountSafetyTvPhone'", TextView.class);
        target.accountSafetyTvWeixin = Utils.findRequiredViewAsType(source, R.id.account_safety_tv_weixin, "field 'accountSafetyTvWeixin'", TextView.class);
        target.accountSafetyTvZhifubao = Utils.findRequiredViewAsType(source, R.id.account_safety_tv_zhifubao, "field 'accountSafetyTvZhifubao'", TextView.class);
        view = Utils.findRequiredView(source, R.id.account_safety_lin_weixin, "method 'onViewClicked'");
        view7f08003e = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so a double tap does not start
        // two flows; every row forwards the clicked view so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.account_safety_lin_zhifubao, "method 'onViewClicked'");
        view7f08003f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.account_safety_lin_password, "method 'onViewClicked'");
        view7f08003c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.account_safety_lin_phone, "method 'onViewClicked'");
        view7f08003d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AccountSafetyActivity target = this.target;
        // A second unbind throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.accountSafetyTvPhone = null;
        target.accountSafetyTvWeixin = null;
        target.accountSafetyTvZhifubao = null;

        // Clearing the listeners drops the views' references back to the activity.
        view7f08003e.setOnClickListener(null);
        view7f08003e = null;
        view7f08003f.setOnClickListener(null);
        view7f08003f = null;
        view7f08003c.setOnClickListener(null);
        view7f08003c = null;
        view7f08003d.setOnClickListener(null);
        view7f08003d = null;
    }
}
