package com.test.liushi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.test.liushi.backend.Backend;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: what the host does when the app's icon is tapped, under Robolectric with native graphics.
 * It starts the backend stand-in, launches the manifest's launcher activity, lets each screen run for a
 * few seconds (the welcome animation ends), follows every activity started, and writes a PNG of each
 * screen it reaches, with the dialog it shows, to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start();
        // frames run only as the clock is moved, so a screen is drawn before its animations end
        ShadowChoreographer.setPaused(true);
        try {
            Application app = RuntimeEnvironment.getApplication();
            File dir = new File("target/screens");
            dir.mkdirs();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            for (int n = 1; intent != null && intent.getComponent() != null && n <= 10; n++) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                settle();
                write(activity, new File(dir, String.format("%02d-%s.png", n, type.getSimpleName())));
                // the screen's own time: animations and delayed work run, and may start the next screen
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                settle();
                intent = shadowOf(app).getNextStartedActivity();
            }
        } finally {
            backend.stop();
        }
    }

    /** One frame, then a second for the backend stand-in's answers to reach the main thread. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            Thread.sleep(50);
        }
    }

    /** The activity's window, and over it the dialog it shows, dimmed behind as on a phone. */
    private static void write(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
