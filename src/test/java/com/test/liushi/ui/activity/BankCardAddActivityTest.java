/*
 * Fills BankCardAddActivity's form and checks what each submit does. The bank comes from an
 * AlertDialog holding a NumberPicker whose entries are the Backend's bankNames; the three
 * EditTexts are set directly. A complete form is stored as a new card, toasts success and finishes
 * the screen with result code 1030. Clicks go through a helper that idles the main looper after
 * each, and tearDown idles once more before the Backend stops.
 */
package com.test.liushi.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.test.liushi.R;
import com.test.liushi.TestSupport;
import com.test.liushi.backend.Backend;
import com.test.liushi.util.SpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BankCardAddActivityTest {
    private Backend backend;
    private BankCardAddActivity activity;

    @Before
    public void start() {
        backend = Backend.start();
        SpHelper.setDriverId("1001");
        activity = Robolectric.buildActivity(BankCardAddActivity.class).setup().get();
    }

    @After
    public void stop() {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce ends on the main looper
        backend.stop();
    }

    /** The picker offers the stand-in's bank names; the filled form is stored, 添加成功, result 1030. */
    @Test
    public void pickBankAndAdd() {
        NumberPicker wheel = openPicker();
        // The wheel lists bankNames in the same order as the Backend's array, so a wheel value
        // picks the name at the same position.
        assertArrayEquals(backend.state().getJSONArray("bankNames").toArray(new String[0]), wheel.getDisplayedValues());
        // setValue(3) selects the entry the bank-type assertion below expects.
        wheel.setValue(3);
        confirmPicker();
        assertEquals("中国建设银行", ((TextView) activity.findViewById(R.id.bind_bank_text_bank_type)).getText().toString());
        ((EditText) activity.findViewById(R.id.bind_bank_edit_name)).setText("张伟");
        ((EditText) activity.findViewById(R.id.bind_bank_edit_bank_id)).setText("6217009876543210");
        ((EditText) activity.findViewById(R.id.bind_bank_edit_bank_sub)).setText("杭州滨江支行");
        click(R.id.bank_card_add_tv_goto);
        TestSupport.waitUntil(activity::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1030, shadowOf(activity).getResultCode());
        // Two cards already exist at indices 0 and 1, so the newly stored card sits at index 2.
        JSONObject card = backend.state().getJSONArray("cards").getJSONObject(2);
        // Joining the five stored fields into one line lets a single assertEquals check them all.
        assertEquals("1001 中国建设银行 6217009876543210 杭州滨江支行 张伟", card.getString("driverId") + " " + card.getString("bank_name")
                + " " + card.getString("card_number") + " " + card.getString("opening_bank") + " " + card.getString("name"));
    }

    /** No bank: the screen's toast; each other empty field: the stand-in's refusal, and the form stays. */
    @Test
    public void emptyFieldsAreRefused() {
        click(R.id.bank_card_add_tv_goto);
        assertEquals("请先选择开卡银行", ShadowToast.getTextOfLatestToast());
        // Confirming without moving the wheel keeps its current bank, so only the three text
        // fields are left to refuse.
        openPicker();
        confirmPicker();
        int[] fields = {R.id.bind_bank_edit_name, R.id.bind_bank_edit_bank_id, R.id.bind_bank_edit_bank_sub};
        String[] refusals = {"请填写持卡人姓名", "请填写银行卡号", "请填写开户支行"};
        // Round i empties field i and fills the other two with "1", so only one field is missing
        // per submit and refusals[i] is the text expected for it.
        for (int i = 0; i < fields.length; i++) {
            for (int field : fields) {
                ((EditText) activity.findViewById(field)).setText(field == fields[i] ? "" : "1");
            }
            click(R.id.bank_card_add_tv_goto);
            String refusal = refusals[i];
            // The refusal comes back from the Backend asynchronously, so the toast is polled
            // rather than read at once.
            TestSupport.waitUntil(() -> refusal.equals(ShadowToast.getTextOfLatestToast()));
        }
        assertFalse(activity.isFinishing());
        // The card count is still 2, so none of the refused submits stored a card.
        assertEquals(2, backend.state().getJSONArray("cards").size());
    }

    /** Taps the bank field until the names have come (a tap before fetches them again) and the picker opens. */
    private NumberPicker openPicker() {
        // Each poll taps again, because a tap before the bank names have arrived fetches them anew
        // instead of opening the dialog.
        TestSupport.waitUntil(() -> {
            click(R.id.bind_bank_text_bank_type);
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        // The dialog's custom view is the NumberPicker itself.
        return (NumberPicker) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
    }

    /** 确定: the dialog hands the click on through the main looper. */
    private static void confirmPicker() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
