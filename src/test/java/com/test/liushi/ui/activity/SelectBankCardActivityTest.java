/*
 * Exercises the bank card picker for driver 1001 against a fresh Backend whose state holds the
 * cards. It covers deleting a card after confirming its dialog, returning a tapped card to the
 * caller with result 1020, reloading after the add form answers 1030, and loading a further page.
 * Setup builds the activity and waits for the first two rows, so each test starts from a filled
 * list. rows, card and row all read the RecyclerView held in list, and card and row need that
 * row's view holder to be laid out.
 */
package com.test.liushi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.test.liushi.R;
import com.test.liushi.TestSupport;
import com.test.liushi.backend.Backend;
import com.test.liushi.model.BankCardBean;
import com.test.liushi.util.SpHelper;
import com.test.liushi.widget.TitleBar;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelectBankCardActivityTest {
    private Backend backend;
    private SelectBankCardActivity activity;
    private RecyclerView list;

    @Before
    public void start() {
        backend = Backend.start();
        SpHelper.setDriverId("1001");
        activity = Robolectric.buildActivity(SelectBankCardActivity.class).setup().get();
        list = activity.findViewById(R.id.select_bank_card_recycler_view);
        // Both tests expect the backend's initial two cards to be listed before they act.
        rows(2);
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** Delete asks, the stand-in drops the card and the list its row; a tap on the row left returns that card (1020). */
    @Test
    public void deleteThenTapTheCardLeft() {
        assertEquals("中国工商银行 6222********7890", row(0));
        // A long press on the row's inner layout starts deletion; the dialog's text names the card
        // by its last four digits.
        card(0).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确定要删除银行卡7890吗？", ((TextView) dialog.findViewById(R.id.dialog_universal_detail)).getText().toString());
        dialog.findViewById(R.id.dialog_universal_confirm).performClick();
        // The success toast marks the end of the delete call, after which the backend's cards must
        // have gone from two to one before the list itself is checked.
        TestSupport.waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend.state().getJSONArray("cards").size());
        rows(1);
        assertEquals("中国建设银行 6217********1234", row(0));
        // A plain tap on the remaining card finishes the picker with result 1020 and the card as
        // the serializable data extra; its id 8002 shows it is the card that was second at the
        // start.
        card(0).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(1020, shadowOf(activity).getResultCode());
        assertEquals("8002", ((BankCardBean) shadowOf(activity).getResultIntent().getSerializableExtra("data")).getId());
    }

    /** The add button opens the form; on its result 1030 the list reloads; load-more pages through the cards. */
    @Test
    public void addReloadsAndPages() {
        ((TitleBar) activity.findViewById(R.id.title_bar)).getTitleBarTitleRight().performClick();
        // The add button must launch BankCardAddActivity for a result; the intent is kept so it
        // can be answered below.
        ShadowActivity.IntentForResult add = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BankCardAddActivity.class.getName(), add.intent.getComponent().getClassName());
        JSONArray cards = backend.state().getJSONArray("cards");
        // Nine copies of the first card, with ids 810 to 818 and numbers ending 0000 to 0008, are
        // added straight to the backend's state, making eleven cards before the reload.
        for (int i = 0; i < 9; i++) {
            JSONObject card = (JSONObject) cards.getJSONObject(0).clone();
            card.put("id", "81" + i);
            card.put("card_number", "622202123456000" + i);
            cards.add(card);
        }
        // Answering the add form with 1030 makes the list reload; ten rows arrive from eleven
        // cards, so the reload fetches a first page of ten.
        shadowOf(activity).receiveResult(add.intent, 1030, null);
        rows(10);
        // Row 2 is the first copy, after the two original cards, with its number masked down to
        // the first and last four digits.
        assertEquals("中国工商银行 6222********0000", row(2));
        ((SmartRefreshLayout) activity.findViewById(R.id.select_bank_card_smart)).autoLoadMore();
        // Load-more fetches the next page, which holds only the eleventh card.
        rows(11);
    }

    private void rows(int count) {
        // Waits for the adapter count, then advances the main looper 50 ms so posted layout runs
        // and the rows' view holders can be found.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == count);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private View card(int position) {
        // Only a laid-out row has a view holder here, so the position must be on screen.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.adapter_bank_card_linear);
    }

    private String row(int position) {
        View card = card(position);
        return ((TextView) card.findViewById(R.id.adapter_bank_card_name)).getText() + " "
                + ((TextView) card.findViewById(R.id.adapter_bank_card_number)).getText();
    }
}
