/*
 * Run as a test but checks nothing. It starts BackendServer on its default port, launches the
 * manifest's launcher activity, and lets the main looper run two seconds of time. It then prints
 * the activity's name and the texts of its visible views and writes a PNG of the window. If a
 * dialog is showing at that point, its texts are printed too and it is drawn centred over the
 * window in the same picture. Native graphics mode makes draw produce real pixels.
 */
package com.syvalio.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (README): the replacement back-end server, then the app under Robolectric
 * from the manifest's launcher activity. It prints the screen that shows with its visible texts
 * and saves a picture of its window as target/app-start.png. It drives nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server is started before the activity, since the app may call it while it is being
        // set up.
        BackendServer.start(BackendServer.DEFAULT_PORT);
        Context context = RuntimeEnvironment.getApplication();
        // The activity class is read from the launcher intent's component; with no launcher
        // activity the intent is null and the lines below throw.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher)
                .setup().get();
        // Advances two seconds of looper time so that posted and delayed work runs before the
        // screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);

        System.out.println("Screen: " + activity.getClass().getSimpleName());
        View window = activity.getWindow().getDecorView();
        printTexts(window);
        // The bitmap is sized to the decor view; a zero width or height would make createBitmap
        // throw.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        window.draw(canvas);
        // Only the most recent dialog is considered.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            View dialogWindow = dialog.getWindow().getDecorView();
            printTexts(dialogWindow);
            // Centres the dialog: a 1080-pixel window and a 900-pixel dialog shift it by 90
            // pixels.
            canvas.translate((window.getWidth() - dialogWindow.getWidth()) / 2f,
                    (window.getHeight() - dialogWindow.getHeight()) / 2f);
            dialogWindow.draw(canvas);
        }
        // The relative path resolves against the working directory, and the target folder has to
        // exist or FileOutputStream throws.
        File file = new File("target/app-start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are not printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
