/*
 * Walks the withdrawal flow by hand across WithdrawHomeActivity, WithdrawActivity,
 * SelectBankCardActivity and WithdrawResultActivity. Each screen is built from the intent the
 * previous one started, and each result is handed back with receiveResult, because Robolectric
 * does not chain activities on its own. A Backend is started for each test to serve the requests,
 * and the tests both read and edit its JSON state. The second test checks the amount field's
 * filtering and the confirm button's refusals without showing the card screen.
 */
package com.test.liushi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.test.liushi.R;
import com.test.liushi.TestSupport;
import com.test.liushi.backend.Backend;
import com.test.liushi.model.BankCardBean;
import com.test.liushi.util.SpHelper;
import com.test.liushi.util.TimeUtil;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {
    /**
     * A new one is started for each test. The assertions below show its driver starting at 1280.50
     * balance and 1000.00 available, with three withdrawal records: 1000.00 - 300 gives 700.00 and
     * 1280.50 - 300 gives 980.50.
     */
    private Backend backend;

    @Before
    public void start() {
        backend = Backend.start();
        // The screens take the driver id from SpHelper. 1001 is the first entry of the backend's
        // drivers array, which is the one checked after withdrawing.
        SpHelper.setDriverId("1001");
    }

    @After
    public void stop() {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce ends on the main looper
        backend.stop();
    }

    /** Home -> withdraw -> choose card -> withdraw 300: the stand-in's balance and records, the result screen, the home reloaded. */
    @Test
    public void withdrawToAChosenCard() {
        ActivityController<WithdrawHomeActivity> homeController = Robolectric.buildActivity(WithdrawHomeActivity.class).setup();
        WithdrawHomeActivity home = homeController.get();
        RecyclerView records = home.findViewById(R.id.wallet_recycler_view);
        // Both the amount and the record list load asynchronously. The button is clicked only
        // after both have arrived, so the amount handed on is the loaded 1000.0.
        TestSupport.waitUntil(() -> text(home, R.id.wallet_tv_await).startsWith("1000.0") && records.getAdapter().getItemCount() == 3);
        click(home, R.id.wallet_tv_button);
        // The request intent is kept because home's result is delivered with it at the end.
        ShadowActivity.IntentForResult toWithdraw = shadowOf(home).getNextStartedActivityForResult();
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class, toWithdraw.intent).setup().get();
        assertEquals("当前余额可提现1000.0元，", text(withdraw, R.id.withdraw_tv_money));

        click(withdraw, R.id.withdraw_select_bank_card_lin);
        ShadowActivity.IntentForResult toSelect = shadowOf(withdraw).getNextStartedActivityForResult();
        SelectBankCardActivity select = Robolectric.buildActivity(SelectBankCardActivity.class, toSelect.intent).setup().get();
        RecyclerView cards = select.findViewById(R.id.select_bank_card_recycler_view);
        TestSupport.waitUntil(() -> cards.getAdapter().getItemCount() == 2);
        // One 50 ms frame lets the RecyclerView lay out its rows. Before that,
        // findViewHolderForAdapterPosition can return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.adapter_bank_card_linear).performClick();
        // The selection screen's own result code and intent are handed back to the withdraw
        // screen, as a real activity stack would do.
        shadowOf(withdraw).receiveResult(toSelect.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("中国工商银行(7890)", text(withdraw, R.id.withdraw_select_bank_card_text));

        ((EditText) withdraw.findViewById(R.id.withdraw_et_money)).setText("300");
        click(withdraw, R.id.withdraw_tv_confirm);
        // Confirm goes to the backend, and the screen finishes only after the reply. Waiting on
        // isFinishing therefore makes the state reads below safe.
        TestSupport.waitUntil(withdraw::isFinishing);
        JSONObject driver = backend.state().getJSONArray("drivers").getJSONObject(0);
        assertEquals("700.00", driver.getBigDecimal("availableBalance").toPlainString());
        assertEquals("980.50", driver.getBigDecimal("balance").toPlainString());
        JSONObject record = backend.state().getJSONArray("withdrawals").getJSONObject(0);
        // The three fields are joined so that one assertion reports them all: amount, orderState
        // 0, and the id of the card picked at position 0.
        assertEquals("300.00 0 8001", record.getString("money") + " " + record.get("orderState") + " " + record.getString("withdrawCardID"));

        Intent toResult = shadowOf(withdraw).getNextStartedActivity();
        WithdrawResultActivity result = Robolectric.buildActivity(WithdrawResultActivity.class, toResult).setup().get();
        assertEquals("300元提现申请已提交", text(result, R.id.withdraw_result_tv_submit_title));
        assertEquals("中国工商银行(7890)等待到账", text(result, R.id.withdraw_result_tv_result));
        // Only the date prefix is fixed; the time after the space follows the clock.
        assertTrue(text(result, R.id.withdraw_result_tv_submit_time).startsWith(TimeUtil.getNewData() + " "));

        // No data is passed back, only the withdraw screen's result code, sent with the original
        // request intent.
        shadowOf(home).receiveResult(toWithdraw.intent, shadowOf(withdraw).getResultCode(), null);
        // A pause and resume follow the result. The wait then expects home to show 700.0 and a
        // fourth record.
        homeController.pause().resume();
        TestSupport.waitUntil(() -> text(home, R.id.wallet_tv_await).startsWith("700.0") && records.getAdapter().getItemCount() == 4);
    }

    /** The amount field's filter and ceiling, 全部提现, and the refusals: no card, no amount, 0, the stand-in's. */
    @Test
    public void amountRulesAndRefusals() {
        // The screen is built directly with the "money" extra that home passes, so the 1000.0
        // ceiling needs no backend load.
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class,
                new Intent().putExtra("money", "1000.0")).setup().get();
        EditText amount = withdraw.findViewById(R.id.withdraw_et_money);
        // Typed key by key, "a" is dropped and then 1, 2, "." and 3 give 12.3. The second "." is
        // refused, 4 gives 12.34, and 5 is refused as a third decimal.
        type(amount, "a12.3.45");
        assertEquals("12.34", amount.getText().toString());
        // setText goes through the same filtering. 2000 is above the 1000.0 passed in, so the
        // field falls back to 1000.0 and a toast gives the limit.
        amount.setText("2000");
        assertEquals("1000.0", amount.getText().toString());
        assertEquals("提现金额不能超过1000.0元", ShadowToast.getTextOfLatestToast());
        // The field is cleared first so that 全部提现 is seen to fill it.
        amount.setText("");
        click(withdraw, R.id.withdraw_tv_all);
        assertEquals("1000.0", amount.getText().toString());
        // An amount is present but no card has been chosen, so the card check is the one that
        // refuses.
        click(withdraw, R.id.withdraw_tv_confirm);
        assertEquals("请选择银行卡", ShadowToast.getTextOfLatestToast());

        BankCardBean card = new BankCardBean();
        card.setId("8002");
        click(withdraw, R.id.withdraw_select_bank_card_lin);
        // The card screen is never built. A result with code 1020 and a BankCardBean under "data"
        // is delivered as if card 8002 had been picked.
        shadowOf(withdraw).receiveResult(shadowOf(withdraw).getNextStartedActivity(), 1020, new Intent().putExtra("data", card));
        amount.setText("");
        click(withdraw, R.id.withdraw_tv_confirm);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // The toast is reset so the next assertion cannot pass on the toast left over from the
        // empty-amount case.
        ShadowToast.reset();
        // 0 counts as no amount and gets the same message.
        amount.setText("0");
        click(withdraw, R.id.withdraw_tv_confirm);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());

        // Only the backend's available balance is lowered. The client's ceiling stays at 1000.0,
        // so 150 gets past the field and the request is refused by the backend.
        backend.state().getJSONArray("drivers").getJSONObject(0).put("availableBalance", "100.00");
        amount.setText("150");
        click(withdraw, R.id.withdraw_tv_confirm);
        TestSupport.waitUntil(() -> "可提现余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(withdraw.isFinishing());
        // The withdrawals array still holds its three starting records, so the refused request
        // added nothing.
        assertEquals(3, backend.state().getJSONArray("withdrawals").size());
    }

    /** Types one character at a time, as a keyboard does, through the field's filters. */
    private static void type(EditText field, String keys) {
        // Inserting at the selection end makes the filters see each character as a single
        // insertion, unlike setText. That is how "a12.3.45" reduces to 12.34.
        for (char c : keys.toCharArray()) {
            field.getText().insert(field.getSelectionEnd(), String.valueOf(c));
        }
    }

    /**
     * Idling the main looper after the click runs whatever the click posted, such as toasts and
     * activity starts, before anything is asserted.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
