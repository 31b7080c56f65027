/*
 * Shows the driver's profile screen. Each resume fetches the user info, stores several of its
 * flags in SpHelper and fills the name, company and photo. It then queries the unread message
 * count to show or hide the hint icon. A receiver for MainActivity.action, registered in initView
 * and unregistered in onDestroy, reruns the count query on each broadcast. Menu taps open other
 * activities. The customer service entry asks for the call permission before a confirm dialog that
 * dials a fixed number.
 */
package com.test.liushi.ui.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.test.liushi.R;
import com.test.liushi.base.BaseFragment;
import com.test.liushi.model.UserInfoBean;
import com.test.liushi.network.MyRequest;
import com.test.liushi.network.RequestCallBack;
import com.test.liushi.ui.activity.AuditSucceedActivity;
import com.test.liushi.ui.activity.DriverCreateOrderActivity;
import com.test.liushi.ui.activity.MainActivity;
import com.test.liushi.ui.activity.MessageActivity;
import com.test.liushi.ui.activity.OrderListActivity;
import com.test.liushi.ui.activity.PersonalCenterActivity;
import com.test.liushi.ui.activity.SettingActivity;
import com.test.liushi.ui.activity.WalletActivity;
import com.test.liushi.ui.activity.WebViewActivity;
import com.test.liushi.util.MyGlide;
import com.test.liushi.util.MyImageUtil;
import com.test.liushi.util.PermissionManager;
import com.test.liushi.util.SpHelper;
import com.test.liushi.util.StringUtil;
import com.test.liushi.util.UniversalDialogUtil;

public class MineFragment extends BaseFragment {

    @BindView(R.id.mine_iv_message_hint)
    ImageView mineIvMessageHint;
    @BindView(R.id.mine_iv_head_image)
    ImageView mineIvHeadImage;
    @BindView(R.id.mine_tv_name)
    TextView mineTvName;
    @BindView(R.id.mine_tv_company)
    TextView mineTvCompany;
    /**
     * Null until the first user info response is parsed. The head image tap checks it before
     * enlarging the photo.
     */
    private UserInfoBean userInfoBean = null;

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_mine;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        //消息数量广播接收器注册
        IntentFilter messageNumberIntentFilter = new IntentFilter(MainActivity.action);
        // Registered on the host activity, so onDestroy must unregister it through the same
        // getActivity().
        getActivity().registerReceiver(messageNumberReceiver, messageNumberIntentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //消息数量广播接收器注销
        if (messageNumberReceiver != null) {
            getActivity().unregisterReceiver(messageNumberReceiver);
        }
    }

    @Override
    protected void initListener() {

    }


    @OnClick({R.id.mine_iv_message, R.id.mine_iv_more, R.id.mine_tv_urgency,
            R.id.mine_tv_approve, R.id.mine_tv_privacy, R.id.mine_tv_money,
            R.id.mine_tv_order, R.id.mine_tv_setting, R.id.mine_tv_service,
            R.id.mine_iv_head_image, R.id.mine_tv_create})
    public void onViewClicked(View view) {
        // One handler serves all eleven ids listed in the annotation. Any other id reaches default
        // and does nothing.
        switch (view.getId()) {
            case R.id.mine_iv_message:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.mine_iv_more:
                //个人中心
                startActivity(new Intent(getActivity(), PersonalCenterActivity.class));
                break;
            case R.id.mine_tv_urgency:
                // This entry only shows a toast and opens no screen.
                showToast("暂无此功能...");
                break;
            case R.id.mine_tv_approve:
                startActivity(new Intent(getActivity(), AuditSucceedActivity.class));
                break;
            case R.id.mine_tv_privacy:
                // Opens a page bundled in the app's assets through a file URL, together with a
                // title extra.
                startActivity(new Intent(getActivity(), WebViewActivity.class)
                        .putExtra("title", "个人信息保护及隐私政策")
                        .putExtra("url", "file:///android_asset/protocol_privacy.html"));
                break;
            case R.id.mine_tv_money:
                //钱包
                startActivity(new Intent(getActivity(), WalletActivity.class));
                break;
            case R.id.mine_tv_order:
                //我的订单
                startActivity(new Intent(getActivity(), OrderListActivity.class));
                break;
            case R.id.mine_tv_setting:
                //设置
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.mine_tv_service:
                //联系客服
                getPermissions();
                break;
            case R.id.mine_tv_create:
                //创建订单
                startActivity(new Intent(getActivity(),DriverCreateOrderActivity.class));
                break;
            case R.id.mine_iv_head_image:
                //头像 大图显示
                if (userInfoBean != null && !StringUtil.isEmpty(userInfoBean.getPhoto())) {
                    MyImageUtil.lookBigPhoto(getActivity(), StringUtil.getString(userInfoBean.getPhoto()));
                }
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //用户信息查询
        getUserInfo();
        //网络请求 查询未读消息
        messageNumber();

    }

    //权限
    private void getPermissions() {
        // Unlike HomeFragment, this passes the activity rather than the fragment to
        // PermissionManager. It uses the same request code, 1030, as the location request there.
        PermissionManager.getInstance().get(getActivity())
                .requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                        new String[]{"允许程序拨打电话，用于联系司机"})
                .requestCodes(1030)
                .request(new PermissionManager.RequestPermissionCallBack() {
                    // noM and granted both open the same dialog. Only denied ends in a toast.
                    @Override
                    public void noM() {
                        initDialog();
                    }

                    @Override
                    public void granted() {
                        initDialog();
                    }

                    @Override
                    public void denied() {
                        showToast("请手动开启相关权限");
                    }
                });
    }

