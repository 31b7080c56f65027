/*
 * Drives the Mine tab of MainActivity under Robolectric against a local Backend that is started
 * before each test and stopped after it, with the stored driver id choosing which driver record
 * the screen loads. openMine builds the activity, clicks the tab, idles the main looper, finds the
 * MineFragment's view, and waits for the company line to get text so later checks see loaded data.
 * click and open pair each view click with a looper idle, and open reads the screen that click
 * started. answer feeds a permission result back through the activity the way the system does. The
 * tests cover the loaded header and each row's target screen, the uncertified-driver variant, and
 * the call-permission flow.
 */
package com.test.liushi.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Arrays;

import com.test.liushi.R;
import com.test.liushi.TestSupport;
import com.test.liushi.backend.Backend;
import com.test.liushi.ui.activity.AuditSucceedActivity;
import com.test.liushi.ui.activity.DriverCreateOrderActivity;
import com.test.liushi.ui.activity.MainActivity;
import com.test.liushi.ui.activity.MessageActivity;
import com.test.liushi.ui.activity.OrderListActivity;
import com.test.liushi.ui.activity.PersonalCenterActivity;
import com.test.liushi.ui.activity.SettingActivity;
import com.test.liushi.ui.activity.WalletActivity;
import com.test.liushi.ui.activity.WebViewActivity;
import com.test.liushi.util.SpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    /**
     * A new one is created for each test, and its state() JSON can be edited before openMine so
     * the screen loads the changed data.
     */
    private Backend backend;
    private MainActivity main;
    private View mine;

    @Before
    public void start() {
        backend = Backend.start();
        // Driver 1001 is the default record; a test may overwrite the id before openMine, as the
        // uncertified-driver test does with 1003.
        SpHelper.setDriverId("1001");
    }

    @After
    public void stop() {
        // Each test gets its own Backend from start(), so the one created in @Before is stopped
        // here.
        backend.stop();
    }

    /** MainActivity with the Mine tab (tab 1) chosen, once its user info has arrived. */
    private void openMine() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab views sit one level down inside navigationBar, so the clicked view is child 1 of
        // its child 1.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.navigationBar)).getChildAt(1);
        tabs.getChildAt(1).performClick();
        // Idling runs the work posted by the tab click, so the fragment manager lists the
        // MineFragment by the time it is searched.
        shadowOf(Looper.getMainLooper()).idle();
        // If no MineFragment is found, mine stays null and the next assertion throws.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                mine = fragment.getView();
            }
        }
        assertTrue(mine.isShown());
        // Waits until the company line is non-empty, which the test takes as the sign that user
        // info has been applied.
        TestSupport.waitUntil(() -> text(R.id.mine_tv_company).length() > 0);
    }

    private String text(int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    /** ButterKnife takes one click per main-looper turn, so each click is followed by an idle. */
    private void click(int id) {
        mine.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the row and returns the screen it starts. */
    private Intent open(int id) {
        click(id);
        // getNextStartedActivity removes and returns the oldest unread started intent, so each
        // open returns the screen its own click started, as long as earlier starts were already
        // read.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Header, stored flags, unread dot, avatar, each row, 紧急 and the full-screen photo. */
    @Test
    public void mineShowsTheDriverAndOpensEachRow() {
        // Sets isWithDrawWx on the first driver record before the screen loads; the test then
        // expects SpHelper's WithDrawWx flag to read 1 while WithDrawZfb stays 0.
        backend.state().getJSONArray("drivers").getJSONObject(0).put("isWithDrawWx", 1);
        openMine();
        assertEquals("(张伟)13800000001", text(R.id.mine_tv_name));
        assertEquals("杭州城际出行有限公司", text(R.id.mine_tv_company));
        // The loaded user info shows up in SpHelper's stored flags, which are read back here.
        assertEquals(1, SpHelper.getBalanceType());
        assertEquals(1, SpHelper.getWithDrawWx());
        assertEquals(0, SpHelper.getWithDrawZfb());
        // The unread dot appears asynchronously, so it is polled rather than asserted at once.
        TestSupport.waitUntil(() -> mine.findViewById(R.id.mine_iv_message_hint).getVisibility() == View.VISIBLE);
        ImageView head = mine.findViewById(R.id.mine_iv_head_image);
        // Glide loads asynchronously; once a BitmapDrawable is set, the view's Glide target tag
        // describes the request, and its text must contain the avatar path for driver 1001.
        TestSupport.waitUntil(() -> head.getDrawable() instanceof BitmapDrawable);
        assertTrue(String.valueOf(head.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)).contains("/files/avatar-1001.png"));

        // rows and screens are parallel arrays: entry i of rows is the clicked view and entry i of
        // screens is the activity it must start, so both must keep the same length and order.
        int[] rows = {R.id.mine_iv_message, R.id.mine_iv_more, R.id.mine_tv_approve, R.id.mine_tv_money,
                R.id.mine_tv_order, R.id.mine_tv_setting, R.id.mine_tv_create, R.id.mine_tv_privacy};
        Class<?>[] screens = {MessageActivity.class, PersonalCenterActivity.class, AuditSucceedActivity.class,
                WalletActivity.class, OrderListActivity.class, SettingActivity.class, DriverCreateOrderActivity.class,
                WebViewActivity.class};
        // After the loop this holds the last intent, which comes from the privacy row, so its
        // extras can be checked.
        Intent privacy = null;
        for (int i = 0; i < rows.length; i++) {
            privacy = open(rows[i]);
            assertEquals(screens[i].getName(), privacy.getComponent().getClassName());
        }
        assertEquals("个人信息保护及隐私政策", privacy.getStringExtra("title"));
        assertEquals("file:///android_asset/protocol_privacy.html", privacy.getStringExtra("url"));

        // The urgency row starts no screen and only shows a toast.
        click(R.id.mine_tv_urgency);
        assertEquals("暂无此功能...", ShadowToast.getTextOfLatestToast());

        click(R.id.mine_iv_head_image);
        // getLatestDialog returns the dialog created most recently; an ImageView as the first
        // child of its content root marks the full-screen photo.
        Dialog photo = ShadowDialog.getLatestDialog();
        assertTrue(photo.isShowing());
        assertTrue(((ViewGroup) photo.findViewById(android.R.id.content)).getChildAt(0) instanceof ImageView);
    }

    /** A driver without name, company or photo: the phone alone, 暂未进行司机认证, and the avatar opens nothing. */
    @Test
    public void anUncertifiedDriverShowsThePhoneAlone() {
        // Overrides the id set in @Before so the record for 1003, which has no name, company or
        // photo, is loaded.
        SpHelper.setDriverId("1003");
        openMine();
        assertEquals("13800000003", text(R.id.mine_tv_name));
        assertEquals("暂未进行司机认证", text(R.id.mine_tv_company));
        // no photo: a tap on the avatar shows nothing
        click(R.id.mine_iv_head_image);
        // null means no dialog was created during this test, because Robolectric clears the latest
        // dialog between tests.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    /** The system's answer to the last permission request, delivered the way the platform does. */
    private void answer(int result) {
        // A request must already be pending; with none, asked is null and the next line throws.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        int[] results = new int[asked.requestedPermissions.length];
        // Every requested permission gets the same result, so a mixed answer cannot be sent
        // through this helper.
        Arrays.fill(results, result);
        // These extra keys and the who-string are the ones the Activity class uses for permission
        // results, so dispatch reaches onRequestPermissionsResult the same way a real answer
        // would.
        Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadowOf(main).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, Activity.RESULT_OK, data);
    }

    /** 联系客服: CALL_PHONE is asked; MainActivity hands the answer on: refused toasts, granted shows the hotline, confirm dials. */
    @Test
    public void customerServiceAsksForThePhoneThenDials() {
        openMine();
        // Home's location request comes first at start; the system takes one request at a time
        answer(PackageManager.PERMISSION_DENIED);
        click(R.id.mine_tv_service);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // 1030 is the code the customer-service click is expected to use, and it lets MainActivity
        // pass the answer on.
        assertEquals(1030, asked.requestCode);
        assertEquals("[" + Manifest.permission.CALL_PHONE + "]", Arrays.toString(asked.requestedPermissions));
        // When asking, the toast shows the tip for CALL_PHONE.
        assertEquals("允许程序拨打电话，用于联系司机", ShadowToast.getTextOfLatestToast());
        answer(PackageManager.PERMISSION_DENIED);
        // A refusal leads to the toast asking the user to turn on the permission by hand.
        assertEquals("请手动开启相关权限", ShadowToast.getTextOfLatestToast());

        click(R.id.mine_tv_service);
        // The second click asks again; granting it opens the hotline dialog.
        answer(PackageManager.PERMISSION_GRANTED);
        Dialog hotline = ShadowDialog.getLatestDialog();
        // The shown number has spaces, while the dialed tel: URI below has none.
        assertEquals("400 000 0000", ((TextView) hotline.findViewById(R.id.dialog_universal_detail)).getText().toString());
        hotline.findViewById(R.id.dialog_universal_confirm).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        // Confirming starts ACTION_CALL, which dials directly instead of opening a dialer, and
        // that is why CALL_PHONE is needed.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }
}
