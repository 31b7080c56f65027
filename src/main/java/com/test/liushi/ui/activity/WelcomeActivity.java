/*
 * Splash screen that fades its root layout from fully visible to transparent over 2500 ms. When
 * the fade ends it opens LoginActivity if SpHelper has no stored driver id, and MainActivity
 * otherwise. It then finishes itself, so the back key does not return to the splash.
 */
package com.test.liushi.ui.activity;

import android.animation.Animator;
import android.content.Intent;

import butterknife.BindView;

import com.test.liushi.R;
import com.test.liushi.base.BaseActivity;
import com.test.liushi.util.SpHelper;
import com.test.liushi.util.StringUtil;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class WelcomeActivity extends BaseActivity implements Animator.AnimatorListener {

    @BindView(R.id.iv_welcome)
    PercentRelativeLayout ivWelcome;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView() {
        // Alpha is set to 1 first, so the fade always starts from fully visible.
        ivWelcome.setAlpha(1.0f);
        ivWelcome.animate().alpha(0f).setDuration(2500).setListener(this).start();

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {

    }


    @Override
    public boolean isActivitySlideBack() {
        return false;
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
    public boolean showTopBar() {
        return false;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Intent intent;
        // Any non-empty stored driver id skips the login screen.
        if (StringUtil.isEmpty(SpHelper.getDriverId())) {
            intent = new Intent(this, LoginActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        startActivity(intent);
        // The splash is finished so it is not left in the back stack.
        finish();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }


}