    private void initDialog() {
        // The displayed number and the number passed to callPhone are separate literals, so a
        // change to one must be made to the other too.
        showDialogs("示例科技客服热线", "400 000 0000", true)
                .setOnTextViewClickListener(new UniversalDialogUtil.onListener() {
                    @Override
                    public void setOnCancelClickListener(AlertDialog alertDialog) {
                        alertDialog.dismiss();
                    }

                    @Override
                    public void setOnConfirmClickListener(AlertDialog alertDialog) {
                        alertDialog.dismiss();
                        callPhone("4000000000");
                    }

                    // Cancelling the dialog needs no action.
                    @Override
                    public void setOnCancelListener() {

                    }
                });
    }

    //用户信息查询
    private void getUserInfo() {
        MyRequest.userInfo(getActivity(), new RequestCallBack() {
            @Override
            public void response(int code, String response) {
                try {
                    // Kept in the field for the head image tap. If parsing throws, the field keeps
                    // its earlier value. A null result makes the next line throw, and that is
                    // caught here.
                    userInfoBean = JSON.parseObject(response, UserInfoBean.class);
                    //1代表出车,0代表收车
                    SpHelper.setDriverState(userInfoBean.getOnlineState());
                    //司机钱包余额领取状态
                    SpHelper.setBalanceType(userInfoBean.getBalanceType());
                    //提现到微信
                    SpHelper.setWithDrawWx(userInfoBean.getIsWithDrawWx());
                    //提现到支付宝
                    SpHelper.setWithDrawZfb(userInfoBean.getIsWithDrawAli());
                    // settingUserInfo catches its own exceptions, so the SpHelper flags stored
                    // above stay saved even if a view update fails.
                    settingUserInfo(userInfoBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String msg) {
                // On error or no network only a toast is shown, and the views and stored flags
                // keep their earlier values.
                showToast(msg);
            }

            @Override
            public void noNetwork(int code, String errMsg) {
                showToast(errMsg);
            }
        });
    }

    //网络请求 查询是否有未读消息
    private void messageNumber() {
        MyRequest.messageNumber(getActivity(), new RequestCallBack() {
            @Override
            public void response(int code, String response) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    // A missing count makes getInteger return null and the comparison throw. That
                    // exception is caught and leaves the hint icon unchanged.
                    if (jsonObject.getInteger("count") > 0) {
                        mineIvMessageHint.setVisibility(View.VISIBLE);
                    } else {
                        mineIvMessageHint.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Failures are silent here, and the hint icon keeps its last visibility.
            @Override
            public void error(int code, String msg) {
            }

            @Override
            public void noNetwork(int code, String errMsg) {
            }
        });
    }

    //消息数量广播接收器
    private BroadcastReceiver messageNumberReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast with this action refreshes the count at once. Unlike HomeFragment's
            // receiver, it neither checks the extras nor waits.
            if (intent != null) {
                messageNumber();
            }
        }
    };

    //用户信息查询后,设置用户信息
    private void settingUserInfo(UserInfoBean userInfoBean) {
        // Shows the phone alone when there is no name, otherwise "(name)phone", so a name A with
        // phone 123 gives "(A)123". An empty company name is shown as not yet certified. The bean
        // is saved to SpHelper last, so an exception in a view update skips that save.
        try {
            //用户名
            if (StringUtil.isEmpty(userInfoBean.getName())) {
                mineTvName.setText(StringUtil.getString(userInfoBean.getPhone()));
            } else {
                mineTvName.setText("(" + userInfoBean.getName() + ")" + StringUtil.getString(userInfoBean.getPhone()));
            }

            //公司名
            if (StringUtil.isEmpty(userInfoBean.getCompanyName())) {
                mineTvCompany.setText("暂未进行司机认证");
            } else {
                mineTvCompany.setText(StringUtil.getString(userInfoBean.getCompanyName()));
            }

            //加载头像
            if (!StringUtil.isEmpty(userInfoBean.getPhoto())) {
                //存在头像
                MyGlide.loadCircleImage(getContext(), StringUtil.getString(userInfoBean.getPhoto()), mineIvHeadImage);
            }

            //保存相关信息
            SpHelper.setUserInfo(userInfoBean);
        } catch (Exception e) {
            // Exceptions are only printed, so views set before the failure keep their new text.
            e.printStackTrace();
        }
    }

}
