/*
 * Shows the payment QR code for an order created on the driver order screen, using extras from the
 * launching intent. The type extra chooses the payment label and background color, with 0 giving
 * the first pair and any other value the second. The money extra is shown with a yuan sign, and
 * the data extra is drawn as a 400×400 QR bitmap with the app logo. Both back press and the title
 * bar close button finish with result 1020, which the caller uses to reset its passenger fields.
 */
package com.test.liushi.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.test.liushi.R;
import com.test.liushi.base.BaseActivity;
import com.test.liushi.util.StringUtil;
import com.test.liushi.widget.TitleBar;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.zhy.android.percent.support.PercentRelativeLayout;

/**
 * class: 支付二维码
 */
public class DriverCreateOrderQRCodeActivity extends BaseActivity {

    @BindView(R.id.driver_create_order_title_bar)
    TitleBar driverCreateOrderTitleBar;
    @BindView(R.id.driver_create_order_qr_iv)
    ImageView driverCreateOrderQrIv;
    @BindView(R.id.driver_create_order_qr_tv_money)
    TextView driverCreateOrderQrTvMoney;
    @BindView(R.id.driver_create_order_qr_rl_back)
    PercentRelativeLayout driverCreateOrderQrRlBack;
    @BindView(R.id.driver_create_order_qr_tv_type)
    TextView driverCreateOrderQrTvType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_driver_create_order_qr_code;
    }

    @Override
    public boolean isActivitySlideBack() {
        return true;
    }

    @Override
    public boolean showTopBar() {
        return false;
    }

    @Override
    public int topBarColor() {
        return 0;
    }

    @Override
    public boolean topBarTextColor() {
        return false;
    }

    @Override
    protected void initView() {
        driverCreateOrderQrRlBack.setVisibility(View.VISIBLE);
        if (getIntent().getIntExtra("type", 0) == 0) {
            driverCreateOrderQrTvType.setText("支付宝付款");
            // The color resource is read in its string form and parsed back into an int with
            // Color.parseColor.
            driverCreateOrderQrRlBack.setBackgroundColor(Color.parseColor(getString(R.color.color_007CF9)));
        } else {
            driverCreateOrderQrTvType.setText("微信付款");
            driverCreateOrderQrRlBack.setBackgroundColor(Color.parseColor(getString(R.color.color_06A854)));
        }

        // With an empty or missing money extra, the money text view keeps its layout text.
        if (!StringUtil.isEmpty(getIntent().getStringExtra("money")))
            driverCreateOrderQrTvMoney.setText("¥ " + getIntent().getStringExtra("money"));

        // The QR image is built only when the data extra is not empty; otherwise the image view
        // keeps its layout content.
        if (!StringUtil.isEmpty(getIntent().getStringExtra("data"))) {
            //根据url生成二维码图片并显示
            Bitmap qrCode = CodeUtils.createImage(getIntent().getStringExtra("data"), 400, 400,
                    BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo));
            driverCreateOrderQrIv.setImageBitmap(qrCode);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onBackPressed() {
        // Setting 1020 on every exit tells the create-order screen to clear its passenger fields.
        setResult(1020);
        finish();
    }

    @Override
    protected void initListener() {
        driverCreateOrderTitleBar.getTitleBarClose().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(1020);
                finish();
            }
        });
    }
}
