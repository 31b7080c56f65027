/*
 * Opens AuditSucceedActivity for driver 1001 against the Backend and checks which of its two
 * panels shows once the load answers. For an approved driver the data panel shows thirteen text
 * fields and the empty panel hides; when the driver's checkState is 0 the request is refused, its
 * message is toasted and the empty panel stays.
 */
package com.test.liushi.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AuditSucceedActivityTest {
    private Backend backend;

    @Before
    public void start() {
        backend = Backend.start();
        // The driver id is stored before each test builds its screen.
        SpHelper.setDriverId("1001");
    }

    @After
    public void stop() {
        backend.stop();
    }

    private static String text(AuditSucceedActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The approved driver's and vehicle's details replace the empty panel. */
    @Test
    public void detailsReplaceTheEmptyPanel() {
        AuditSucceedActivity activity = Robolectric.buildActivity(AuditSucceedActivity.class).setup().get();
        View data = activity.findViewById(R.id.audit_succeed_lin_data);
        // The data panel turns visible only after the asynchronous answer is applied, so the
        // fields are read after this wait.
        TestSupport.waitUntil(() -> data.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.audit_succeed_lin_null).getVisibility());
        // ids and shown are parallel arrays: shown[i] is the text expected in ids[i], so an entry
        // added to one needs its partner in the other.
        int[] ids = {R.id.audit_succeed_tv_name, R.id.audit_succeed_tv_cardNo, R.id.audit_succeed_tv_driveExpireTime,
                R.id.audit_succeed_tv_onlineDriveExpireTime, R.id.audit_succeed_tv_carType, R.id.audit_succeed_tv_plateNo,
                R.id.audit_succeed_tv_carColor, R.id.audit_succeed_tv_carSeats, R.id.audit_succeed_tv_vehicleExpireTime,
                R.id.audit_succeed_tv_onlineTransportExpireTime, R.id.audit_succeed_tv_trafficInsuranceExpireTime,
                R.id.audit_succeed_tv_vehicleInsuranceExpireTime, R.id.audit_succeed_tv_carryInsuranceExpireTime};
        String[] shown = {"张伟", "330102198001011234", "2030-05-01", "2029-06-30", "大众帕萨特", "浙A12345", "白色", "5",
                "2031-03-15", "2029-06-30", "2026-12-31", "2026-12-31", "2026-12-31"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], text(activity, ids[i]));
        }
    }

    /** A driver not approved: the stand-in refuses, its message shows and the empty panel stays. */
    @Test
    public void aRefusalKeepsTheEmptyPanel() {
        // checkState is changed in the Backend's state before the screen is built, so the screen's
        // first request already meets the unapproved driver.
        backend.state().getJSONArray("drivers").getJSONObject(0).put("checkState", 0);
        AuditSucceedActivity activity = Robolectric.buildActivity(AuditSucceedActivity.class).setup().get();
        TestSupport.waitUntil(() -> "司机认证信息未通过审核".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.audit_succeed_lin_null).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.audit_succeed_lin_data).getVisibility());
        // The name view stays empty, so no field was filled from the refused answer.
        assertEquals("", text(activity, R.id.audit_succeed_tv_name));
    }
}
