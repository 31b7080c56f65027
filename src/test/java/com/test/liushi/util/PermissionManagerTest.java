/*
 * Exercises PermissionManager's builder chain: get picks the calling activity or fragment,
 * requestPermissions sets the permissions with one tip each, requestCodes sets the code, and
 * request runs it with a callback. Held permissions call granted without any system request.
 * Otherwise only the missing ones are asked for, their tip is toasted, and the callback waits
 * until onRequestPermissionsResult is forwarded with the same caller and code. Outcome records the
 * callbacks, so the tests see which ones fired and how often.
 */
package com.test.liushi.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {

    private static final String CALL = Manifest.permission.CALL_PHONE;
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    private static final int DENIED = PackageManager.PERMISSION_DENIED;

    /** Records which callback came, in order. */
    private static class Outcome implements PermissionManager.RequestPermissionCallBack {
        /**
         * A list rather than a flag, so a repeated or extra callback shows up in the assertion.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void noM() {
            calls.add("noM");
        }

        @Override
        public void granted() {
            calls.add("granted");
        }

        @Override
        public void denied() {
            calls.add("denied");
        }
    }

    private static Outcome request(Activity activity, String[] permissions, String[] tips, int code) {
        Outcome outcome = new Outcome();
        // getInstance returns a shared manager, so the request made here is the one that later
        // onRequestPermissionsResult calls settle.
        PermissionManager.getInstance().get(activity).requestPermissions(permissions, tips).requestCodes(code).request(outcome);
        return outcome;
    }

    @Test
    public void heldPermissionsAreGrantedWithoutAsking() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Grants CALL_PHONE to the application, so the check finds it held and no request is
        // needed.
        shadowOf(activity.getApplication()).grantPermissions(CALL);

        Outcome outcome = request(activity, new String[]{CALL}, new String[]{"拨打电话"}, 1030);

        assertEquals("[granted]", outcome.calls.toString());
        // No system request was made at all.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void missingPermissionsAreAskedAndTheResultDecides() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only fine location is held, so the request below should ask for coarse location alone.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        // only the missing one is asked, with its tip shown and the given code
        Outcome location = request(activity, PermissionManager.locationPermissions, PermissionManager.locationPermissionTips, 1000);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1000, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, asked.requestedPermissions);
        // The toast shows the tip at the missing permission's index in locationPermissionTips,
        // here index 1.
        assertEquals(PermissionManager.locationPermissionTips[1], ShadowToast.getTextOfLatestToast());
        // No callback fires until a result is delivered.
        assertEquals("[]", location.calls.toString());

        // a result for another code or another screen leaves it waiting
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        // Code 1030 does not match the pending 1000, and other is a different activity, so neither
        // result settles the request.
        PermissionManager.getInstance().onRequestPermissionsResult(activity, 1030, asked.requestedPermissions, new int[]{GRANTED});
        PermissionManager.getInstance().onRequestPermissionsResult(other, 1000, asked.requestedPermissions, new int[]{GRANTED});
        assertEquals("[]", location.calls.toString());

        // Same activity and same code, so granted fires.
        PermissionManager.getInstance().onRequestPermissionsResult(activity, 1000, asked.requestedPermissions, new int[]{GRANTED});
        assertEquals("[granted]", location.calls.toString());

        // a refusal of any asked permission is denied, and each request is answered once
        Outcome call = request(activity, new String[]{CALL, Manifest.permission.CAMERA}, new String[]{"拨打电话", "拍照"}, 1030);
        // This result has one DENIED, so denied fires; the all-granted result that follows for the
        // same code finds nothing pending and adds no callback.
        PermissionManager.getInstance().onRequestPermissionsResult(activity, 1030, new String[]{CALL, Manifest.permission.CAMERA}, new int[]{GRANTED, DENIED});
        PermissionManager.getInstance().onRequestPermissionsResult(activity, 1030, new String[]{CALL, Manifest.permission.CAMERA}, new int[]{GRANTED, GRANTED});
        assertEquals("[denied]", call.calls.toString());
        // The earlier location request is not called again by the later results for code 1030.
        assertEquals("[granted]", location.calls.toString());
    }

    /** Hands its results on, as HomeFragment does. */
    public static class AskingFragment extends Fragment {
        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // super keeps the Fragment's default handling; the forward passes this fragment as the
            // caller, so it matches requests made through get(fragment).
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            PermissionManager.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }

    @Test
    public void aFragmentsRequestComesBackThroughTheFragment() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AskingFragment fragment = new AskingFragment();
        // commitNow attaches the fragment synchronously, so it is attached before it asks.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "asking").commitNow();

        Outcome outcome = new Outcome();
        PermissionManager.getInstance().get(fragment).requestPermissions(new String[]{CALL}, new String[]{"拨打电话"})
                .requestCodes(1030).request(outcome);

        // the system's answer reaches the activity, which routes it to the fragment
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{CALL}, asked.requestedPermissions);
        // The code the activity recorded is passed back instead of 1030, because the activity
        // routes the result to the fragment by that code; the fragment's forward then settles the
        // callback.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{DENIED});
        assertEquals("[denied]", outcome.calls.toString());
    }
}
