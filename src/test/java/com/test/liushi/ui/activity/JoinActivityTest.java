/*
 * Follows a driver's path to joining: AuditActivity's two states, then JoinActivity's city sheet
 * working with SelectCityActivity, then PrepareDataActivity's photo upload and submission. Each
 * test runs against a freshly started Backend, with driver id 1003 stored in SpHelper. Each
 * activity is built on its own with Robolectric, and the test chains them by hand. next() takes
 * the intent that the previous screen started and checks its target class. receiveResult then
 * hands a finished screen's result back to the screen that asked for it. Dialogs are reached
 * through ShadowDialog.getLatestDialog, so a check applies to whichever dialog opened most
 * recently.
 */
package com.test.liushi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.test.liushi.R;
import com.test.liushi.TestSupport;
import com.test.liushi.backend.Backend;
import com.test.liushi.util.SpHelper;
import com.test.liushi.widget.TitleBar;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JoinActivityTest {
    private Backend backend;

    @Before
    public void start() {
        backend = Backend.start();
        SpHelper.setDriverId("1003");
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** ButterKnife's click guard stays shut until the main looper runs, so each click idles it. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the next intent the activity started. If it started none, getNextStartedActivity
     * returns null and the call to getComponent throws a NullPointerException, not an assertion
     * error.
     */
    private static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** AuditActivity shows the state and reason of its intent; a failed audit's button opens JoinActivity. */
    @Test
    public void auditStates() {
        // TYPE_UNDERWAY shows the in-review text and hides the failure block holding the reason
        // and the button.
        AuditActivity audit = Robolectric.buildActivity(AuditActivity.class,
                new Intent().putExtra(AuditActivity.TYPE_NAME, AuditActivity.TYPE_UNDERWAY)).setup().get();
        assertEquals("审核中", ((TitleBar) audit.findViewById(R.id.audit_title_bar)).getTitle().getText().toString());
        assertEquals(View.VISIBLE, audit.findViewById(R.id.audit_tv_underway).getVisibility());
        assertEquals(View.GONE, audit.findViewById(R.id.audit_lin_failure).getVisibility());

        // The failure reason comes from the "data" extra, and the screen adds the "原因:" prefix to
        // it.
        audit = Robolectric.buildActivity(AuditActivity.class, new Intent()
                .putExtra(AuditActivity.TYPE_NAME, AuditActivity.TYPE_FAILURE).putExtra("data", "驾驶证照片不清晰")).setup().get();
        assertEquals("审核失败", ((TitleBar) audit.findViewById(R.id.audit_title_bar)).getTitle().getText().toString());
        assertEquals(View.GONE, audit.findViewById(R.id.audit_tv_underway).getVisibility());
        assertEquals("原因:驾驶证照片不清晰", text(audit, R.id.audit_tv_cause));
        click(audit.findViewById(R.id.audit_tv_button));
        next(audit, JoinActivity.class);
        // The failure button opens JoinActivity and also closes the audit screen.
        assertTrue(audit.isFinishing());
    }

    /** The sheet picks a city through SelectCityActivity and confirming opens PrepareDataActivity with its id. */
    @Test
    public void joinChoosesCity() {
        JoinActivity join = Robolectric.buildActivity(JoinActivity.class).setup().get();
        click(join.findViewById(R.id.join_button));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // Confirming before a city is chosen shows a toast and starts nothing.
        click(sheet.findViewById(R.id.dialog_select_city_tv_confirm));
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(join).getNextStartedActivity());

        click(sheet.findViewById(R.id.dialog_select_city_tv_city));
        Intent pick = next(join, SelectCityActivity.class);
        SelectCityActivity select = Robolectric.buildActivity(SelectCityActivity.class, pick).setup().get();
        ListView list = select.findViewById(R.id.select_city_list_view);
        // The list's adapter only appears once the city list has loaded, so the test waits for it
        // before reading the items.
        TestSupport.waitUntil(() -> list.getAdapter() != null);
        List<Object> cities = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            cities.add(list.getAdapter().getItem(i));
        }
        assertEquals("[杭州市, 宁波市, 绍兴市]", cities.toString());
        // Taps position 1, so 宁波市 is chosen from the three cities and the screen closes with its
        // result.
        list.performItemClick(null, 1, 1);
        assertTrue(select.isFinishing());
        // Robolectric does not pass results between activities built on their own. This sends the
        // picker's result code and intent back to JoinActivity's onActivityResult through the pick
        // intent, and that updates the sheet's label.
        shadowOf(join).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("当前城市:宁波市", text(sheet, R.id.dialog_select_city_tv_city));

        click(sheet.findViewById(R.id.dialog_select_city_tv_confirm));
        // 2002 is the id the Backend's data gives 宁波市; PrepareDataActivity receives it as the
        // city_id extra.
        assertEquals("2002", next(join, PrepareDataActivity.class).getStringExtra("city_id"));
        assertFalse(sheet.isShowing());
    }

    /** PrepareDataActivity needs a photo and a name; it uploads the photo, then the name, and the stand-in holds both. */
    @Test
    public void prepareDataSubmits() throws Exception {
        PrepareDataActivity prepare = Robolectric.buildActivity(PrepareDataActivity.class,
                new Intent().putExtra("city_id", "2002")).setup().get();
        // With no photo chosen, submitting stops at the photo check, before the name is looked at.
        click(prepare.findViewById(R.id.prepare_data_tv_submit));
        assertEquals("请上传本人照片", ShadowToast.getTextOfLatestToast());

        click(prepare.findViewById(R.id.prepare_data_iv_photo));
        Intent pick = shadowOf(prepare).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A real file is written to the cache directory, so the file Uri handed back below points
        // at readable bytes.
        File photo = new File(prepare.getCacheDir(), "me.jpg");
        Files.write(photo.toPath(), "photo of the driver".getBytes());
        // Fakes the gallery's reply: RESULT_OK with the file's Uri as the data.
        shadowOf(prepare).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        click(prepare.findViewById(R.id.prepare_data_tv_submit));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());

        ((EditText) prepare.findViewById(R.id.prepare_data_et_name)).setText(" 赵六 ");
        click(prepare.findViewById(R.id.prepare_data_tv_submit));
        TestSupport.waitUntil(prepare::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JSONObject upload = backend.state().getJSONArray("uploads").getJSONObject(0);
        assertEquals("1", upload.getString("type"));
        JSONObject submission = backend.state().getJSONArray("submissions").getJSONObject(0);
        assertEquals("赵六", submission.getString("name"));
        assertEquals("2002", submission.getString("companyId"));
        // The submission's photo is the URL the upload returned, so the upload had to finish
        // before the name was sent. companyId carries the city_id extra.
        assertEquals(upload.getString("url"), submission.getString("photo"));
    }
}
