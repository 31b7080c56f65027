package com.test.liushi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.test.liushi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DriverCreateOrderResultActivityTest {

    /** Started by its manifest entry alone: the pay sheet shows its amount and closes on pay; the code button opens the QR screen. */
    @Test
    public void showsItsAmountAndOpensTheCodeScreen() {
        DriverCreateOrderResultActivity result = Robolectric.buildActivity(DriverCreateOrderResultActivity.class).setup().get();
        click(result, R.id.create_order_result_tv_pay);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("¥ 24.04", ((TextView) sheet.findViewById(R.id.dialog_pay_type_tv_money)).getText().toString());
        sheet.findViewById(R.id.dialog_pay_type_button_weixin).performClick();
        sheet.findViewById(R.id.dialog_pay_type_tv_pay).performClick();
        assertFalse(sheet.isShowing());

        click(result, R.id.create_order_result_tv_code);
        Intent started = shadowOf(result).getNextStartedActivity();
        DriverCreateOrderQRCodeActivity qr = Robolectric.buildActivity(DriverCreateOrderQRCodeActivity.class, started).setup().get();
        assertEquals("支付宝付款", ((TextView) qr.findViewById(R.id.driver_create_order_qr_tv_type)).getText().toString());
        // its title bar's close leaves it with 1020, as back does
        qr.findViewById(R.id.title_bar_close).performClick();
        assertTrue(qr.isFinishing());
        assertEquals(1020, shadowOf(qr).getResultCode());
    }

    /** A tap on a ButterKnife-bound view; idling lets its debouncer take the next tap. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
