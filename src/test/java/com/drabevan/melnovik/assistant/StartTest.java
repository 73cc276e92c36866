/*
 * Runs the launcher once without AppStart. It checks the Application type, resolves the launch
 * intent, and builds MainActivity through to resumed. It then renders the window to an image and
 * prints the texts it finds. The server is used only for its base URL in the printout, and it is
 * shut down in the finally block.
 */
package com.drabevan.melnovik.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.drabevan.melnovik.assistant.base.BaseApplication;
import com.drabevan.module.web.LMWebView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import cloud.standin.CloudStandIn;

/**
 * The start, as the README runs it: the Application's onCreate, the launcher from the manifest, and
 * its first screen drawn to target/start.png with the visible texts printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void applicationStartsAndLauncherHostsTheH5Page() throws Exception {
        CloudStandIn cloud = new CloudStandIn().start(0);
        // The finally block shuts the server down even when an assert fails.
        try {
            Application app = RuntimeEnvironment.getApplication();
            assertTrue(app instanceof BaseApplication);
            // A device has an Android ID, which the launcher's crash-report setup reads.
            Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f0c1e2d3a4b5c6d");
            // The manifest's launcher entry must resolve to MainActivity.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
            MainActivity activity = controller.get();
            // setup drives create, start and resume, so the activity is expected to be resumed.
            assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
            assertTrue(activity.findViewById(R.id.webview) instanceof LMWebView);
            assertNotNull(activity.findViewById(R.id.view_network_analysis));

            View root = activity.getWindow().getDecorView();
            // createBitmap rejects a zero width or height, so a window that is not yet laid out
            // still yields a 1 by 1 image.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The target directory must already exist, or FileOutputStream throws.
            try (FileOutputStream out = new FileOutputStream(new File("target", "start.png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            StringBuilder texts = new StringBuilder();
            collectTexts(root, texts);
            System.out.println("First screen (target/start.png), cloud stand-in at " + cloud.baseUrl() + ", visible texts:" + texts);
            // This teardown runs only when every check has passed. On a failure, the finally block
            // still closes the server.
            controller.pause().stop().destroy();
        } finally {
            cloud.shutdown();
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // An invisible or gone view hides its whole subtree, since its children are never visited.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are skipped, and each text goes on its own indented line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
