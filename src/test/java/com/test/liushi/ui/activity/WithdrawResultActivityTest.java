/*
 * Shows WithdrawResultActivity once for each withdrawal record in a freshly started Backend and
 * compares each screen with the record's own times. Each record is parsed into WalletWithdrawBean
 * and passed as the "data" extra, the way the home list hands it on. Only the backend's starting
 * JSON is used, so it is stopped before any screen is built.
 */
package com.test.liushi.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.test.liushi.R;
import com.test.liushi.backend.Backend;
import com.test.liushi.model.WalletWithdrawBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WithdrawResultActivityTest {

    /** The stand-in's records in each state (0 applying, 2 failed, 1 paid): the result line and its time or reason. */
    @Test
    public void eachStateShowsItsResult() {
        Backend backend = Backend.start();
        JSONArray records = backend.state().getJSONArray("withdrawals");
        backend.stop();
        // For an applying record the result-time view is GONE with empty text, so the expected
        // string ends in a space.
        assertEquals("50.00元提现申请已提交 " + records.getJSONObject(0).getString("createTime")
                + " | 中国工商银行(7890)等待到账 " + View.GONE + " ", shown(records.getString(0)));
        // For a failed record the result-time view is VISIBLE but holds the reason rather than a
        // time.
        assertEquals("100.00元提现申请已提交 " + records.getJSONObject(1).getString("createTime")
                + " | 中国建设银行(1234)提现失败 " + View.VISIBLE + " 银行卡信息有误", shown(records.getString(1)));
        // For a paid record the result-time view shows the record's withdrawTime.
        assertEquals("500.00元提现申请已提交 " + records.getJSONObject(2).getString("createTime")
                + " | 中国工商银行(7890)到账成功 " + View.VISIBLE + " " + records.getJSONObject(2).getString("withdrawTime"), shown(records.getString(2)));
    }

    /** Opens the screen on a record as the list hands it on; gives submit title and time | result, its time's visibility and text. */
    private static String shown(String record) {
        // Parsing the raw JSON into the bean gives the screen the same object type the list passes
        // on.
        WalletWithdrawBean bean = JSON.parseObject(record, WalletWithdrawBean.class);
        WithdrawResultActivity activity = Robolectric.buildActivity(WithdrawResultActivity.class,
                new Intent().putExtra("data", bean)).setup().get();
        // The view's visibility and text both go into the returned string, so a single comparison
        // covers the three states.
        TextView time = activity.findViewById(R.id.withdraw_result_tv_result_time);
        return text(activity, R.id.withdraw_result_tv_submit_title) + " " + text(activity, R.id.withdraw_result_tv_submit_time)
                + " | " + text(activity, R.id.withdraw_result_tv_result) + " " + time.getVisibility() + " " + time.getText();
    }

    private static String text(WithdrawResultActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
