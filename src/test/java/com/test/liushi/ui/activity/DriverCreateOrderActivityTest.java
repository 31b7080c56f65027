/*
 * Drives DriverCreateOrderActivity through its whole flow under native graphics: it fills the form
 * through the class and site picker screens, submits it for each pay option, and checks both the
 * toasts and the order the Backend stores for trip 5004. Each picker screen is built by hand from
 * the form's next started-for-result intent, and its result is fed back with receiveResult, as is
 * the QR screen's. The QR bitmap is decoded with ZXing, so its pixels must be real. WeChat answers
 * arrive as signed intents at WXPayEntryActivity, and tearDown clears the HTTPS proxy properties
 * one test sets.
 */
package com.test.liushi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.test.liushi.R;
import com.test.liushi.TestSupport;
import com.test.liushi.backend.Backend;
import com.test.liushi.util.SpHelper;
import com.test.liushi.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

/** The walk-in order form with its two pickers, the QR screen and the two pay apps, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DriverCreateOrderActivityTest {
    private Backend backend;
    private DriverCreateOrderActivity form;

    @Before
    public void start() {
        backend = Backend.start();
        SpHelper.setDriverId("1001");
    }

    @After
    public void stop() {
        backend.stop();
        // One test points HTTPS at a port where nothing listens; clearing both properties keeps
        // that from reaching later tests in the same JVM.
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    /** The form, once the driver's line (or the refusal) has come. */
    private void open() {
        // Counting toasts before building lets the wait tell a refusal shown now from one shown
        // earlier in the test.
        int toasts = ShadowToast.shownToastCount();
        form = Robolectric.buildActivity(DriverCreateOrderActivity.class).setup().get();
        // The wait ends on either outcome: a new toast for a refused line, or a non-empty line
        // text.
        TestSupport.waitUntil(() -> ShadowToast.shownToastCount() > toasts || text(form, R.id.create_order_tv_line).length() > 0);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest toast: blankj's toasts carry their text in a view of their own. */
    private static String toast() {
        View view = ShadowToast.getLatestToast().getView();
        TextView message = view == null ? null : view.findViewById(android.R.id.message);
        return message != null ? message.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static String toastAfter(Runnable action) {
        int shown = ShadowToast.shownToastCount();
        action.run();
        // Waits for a toast shown after the action, because the answer it reports may arrive
        // asynchronously.
        TestSupport.waitUntil(() -> ShadowToast.shownToastCount() > shown);
        return toast();
    }

    /** Opens a picker from the form, taps the given tag in its first flows, confirms, and hands its result back. */
    private void pick(int formView, int confirm, int[] flows, int... tags) throws Exception {
        click(form, formView);
        // The form starts each picker for a result, and the intent's component names the class to
        // build.
        IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        // Building from the same intent gives the picker the extras the form sent, such as
        // direction and cities.
        Activity picker = Robolectric.buildActivity(Class.forName(started.intent.getComponent().getClassName())
                .asSubclass(Activity.class), started.intent).setup().get();
        // Waits until the last flow has children, since the tags appear once the picker's data
        // arrives; the earlier flows are not waited on.
        TestSupport.waitUntil(() -> ((ViewGroup) picker.findViewById(flows[flows.length - 1])).getChildCount() > 0);
        // tags[i] is the child index tapped in flows[i]; with no tags the loop taps nothing, and
        // confirming keeps the picker's earlier choice.
        for (int i = 0; i < tags.length; i++) {
            ((ViewGroup) picker.findViewById(flows[i])).getChildAt(tags[i]).performClick();
        }
        click(picker, confirm);
        // Feeds the picker's result code and intent back to the form against the same request
        // intent, as onActivityResult would.
        shadowOf(form).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private void pickSites() throws Exception {
        // Start child 1 and end child 0 are the two sites the first test then expects on the form.
        pick(R.id.create_order_tv_start_site, R.id.select_site_tv_quit,
                new int[]{R.id.select_site_start_flow, R.id.select_site_end_flow}, 1, 0);
    }

    /** Today's 19:00 class (trip 5004), 武林广场 to 宁波站, and the passenger. */
    private void fill() throws Exception {
        // Class child 1 is today's 19:00 class, as the first test's date check confirms.
        pick(R.id.create_order_tv_classes, R.id.select_classes_tv_confirm, new int[]{R.id.select_classes_flow}, 1);
        pickSites();
        ((TextView) form.findViewById(R.id.create_order_et_phone)).setText("13912345678");
        ((TextView) form.findViewById(R.id.create_order_et_name)).setText("李四");
    }

    /** The given fields of the newest order on trip 5004 in the stand-in, space-separated. */
    private String lastOrderOf5004(String... keys) {
        StringBuilder fields = new StringBuilder();
        // Scans every trip for id 5004 and reads the last entry of its passengers array, so the
        // newest order has to be appended last; fastjson's getString gives null for a missing key,
        // which appends as the text null.
        for (Object trip : backend.state().getJSONArray("trips")) {
            if (((JSONObject) trip).getString("id").equals("5004")) {
                JSONArray passengers = ((JSONObject) trip).getJSONArray("passengers");
                for (String key : keys) {
                    // A space goes before each field except the first, so three keys give three
                    // space-separated values.
                    fields.append(fields.length() == 0 ? "" : " ").append(passengers.getJSONObject(passengers.size() - 1).getString(key));
                }
            }
        }
        return fields.toString();
    }

    private boolean cleared() {
        // The form counts as reset when class, both sites, phone and name are empty and the ticket
        // count is back to 1.
        return text(form, R.id.create_order_tv_classes).isEmpty() && text(form, R.id.create_order_tv_start_site).isEmpty()
                && text(form, R.id.create_order_tv_end_site).isEmpty() && text(form, R.id.create_order_et_phone).isEmpty()
                && text(form, R.id.create_order_et_name).isEmpty() && text(form, R.id.amount_view_et).equals("1");
    }

    @Test
    public void payByCodeCreatesTheUnpaidOrderAndShowsItsCode() throws Exception {
        open();
        assertEquals("杭州市 — 宁波市", text(form, R.id.create_order_tv_line));
        fill();
        // LocalDate.now() prints as yyyy-MM-dd, so the expected class text is today's date with
        // the 19:00 time.
        assertEquals(LocalDate.now() + " 19:00", text(form, R.id.create_order_tv_classes));
        assertEquals("武林广场", text(form, R.id.create_order_tv_start_site));
        assertEquals("宁波站", text(form, R.id.create_order_tv_end_site));
        // Two increases from 1 give 3 tickets, hence 150.00 at 50.00 a ticket in the stored order.
        click(form, R.id.amount_view_iv_increase);
        click(form, R.id.amount_view_iv_increase);
        // Checking the pay box turns the submit button into the pay-code action the next assertion
        // reads.
        click(form, R.id.create_order_check_box_pay);
        assertEquals("生成付款码", text(form, R.id.create_order_tv_affirm));
        click(form, R.id.create_order_radio_button_wx);
        click(form, R.id.create_order_tv_affirm);
        // The QR screen is launched only after the order is created, so this wait also puts the
        // state check after creation.
        TestSupport.waitUntil(() -> shadowOf(form).peekNextStartedActivityForResult() != null);
        // the stand-in holds the order, unpaid, at the line's 50.00 a ticket
        assertEquals("李四 13912345678 武林广场 4002 宁波站 4004 3 150.00 0 1 1", lastOrderOf5004("userName", "userPhone",
                "getOnPoint", "startPlaceId", "getOffPoint", "endPlaceId", "ticketNum", "orderMoney", "orderState", "payType", "payDetailType"));

        IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        DriverCreateOrderQRCodeActivity qr = Robolectric.buildActivity(DriverCreateOrderQRCodeActivity.class, started.intent).setup().get();
        assertEquals("微信付款", text(qr, R.id.driver_create_order_qr_tv_type));
        assertEquals("¥ 150.00", text(qr, R.id.driver_create_order_qr_tv_money));
        // The QR bitmap is read back as ARGB pixels and decoded; its text must end with the id of
        // the order just stored.
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.driver_create_order_qr_iv)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        assertEquals("http://service.example/pay/qrcode?orderId=" + lastOrderOf5004("id"), new QRCodeReader().decode(new BinaryBitmap(
                new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText());

        // Backing out finishes the QR screen, and handing its result to the form is what resets
        // the form.
        qr.onBackPressed();
        assertTrue(qr.isFinishing());
        shadowOf(form).receiveResult(started.intent, shadowOf(qr).getResultCode(), shadowOf(qr).getResultIntent());
        assertTrue(cleared());
    }

    @Test
    public void payNowWithAlipayLeavesTheOrderUnpaidWithTheSdksAnswer() throws Exception {
        open();
        fill();
        // Decreasing from 1 leaves 1, so the ticket count never drops below one.
        click(form, R.id.amount_view_iv_decrease);
        assertEquals("1", text(form, R.id.amount_view_et));
        assertEquals("确认下单", text(form, R.id.create_order_tv_affirm));
        // The SDK refuses a call within 3 s of its last one by the uptime, which here starts near 0; a phone has been up
        // longer. Its gateway is out of reach, as on this machine: its HTTPS goes to a proxy port where nothing listens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "9");
        // Submitting with Alipay stores the order first; the pay SDK then fails to reach its
        // gateway and its busy answer shows as the toast.
        assertEquals("系统繁忙，请稍后再试", toastAfter(() -> click(form, R.id.create_order_tv_affirm)));
        // One ticket at 50.00 with order state, pay type and pay detail type all 0 is left in the
        // Backend.
        assertEquals("1 50.00 0 0 0", lastOrderOf5004("ticketNum", "orderMoney", "orderState", "payType", "payDetailType"));
        assertEquals("13912345678", text(form, R.id.create_order_et_phone));
    }

    /** A pay response as the WeChat app sends it to the app's WXPayEntryActivity. */
    private static void weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://pay";
        // the checksum WeChat signs its message with: the SDK's own routine computes it
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        Intent intent = new Intent().putExtras(extras).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
        // Building the entry activity with the response intent delivers the answer; idling runs
        // posted work before the finish check.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(entry.isFinishing());
    }

    @Test
    public void payNowWithWeChatWaitsForTheAppsAnswer() throws Exception {
        open();
        fill();
        ((TextView) form.findViewById(R.id.amount_view_et)).setText("15");
        // Entering 15 is capped at 10, the ticket count behind the 500.00 stored below.
        assertEquals("10", text(form, R.id.amount_view_et));
        click(form, R.id.create_order_radio_button_wx);
        // With no WeChat app present the pay request is refused, but the order is already stored
        // unpaid with pay type 1.
        assertEquals("您还没有安装微信", toastAfter(() -> click(form, R.id.create_order_tv_affirm)));
        assertEquals("10 500.00 0 1 0", lastOrderOf5004("ticketNum", "orderMoney", "orderState", "payType", "payDetailType"));
        // Request count taken here lets the last check show that none of the WeChat answers made a
        // request.
        int requests = backend.requests().size();

        // Cancel and failure each toast their text and leave the form filled; only ERR_OK clears
        // it.
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("已取消", toast());
        weChatAnswers(BaseResp.ErrCode.ERR_COMM);
        assertEquals("支付失败", toast());
        assertFalse(cleared());
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        assertEquals("订单支付成功", toast());
        assertTrue(cleared());
        // the app tells the stand-in nothing: the order stays unpaid there
        assertEquals(requests, backend.requests().size());
        assertEquals("0", lastOrderOf5004("orderState"));
    }

    @Test
    public void eachMissingOrWrongFieldIsRefused() throws Exception {
        // Driver 1002 gets no line from the Backend, so opening toasts the no-line text and
        // submitting is refused.
        SpHelper.setDriverId("1002");
        open();
        assertEquals("暂无线路", toast());
        click(form, R.id.create_order_tv_affirm);
        assertEquals("暂未获取到相关线路，请稍后再试！", toast());

        SpHelper.setDriverId("1001");
        open();
        click(form, R.id.create_order_tv_affirm);
        assertEquals("请选择班次", toast());
        // Class child 0 fills the class, so the next refusal concerns the start site.
        pick(R.id.create_order_tv_classes, R.id.select_classes_tv_confirm, new int[]{R.id.select_classes_flow}, 0);
        click(form, R.id.create_order_tv_affirm);
        assertEquals("请选择上车站点", toast());
        JSONObject wulin = backend.state().getJSONArray("lines").getJSONObject(0).getJSONArray("places").getJSONObject(1);
        // Blanking this place's latitude before picking the sites makes the form refuse the start
        // site's position; the number is put back afterward.
        wulin.put("placeLat", "");
        pickSites();
        click(form, R.id.create_order_tv_affirm);
        assertEquals("上车站点位置获取错误，请稍后再试！", toast());
        wulin.put("placeLat", "30.2741");
        // the picker comes up with the sites chosen before
        pick(R.id.create_order_tv_start_site, R.id.select_site_tv_quit, new int[]{R.id.select_site_end_flow});
        click(form, R.id.create_order_tv_affirm);
        assertEquals("请输入乘车人手机号码", toast());
        ((TextView) form.findViewById(R.id.create_order_et_phone)).setText("1391234567");
        click(form, R.id.create_order_tv_affirm);
        assertEquals("请输入正确的乘车人手机号码", toast());
        ((TextView) form.findViewById(R.id.create_order_et_phone)).setText("13912345678");
        click(form, R.id.create_order_tv_affirm);
        assertEquals("请输入乘车人姓名", toast());
        // None of the refused submits reached the order pay endpoint.
        assertFalse(backend.requests().toString().contains("/driver/order/pay"));

        // swapping the direction asks, then clears the class and sites chosen for the old one; the pickers follow it
        click(form, R.id.create_order_iv_line);
        // Swapping the line asks first; only the dialog's confirm button applies it.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_universal_confirm).performClick();
        assertEquals("宁波市 — 杭州市", text(form, R.id.create_order_tv_line));
        assertEquals("", text(form, R.id.create_order_tv_classes) + text(form, R.id.create_order_tv_start_site));
        assertEquals("13912345678", text(form, R.id.create_order_et_phone));
        click(form, R.id.create_order_tv_affirm);
        assertEquals("请选择班次", toast());
        click(form, R.id.create_order_tv_classes);
        // After the swap the class picker is started with type 1 and the site picker with the two
        // cities and their codes reversed.
        assertEquals(1, shadowOf(form).getNextStartedActivityForResult().intent.getIntExtra("type", 0));
        click(form, R.id.create_order_tv_start_site);
        Intent sites = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals("宁波市 330200 杭州市 330100", sites.getStringExtra("start_city") + " " + sites.getStringExtra("start_city_code")
                + " " + sites.getStringExtra("end_city") + " " + sites.getStringExtra("end_city_code"));
    }
}
