/*
 * Hosts the driver's main screen after login. It warns when notifications are off, registers the
 * push alias from the stored driver id, checks for an app update, and builds a bottom bar that
 * switches between a home and a mine fragment. The selected tab index is kept in topTab through
 * animButton. The back key uses it to return to the first tab first, and to exit only after two
 * presses within two seconds. Permission results are forwarded to PermissionManager.
 */
package com.test.liushi.ui.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.next.easynavigation.view.EasyNavigationBar;
import com.test.liushi.R;
import com.test.liushi.base.BaseActivity;
import com.test.liushi.network.VersionUpdatingUtil;
import com.test.liushi.ui.fragment.HomeFragment;
import com.test.liushi.ui.fragment.MineFragment;
import com.test.liushi.util.JPushSetAlias;
import com.test.liushi.util.NotificationsUtils;
import com.test.liushi.util.PermissionManager;
import com.test.liushi.util.SpHelper;
import com.test.liushi.util.UniversalDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {


    /**
     * Holds the class's toString value, "class com.test.liushi.ui.activity.MainActivity".
     */
    public static final String action = MainActivity.class.toString();



    /**
     * Order matters: index 0 is HomeFragment and index 1 is MineFragment, matching the title and
     * icon arrays given to the bar.
     */
    private List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.navigationBar)
    EasyNavigationBar navigationBar;
    /**
     * 判断是否在主页点击了两次返回键，如果是在主页点击了两次就退出程序
     */
    private int mBackKeyPressedTimes;
    //底部按钮的下标
    private int topTab;
    public static int type;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        initNotifications();
    }

    @Override
    protected void initData() {
        JPushSetAlias.JPushInterfaceState();
        // Uses the driver id that LoginPhoneCodeActivity saved on a successful login.
        JPushSetAlias.setAlias(SpHelper.getDriverId());
        /**
         * 判断软件版本更新
         */
        VersionUpdatingUtil.post(this, false);
        fragments.add(new HomeFragment());
        fragments.add(new MineFragment());
        // Tab changes reported through onTabSelectEvent update topTab via animButton, and
        // onBackPressed relies on that value.
        navigationBar
                .defaultSetting()
                .titleItems(new String[]{getString(R.string.home_title), getString(R.string.mine_title)})
                .normalIconItems(new int[]{R.mipmap.gongzu_1, R.mipmap.wode_1})
                .selectIconItems(new int[]{R.mipmap.gongzu, R.mipmap.wode})
                .fragmentList(fragments)
                .normalTextColor(Color.parseColor(getString(R.color.color_000000)))
                .selectTextColor(Color.parseColor(getString(R.color.colorAccent)))
                .fragmentManager(getSupportFragmentManager())
                .setOnTabClickListener(new EasyNavigationBar.OnTabClickListener() {
                    @Override
                    public boolean onTabSelectEvent(View view, int position) {
                        animButton(position);
                        return false;
                    }

                    @Override
                    public boolean onTabReSelectEvent(View view, int position) {
                        return false;
                    }

                }).smoothScroll(false).canScroll(false).mode(0)
                .build();
    }

    private void animButton(int page) {
        topTab = page;
    }

    /**
     * 初始化通知
     */
    private void initNotifications() {
        // The dialog appears each time this screen starts while notifications stay disabled.
        // Confirm dismisses it and calls NotificationsUtils.gotoSet.
        if (!NotificationsUtils.isNotificationEnabled(this)) {
            showDialogs("通知权限", "您没有开启通知权限，不能及时收到新的消息，是否去开启？", true).setOnTextViewClickListener(new UniversalDialogUtil.onListener() {
                @Override
                public void setOnCancelClickListener(AlertDialog alertDialog) {
                    alertDialog.dismiss();
                }

                @Override
                public void setOnConfirmClickListener(AlertDialog alertDialog) {
                    alertDialog.dismiss();
                    NotificationsUtils.gotoSet(MainActivity.this);
                }

                @Override
                public void setOnCancelListener() {

                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // On any tab other than tab 0, back only switches to tab 0 and records it, without
        // exiting.
        if (topTab != 0) {
            navigationBar.selectTab(0, false);
            animButton(0);
        } else {
            if (mBackKeyPressedTimes == 0) {
                showToast("再次点击退出程序");
                mBackKeyPressedTimes = 1;
                // Example: back at 0 s shows the toast and sets the count to 1, and a second back
                // at 1.5 s finishes the activity. If the second press comes at 2.5 s, the thread
                // has already reset the count to 0, so the toast shows again.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } finally {
                            // The reset is in finally, so an interrupted sleep still restores the
                            // first-press state.
                            mBackKeyPressedTimes = 0;
                        }
                    }
                }.start();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MineFragment asks through PermissionManager.get(getActivity()), so its result comes here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public boolean isActivitySlideBack() {
        return false;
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

}
