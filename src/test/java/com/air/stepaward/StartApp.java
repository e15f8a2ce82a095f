/*
 * Launches MainActivity under Robolectric after optionally pointing the backend at the
 * api.base.url system property and registering routes, then takes sixteen snapshots at simulated
 * seconds 0 to 15. Each pass sleeps briefly in real time, advances the main looper one second,
 * flattens the visible view tree with describe, and appends any showing dialog and the latest
 * toast. It prints the line only when it differs from the previous one, and at the end draws the
 * decor view into target/screen.png.
 */
package com.air.stepaward;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command: launches the app under Robolectric (its host here), plays about 15 s of the
 * main screen's life and prints what the screen shows. -Dapi.base.url=... sets the backend first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        String url = System.getProperty("api.base.url");
        // An empty property counts as unset, so the stored backend setting is left as it is.
        if (url != null && !url.isEmpty()) {
            TestHost.setBackend(url);
        }
        // registerRoutes returns at once after its first success, so calling it again does no
        // harm.
        TestHost.registerRoutes();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String last = "";
        for (int second = 0; second <= 15; second++) {
            // Real time for background threads, which the paused looper does not drive, to finish
            // work and post results before the idle.
            Thread.sleep(300);
            // Advances the paused main looper's clock one second and runs every task due by then,
            // so delayed posts fire in step with the printed second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            String screen = describe(activity.getWindow().getDecorView(), new StringBuilder()).toString();
            // The latest dialog stays recorded after it is dismissed, hence the isShowing check.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing()) {
                screen += " | dialog: " + shadowOf(dialog).getMessage();
            }
            if (ShadowToast.getLatestToast() != null) {
                screen += " | toast: \"" + ShadowToast.getTextOfLatestToast() + "\"";
            }
            // Since last starts empty, an empty description at second 0 prints nothing.
            if (!screen.equals(last)) {
                System.out.println("[" + second + " s] " + screen);
                last = screen;
            }
        }
        View root = activity.getWindow().getDecorView();
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // A view not laid out reports 0 by 0, and createBitmap rejects zero sizes, so each
            // side is kept at least 1.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("screen written to target/screen.png");
        }
    }

    private static StringBuilder describe(View view, StringBuilder out) {
        // A hidden or gone view drops its whole subtree from the description.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Text is bracketed and gets a trailing * when selected, e.g. a selected "Home" becomes
        // "[Home*] ".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(view.getId() == R.id.countdown_text ? "countdown " : "")
                    .append('[').append(((TextView) view).getText()).append(view.isSelected() ? "*" : "").append("] ");
        } else if (view.getId() == R.id.page_container) {
            out.append("pages shown ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
