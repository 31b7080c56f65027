/*
 * Collects a driver photo and name and sends them in two chained requests. upDataImage uploads the
 * photo, and only its success calls upDriverAllData with the name and cityId, which finishes the
 * screen. cityId comes from the launching intent in initView. photoPath is set when a picked image
 * is turned into a file. The loading dialog stays open across both requests.
 */
package com.test.liushi.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.UriUtils;
import com.test.liushi.R;
import com.test.liushi.base.BaseActivity;
import com.test.liushi.network.MyRequest;
import com.test.liushi.network.RequestCallBack;
import com.test.liushi.util.MyGlide;
import com.test.liushi.util.StringUtil;

import java.io.File;

/**
 * 提交资料. The driver's photo and name for the "city_id" chosen on JoinActivity: the photo goes up
 * first, then the name with the city's company id.
 */
public class PrepareDataActivity extends BaseActivity {

    @BindView(R.id.prepare_data_iv_photo)
    ImageView prepareDataIvPhoto;
    @BindView(R.id.prepare_data_et_name)
    EditText prepareDataEtName;

    /**
     * Taken from the "city_id" extra and sent unchanged; it is null when the intent carries no
     * such extra.
     */
    private String cityId;
    /**
     * The picked photo's copy in the cache; null until one is picked.
     */
    private String photoPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_prepare_data;
    }

    @Override
    protected void initView() {
        // Read in initView, so it is set before any submit click can arrive.
        cityId = getIntent().getStringExtra("city_id");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.prepare_data_iv_photo, R.id.prepare_data_tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.prepare_data_iv_photo:
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, 1000);
                break;
            case R.id.prepare_data_tv_submit:
                // The photo is checked before the name; the first failing check shows its toast
                // and nothing is sent.
                if (StringUtil.isEmpty(photoPath)) {
                    showToast("请上传本人照片");
                    return;
                }
                if (StringUtil.isEmpty(prepareDataEtName.getText().toString().trim())) {
                    showToast("请输入姓名");
                    return;
                }
                upDataImage();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            // The picked image is copied into the cache, so the upload gets a file path.
            File file = UriUtils.uri2File(data.getData());
            if (file == null) {
                showToast("图片异常，请重试");
                return;
            }
            // Only the path is kept and nothing is uploaded until submit, so picking again
            // replaces the earlier choice.
            photoPath = file.getAbsolutePath();
            // The preview is loaded from the local file path, not from a server URL.
            MyGlide.loadCircleImage(this, photoPath, prepareDataIvPhoto);
        }
    }

    //上传司机照片 (type 1: 司机照片)
    private void upDataImage() {
        showLoadDialog();
        MyRequest.upDataImage(this, "1", photoPath, new RequestCallBack() {
            @Override
            public void response(int code, String url) {
                // The URL returned by the upload is not passed on; upDriverAllData sends only the
                // name and cityId.
                upDriverAllData();
            }

            @Override
            public void error(int code, String msg) {
                hideLoading();
                showToast(msg);
            }

            @Override
            public void noNetwork(int code, String msg) {
                hideLoading();
                showToast(msg);
            }
        });
    }

    //提交司机资料
    private void upDriverAllData() {
        // The name is read from the field again here and trimmed as in the submit check.
        MyRequest.upDriverAllData(this, prepareDataEtName.getText().toString().trim(), cityId, new RequestCallBack() {
            @Override
            public void response(int code, String msg) {
                hideLoading();
                showToast("提交成功");
                // Only the second request's success closes the screen. If it fails after the photo
                // upload succeeded, the screen stays open and submitting again uploads the photo
                // again.
                finish();
            }

            @Override
            public void error(int code, String msg) {
                hideLoading();
                showToast(msg);
            }

            @Override
            public void noNetwork(int code, String msg) {
                hideLoading();
                showToast(msg);
            }
        });
    }

    @Override
    public boolean showTopBar() {
        return true;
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
    public boolean isActivitySlideBack() {
        return true;
    }
}
