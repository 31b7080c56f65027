/*
 * Lets the user change avatar and nickname. Both edits end in userInfoAmend, which on success
 * stores the value through SpHelper and redraws the screen from storage with showUserInfo. The
 * avatar path runs from the picker result through onActivityResult and upImageData to
 * userInfoAmend. The loading dialog stays open from the upload until the amend finishes.
 */
package com.test.liushi.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.UriUtils;
import com.test.liushi.R;
import com.test.liushi.base.BaseActivity;
import com.test.liushi.model.UserInfoBean;
import com.test.liushi.network.MyRequest;
import com.test.liushi.network.RequestCallBack;
import com.test.liushi.util.MyGlide;
import com.test.liushi.util.SpHelper;
import com.test.liushi.util.StringUtil;

import java.io.File;

/**
 * 个人中心. Shows the stored avatar and name. A new avatar is picked from the system's images,
 * uploaded, and its URL saved with userInfoAmend 1000; a new nickname with userInfoAmend 1010.
 */
public class PersonalCenterActivity extends BaseActivity {

    @BindView(R.id.personal_center_iv_head)
    ImageView personalCenterIvHead;
    @BindView(R.id.personal_center_tv_name)
    TextView personalCenterTvName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_center;
    }

    @Override
    protected void initView() {
        showUserInfo();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Reads name and photo from SpHelper rather than from the views, so the initial display and
     * every successful edit draw the same stored data. The image is loaded only when a photo URL
     * exists, otherwise the layout's default stays.
     */
    private void showUserInfo() {
        UserInfoBean userInfoBean = SpHelper.getUserInfo();
        personalCenterTvName.setText(StringUtil.getString(userInfoBean.getName()));
        if (!StringUtil.isEmpty(userInfoBean.getPhoto())) {
            MyGlide.loadCircleImage(this, userInfoBean.getPhoto(), personalCenterIvHead);
        }
    }

    @OnClick({R.id.personal_center_lin_head, R.id.personal_center_lin_name})
    public void onViewClicked(View view) {
        // Both rows come here because the binding gives each row its own listener calling this
        // method; the view id tells them apart.
        switch (view.getId()) {
            case R.id.personal_center_lin_head:
                //选择头像
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // 1000 here is the request code checked again in onActivityResult; it plays no
                // part in the amend type 1000 used later.
                startActivityForResult(intent, 1000);
                break;
            case R.id.personal_center_lin_name:
                showNameDialog();
                break;
        }
    }

    //修改昵称
    private void showNameDialog() {
        final EditText editText = new EditText(this);
        // Filled with the name shown now, so the user edits it instead of retyping it.
        editText.setText(personalCenterTvName.getText());
        new AlertDialog.Builder(this)
                .setTitle("修改昵称")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimming makes a name of only spaces count as empty. AlertDialog closes
                        // after the positive button's listener returns, so an empty name closes
                        // the dialog with a toast and the user must open it again.
                        String name = editText.getText().toString().trim();
                        if (StringUtil.isEmpty(name)) {
                            showToast("请输入昵称");
                            return;
                        }
                        userInfoAmend(1010, name);
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a result other than RESULT_OK, and a result without a data
        // URI is ignored as well.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            // The picked image is copied into the cache, so the upload gets a file path.
            File file = UriUtils.uri2File(data.getData());
            // uri2File gives null when the URI cannot be turned into a file.
            if (file == null) {
                showToast("图片异常，请重试");
                return;
            }
            upImageData(file.getAbsolutePath());
        }
    }

    //上传头像
    private void upImageData(String path) {
        // On success this dialog is not hidden here: response hands over to userInfoAmend, which
        // shows the dialog again and hides it when it finishes.
        showLoadDialog();
        MyRequest.upImageData(this, path, new RequestCallBack() {
            @Override
            public void response(int code, String url) {
                // url is the server's address for the uploaded image, saved as the avatar with
                // type 1000.
                userInfoAmend(1000, url);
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

    /**
     * 1000: 头像 URL, 1010: 昵称. Kept locally with the same code once the server takes it.
     */
    private void userInfoAmend(final int type, final String value) {
        showLoadDialog();
        MyRequest.userInfoAmend(this, type, value, new RequestCallBack() {
            @Override
            public void response(int code, String msg) {
                hideLoading();
                // type and value are the captured arguments, so the stored entry is exactly what
                // was sent, and storage changes only after the server accepts it.
                SpHelper.saveUserInfo(type, value);
                showUserInfo();
                showToast("修改成功");
            }

            @Override
            public void error(int code, String msg) {
                hideLoading();
                // On failure, storage and display stay as they were.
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
