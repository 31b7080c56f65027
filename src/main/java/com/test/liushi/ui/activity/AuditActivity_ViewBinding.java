/*
 * Connects AuditActivity to its layout. The constructor looks up the title bar, image, both text
 * views and the failure layout by id into the activity's fields and wires the button to
 * onViewClicked, and unbind clears all of them.
 */
package com.test.liushi.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.test.liushi.R;
import com.test.liushi.widget.TitleBar;
import com.zhy.android.percent.support.PercentLinearLayout;

public class AuditActivity_ViewBinding implements Unbinder {
    private AuditActivity target;

    private View view7f0800af;

    public AuditActivity_ViewBinding(AuditActivity target) {
        // The decor view is the search root, so the content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public AuditActivity_ViewBinding(final AuditActivity target, View source) {
        this.target = target;

        View view;
        target.auditTitleBar = Utils.findRequiredViewAsType(source, R.id.audit_title_bar, "field 'auditTitleBar'", TitleBar.class);
        target.auditIvImage = Utils.findRequiredViewAsType(source, R.id.audit_iv_image, "field 'auditIvImage'", ImageView.class);
        target.auditTvUnderway = Utils.findRequiredViewAsType(source, R.id.audit_tv_underway, "field 'auditTvUnderway'", TextView.class);
        target.auditTvCause = Utils.findRequiredViewAsType(source, R.id.audit_tv_cause, "field 'auditTvCause'", TextView.class);
        target.auditLinFailure = Utils.findRequiredViewAsType(source, R.id.audit_lin_failure, "field 'auditLinFailure'", PercentLinearLayout.class);
        // The button is kept so unbind can remove its listener. The click is forwarded without the
        // view, since onViewClicked takes no argument.
        view = Utils.findRequiredView(source, R.id.audit_tv_button, "method 'onViewClicked'");
        view7f0800af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AuditActivity target = this.target;
        // Calling unbind twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.auditTitleBar = null;
        target.auditIvImage = null;
        target.auditTvUnderway = null;
        target.auditTvCause = null;
        target.auditLinFailure = null;

        // Removing the listener drops the button's reference back to the activity.
        view7f0800af.setOnClickListener(null);
        view7f0800af = null;
    }
}
