/*
 * Drives the personal centre screen under Robolectric against a Backend started fresh for each
 * test with driver id 1001. It checks that a rename and an avatar pick update the backend's driver
 * record, the user stored in SpHelper and MainActivity's Mine views, and that a blank, cancelled
 * or refused change alters none of them. The helpers click, rename and pick act on the shared
 * activity field, so each test must assign it before calling them. rename and pick both go through
 * click, so the main looper idles between taps, and driver() and name() read back the values the
 * assertions compare.
 */
package com.test.liushi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.test.liushi.R;
import com.test.liushi.TestSupport;
import com.test.liushi.backend.Backend;
import com.test.liushi.util.SpHelper;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterActivityTest {
    /**
     * Created in start() before each test and stopped in stop() after it; tests read its state()
     * and requests() to see what the screen sent.
     */
    private Backend backend;
    /**
     * Assigned by each test before any helper runs, since every helper looks its views up here.
     */
    private PersonalCenterActivity activity;

    @Before
    public void start() {
        backend = Backend.start();
        // Set before any activity is built; the refusal test later switches it to 9999 and expects
        // the rename to be turned down.
        SpHelper.setDriverId("1001");
    }

    @After
    public void stop() {
        backend.stop();
    }

    private JSONObject driver() {
        // The driver being edited is taken to be the first entry of the drivers array; the name
        // and photo checks read this live state.
        return backend.state().getJSONArray("drivers").getJSONObject(0);
    }

    private String name() {
        return ((TextView) activity.findViewById(R.id.personal_center_tv_name)).getText().toString();
    }

    /** ButterKnife takes one click per main-looper turn, so each click is followed by an idle. */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the nickname into the dialog and confirms it. */
    private void rename(String nickname) {
        click(R.id.personal_center_lin_name);
        // The rename dialog is the newest AlertDialog, and its whole custom view is cast to
        // EditText, so the dialog must use a bare EditText as its view.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(nickname);
        // After the confirm, idling runs what the click posted to the main looper and reopens the
        // click guard for the next tap.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The image picker is asked for an image; its answer is handed back to the screen. */
    private void pick(int resultCode, Uri image) {
        click(R.id.personal_center_lin_head);
        // Taking the next started-for-result intent both checks that the image picker was launched
        // and consumes that entry, so a later pick sees only its own launch.
        Intent pickIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pickIntent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pickIntent.getData());
        // The answer is paired with the original intent so the screen matches it to its request;
        // for a cancel the data Uri is null.
        shadowOf(activity).receiveResult(pickIntent, resultCode, new Intent().setData(image));
    }

    /** Nickname and avatar reach the stand-in and the stored user; Mine shows both when it comes back. */
    @Test
    public void newNicknameAndAvatarReachTheStandInAndMine() throws Exception {
        // MainActivity is set up and waited on until Mine's name is filled, then paused and
        // stopped, so resuming it at the end shows whether it reloads what changed in between.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TextView mineName = main.get().findViewById(R.id.mine_tv_name);
        TestSupport.waitUntil(() -> mineName.length() > 0);
        main.pause().stop();

        activity = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        assertEquals("张伟", name());
        rename("张师傅");
        // The success toast marks the end of the round trip; only after it do the backend record,
        // SpHelper's stored user and the screen's label all hold the new name.
        TestSupport.waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("张师傅", driver().getString("name"));
        assertEquals("张师傅", SpHelper.getUserInfo().getName());
        assertEquals("张师傅", name());

        // A real 40 by 30 PNG is written to the cache so the upload carries actual bytes; its file
        // length is later compared with the size the backend logged for the first upload.
        File png = new File(activity.getCacheDir(), "picked.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        pick(Activity.RESULT_OK, Uri.fromFile(png));
        // Waits until the driver's photo points at an uploaded file path, which shows both that
        // the upload finished and that the new photo was saved on the driver.
        TestSupport.waitUntil(() -> driver().getString("photo").contains("/files/upload-"));
        String url = driver().getString("photo");
        assertEquals(png.length(), backend.state().getJSONArray("uploads").getJSONObject(0).getLongValue("size"));
        // The stored user's photo can change after the backend's, so it gets its own wait.
        TestSupport.waitUntil(() -> url.equals(SpHelper.getUserInfo().getPhoto()));

        main.start().resume();
        // Resuming Mine must refresh it; its name text is the new nickname in parentheses followed
        // by the phone number.
        TestSupport.waitUntil(() -> "(张师傅)13800000001".equals(mineName.getText().toString()));
        // Mine's avatar is loaded (glide) from the new URL
        ImageView head = main.get().findViewById(R.id.mine_iv_head_image);
        // The tag Glide keeps on the view is turned to text and must contain the new photo URL,
        // which shows the avatar load used it.
        TestSupport.waitUntil(() -> String.valueOf(head.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)).contains(url));
    }

    /** An empty nickname, a cancelled pick and a refused change leave the stand-in and the stored user as they were. */
    @Test
    public void emptyCancelledOrRefusedChangesKeepTheOldValues() {
        // The stored user is seeded so its name can be checked as unchanged at the end.
        SpHelper.saveUserInfo(1010, "张伟");
        activity = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        // A nickname of a single space counts as empty: the screen shows a prompt toast instead of
        // sending it.
        rename(" ");
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        // A cancelled pick hands back a null Uri; the empty uploads array at the end shows nothing
        // was uploaded.
        pick(Activity.RESULT_CANCELED, null);

        // The backend has no driver 9999, so the rename comes back refused with a toast.
        SpHelper.setDriverId("9999");
        rename("王五");
        TestSupport.waitUntil(() -> "司机不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("张伟", name());
        assertEquals("张伟", SpHelper.getUserInfo().getName());
        assertEquals("张伟", driver().getString("name"));
        assertTrue(backend.state().getJSONArray("uploads").isEmpty());
        // Exactly one request is logged in this test, so the blank nickname and the cancelled pick
        // cannot each have sent one alongside the refused rename.
        assertEquals(1, backend.requests().size());
    }
}
