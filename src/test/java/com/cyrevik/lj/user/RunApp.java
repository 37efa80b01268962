/*
 * Builds one activity, chosen from the launch intent or the activity system property, runs the
 * main looper for about two seconds so stub answers arrive, then walks the decor view printing
 * visible texts and renders it into a PNG. The recursive print is the only helper and is
 * read-only.
 */
package com.cyrevik.lj.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

/**
 * The start: mvn -q test -Dtest=RunApp [-Dactivity=<class>]. Launches the manifest's launcher activity (or the named one,
 * without extras) against the stub server, prints the texts on screen and writes target/screen.png.
 */
public class RunApp extends AppTestCase {
    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("activity", "");
        // An empty property selects the package's launch intent; otherwise an explicit intent is
        // built for the named class.
        Intent intent = name.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // 20 rounds of idling plus 100 ms sleeps give about two seconds for background answers to
        // be posted and run.
        for (int i = 0; i < 20; i++) { // let the stub server's answers arrive
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        View decor = activity.getWindow().getDecorView();
        System.out.println("=== screen of " + cls.getName() + (activity.isFinishing() ? " (finishing)" : ""));
        print(decor);
        // The bitmap takes the decor's laid-out size, so it matches the screen that setup
        // produced.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screenshot: target/screen.png");
    }

    /**
     * Hidden views and their whole subtree are skipped. A TextView prints its text, or its hint
     * when the text is empty; a Checkable adds [x] or [ ] and prints even when blank, so an empty
     * unchecked box with no hint prints ": null". Any other ViewGroup is walked in child order.
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            String check = view instanceof Checkable ? (((Checkable) view).isChecked() ? " [x]" : " [ ]") : "";
            if (shown != null && shown.length() > 0 || !check.isEmpty()) {
                System.out.println(view.getClass().getSimpleName() + check + ": " + shown);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
