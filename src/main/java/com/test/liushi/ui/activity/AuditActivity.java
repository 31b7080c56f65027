/*
 * Shows the state of an application review, chosen by the int extra under TYPE_NAME. The
 * in-progress state shows the waiting text and image, and the failure state shows the failure
 * block with the reason from the "data" extra. The button sends the user to JoinActivity and
 * closes this screen.
 */
package com.test.liushi.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.test.liushi.R;
import com.test.liushi.base.BaseActivity;
import com.test.liushi.util.StringUtil;
import com.test.liushi.widget.TitleBar;
import com.zhy.android.percent.support.PercentLinearLayout;

public class AuditActivity extends BaseActivity {

    /**
     * These are the values expected in the TYPE_NAME extra.
     */
    public final static int TYPE_UNDERWAY = 0;
    public final static int TYPE_SUCCEED = 1;
    public final static int TYPE_FAILURE = 2;
    public final static String TYPE_NAME = "type_name";

    @BindView(R.id.audit_title_bar)
    TitleBar auditTitleBar;
    @BindView(R.id.audit_iv_image)
    ImageView auditIvImage;
    @BindView(R.id.audit_tv_underway)
    TextView auditTvUnderway;
    @BindView(R.id.audit_tv_cause)
    TextView auditTvCause;
    @BindView(R.id.audit_lin_failure)
    PercentLinearLayout auditLinFailure;

    @Override
    public boolean showTopBar() {
        return true;
    }

    @Override
    public boolean isActivitySlideBack() {
        return true;
    }

    @Override
    protected void initView() {
        // A missing extra defaults to TYPE_UNDERWAY. TYPE_SUCCEED and any other value match no
        // case and leave the layout as inflated.
        int type = getIntent().getIntExtra(TYPE_NAME, 0);
        switch (type) {
            case TYPE_UNDERWAY:
                auditTitleBar.getTitle().setText("审核中");
                auditLinFailure.setVisibility(View.GONE);
                auditTvUnderway.setVisibility(View.VISIBLE);
                auditIvImage.setImageResource(R.mipmap.icon_shenh);
                break;
            case TYPE_FAILURE:
                auditTitleBar.getTitle().setText("审核失败");
                auditLinFailure.setVisibility(View.VISIBLE);
                auditTvUnderway.setVisibility(View.GONE);
                auditIvImage.setImageResource(R.mipmap.shib);
                // The reason is set only when "data" is non-empty, so otherwise the layout's own
                // text stays. For example, "data" = "blurry photo" shows "原因:blurry photo".
                if (!StringUtil.isEmpty(getIntent().getStringExtra("data"))) {
                    auditTvCause.setText(String.format("原因:%s", StringUtil.getString(getIntent().getStringExtra("data"))));
                }
                break;
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @OnClick(R.id.audit_tv_button)
    public void onViewClicked() {
        startActivity(new Intent(AuditActivity.this, JoinActivity.class));
        // finish removes this screen, so going back from JoinActivity does not return here.
        finish();
    }

    @Override
    public boolean topBarTextColor() {
        return true;
    }

    @Override
    public int topBarColor() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audit;
    }
}
