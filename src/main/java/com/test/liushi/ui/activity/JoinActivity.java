/*
 * Starts driver joining: the join button opens a bottom sheet where the user picks a city in
 * SelectCityActivity, then confirms to go on to PrepareDataActivity. The chosen city name and id
 * are kept in fields between the sheet's two callbacks and are filled in by onActivityResult.
 */
package com.test.liushi.ui.activity;

import android.content.Intent;

import butterknife.OnClick;

import com.test.liushi.R;
import com.test.liushi.base.BaseActivity;
import com.test.liushi.util.BottomSheetDialogUtil;
import com.test.liushi.util.StringUtil;

public class JoinActivity extends BaseActivity {
    /**
     * Both stay null until a city comes back from the picker, and until then confirmation is
     * blocked.
     */
    private String selectCity;
    private String selectCityId;
    private BottomSheetDialogUtil bottomSheetDialogUtil;

    @Override
    protected void initView() {
        bottomSheetDialogUtil = new BottomSheetDialogUtil(JoinActivity.this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join;
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initListener() {
        // bottomSheetDialogUtil is assigned only in initView, so initView must run before this.
        bottomSheetDialogUtil.setOnClickListener(new BottomSheetDialogUtil.OnClickListener() {
            @Override
            public void onSelectClick() {
                Intent intent = new Intent(JoinActivity.this, SelectCityActivity.class);
                // Request code 1000 must match the check in onActivityResult.
                startActivityForResult(intent, 1000);
            }

            @Override
            public void onConfirmClick() {
                if (StringUtil.isEmpty(selectCity) || StringUtil.isEmpty(selectCityId)) {
                    showToast("请选择城市");
                    return;
                }
                Intent intent = new Intent(JoinActivity.this, PrepareDataActivity.class);
                // Only the id is passed on; the city name is used just for the label.
                intent.putExtra("city_id", selectCityId);
                startActivity(intent);
                bottomSheetDialogUtil.getBottomSheetDialog().dismiss();

            }
        });
    }

    @Override
    public boolean showTopBar() {
        return true;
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
    public boolean isActivitySlideBack() {
        return true;
    }

    @OnClick(R.id.join_button)
    public void onViewClicked() {
        bottomSheetDialogUtil.dialogShow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1000, so a result sent with RESULT_OK or a cancel leaves the previous
        // selection unchanged.
        if (data != null) {
            if (requestCode == 1000 && resultCode == 1000) {
                selectCity = data.getStringExtra("city");
                selectCityId = data.getStringExtra("city_id");
                bottomSheetDialogUtil.getTextCity().setText("当前城市:" + selectCity);
            }
        }
    }
}
