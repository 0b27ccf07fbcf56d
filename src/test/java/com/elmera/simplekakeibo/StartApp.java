/*
 * Starts the app's manifest launcher activity under Robolectric at a fixed phone size, optionally
 * on a copy of a given database file. It then draws the window into a bitmap and saves it as a
 * PNG, and writes the visible texts to a text file. NATIVE graphics mode makes the drawing produce
 * real pixels. The qualifiers set 393×851 dp at xxhdpi.
 */
package com.elmera.simplekakeibo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
 * The start command (see README): launches the manifest's launcher activity under Robolectric at phone
 * size, then writes a PNG of its window to target/start/screen.png and the texts it shows to
 * target/start/screen.txt. Run it with: mvn -q test -Dtest=StartApp [-Dstart.db=FILE]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w393dp-h851dp-port-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // -Dstart.db=FILE starts on a copy of that database (a backup the app wrote, for instance).
        String db = System.getProperty("start.db");
        // The copy is made before any activity opens the database, so the app reads the copy;
        // REPLACE_EXISTING overwrites a file left by an earlier run.
        if (db != null) {
            File target = context.getDatabasePath("SIMKAKEIBO");
            target.getParentFile().mkdirs();
            java.nio.file.Files.copy(new File(db).toPath(), target.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // If the launcher class is not an Activity, asSubclass throws ClassCastException; if the
        // package has no launcher, launch is null and this line throws.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        // The decor view has its laid-out size at this point. At xxhdpi (3×), 393×851 dp gives a
        // 1179×2553 px bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, normally the project root under Maven.
        File dir = new File("target/start");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
            // PNG is lossless, so Android ignores the quality value 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter out = new PrintWriter(new File(dir, "screen.txt"), "UTF-8")) {
            writeTexts(root, out);
        }
        System.out.println("Wrote " + new File(dir, "screen.png").getAbsolutePath() + " and screen.txt");
    }

    private static void writeTexts(View view, PrintWriter out) {
        // A view that is not VISIBLE is skipped along with all its children, and empty texts are
        // not written, so the file lists only what a user would see.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                writeTexts(group.getChildAt(i), out);
            }
        }
    }
}
