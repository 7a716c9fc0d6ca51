/*
 * Runs under Robolectric as a JUnit test, either from a test runner or through main, which runs it
 * with JUnitCore and exits with 0 or 1. start resolves the launcher activity through the package
 * manager and builds it, then follow builds each activity started from there in turn. If a
 * note.login phone number is given, logIn goes through the login screen. The visible view trees
 * are printed, and the open activities plus any showing dialog are drawn into one 1080 x 1920
 * bitmap.
 */
package com.qualezo.note;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.qualezo.note.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command: starts the manifest's launcher activity under Robolectric as Android would, prints the
 * view tree of the screen that it shows and writes a PNG of it to target/start.png. With -Dnote.api=stub it starts the
 * backend stand-in first (stubs/stub/backend).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(StartApp.class);
        // JUnitCore prints nothing by itself, so failure traces are written out here.
        r.getFailures().forEach(f -> System.out.println(f.getTrace()));
        // The exit code mirrors the test result so a calling script can check it.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        stub.backend.Backend.applySetting();
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // Limiting the query to this package keeps other launcher activities known to the package
        // manager out of the result.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.qualezo.note");
        List<ResolveInfo> found = pm.queryIntentActivities(launcher, 0);
        // With no launcher activity there is nothing to start; the test returns early and so
        // counts as passed.
        if (found.isEmpty()) {
            System.out.println("The manifest names no launcher activity yet: activity.SplashActivity and"
                    + " application.MyApplication are still left out of the build (README).");
            return;
        }
        // The first match is taken; if several activities claim the launcher category, the
        // resolution order decides.
        ActivityInfo info = found.get(0).activityInfo;
        Class<? extends Activity> cls = Class.forName(info.name).asSubclass(Activity.class);
        List<Activity> open = new ArrayList<>();
        // setup drives the activity through its whole start-up sequence, up to visible, as a first
        // launch would.
        open.add(Robolectric.buildActivity(cls, launcher.setClassName(info.packageName, info.name)).setup().get());
        follow(open);
        String phone = System.getProperty("note.login");
        if (phone != null) {
            logIn(open, phone);
        }
        // The most recently built activity is reported as the one shown, while the layer list
        // below leaves out finished ones.
        Activity shown = open.get(open.size() - 1);
        // What a person sees: the activities still open, in the order they were started, then a dialog on top.
        List<View> layers = new ArrayList<>();
        for (Activity a : open) {
            if (!a.isFinishing()) layers.add(a.getWindow().getDecorView());
        }
        // Only the latest dialog is considered; earlier dialogs that are still showing are not
        // drawn.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) layers.add(dialog.getWindow().getDecorView());
        // Repeats the check that added the dialog's layer, so the label matches what is drawn.
        System.out.println("screen: " + shown.getClass().getName() + (layers.size() > 1 && dialog != null && dialog.isShowing()
                ? " with a dialog" : ""));
        // Each layer is measured to exactly the same size and drawn onto one canvas in order, so
        // later layers paint over earlier ones like stacked windows.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : layers) {
            print(root, "");
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            root.draw(canvas);
        }
        // Relative path: the file goes under target in the working directory, which must already
        // exist or opening the stream fails.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
    }

    /** Builds the activities that were started, in the order they were started, as Android would, until none is. */
    private static void follow(List<Activity> open) throws Exception {
        List<Intent> started = new ArrayList<>();
        do {
            // Idling first lets posted work run before checking which activities were started.
            ShadowLooper.idleMainLooper();
            started.clear();
            // Intents are read until none is left; inserting each one at the front reverses the
            // read order, so they are built in the order they were started.
            for (Intent next; (next = Shadows.shadowOf(open.get(0)).getNextStartedActivity()) != null; ) {
                started.add(0, next);
            }
            for (Intent next : started) {
                System.out.println("started: " + next.getComponent().getClassName());
                // Each started activity is built with its own intent and fully set up; anything it
                // starts is picked up on the next pass of the loop.
                open.add(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get());
            }
        } while (!started.isEmpty());
    }

    /** -Dnote.login=PHONE: agrees to the privacy policy and logs in with an SMS code on the login screen, as a person would. */
    private static void logIn(List<Activity> open, String phone) throws Exception {
        // The consent dialog is taken to be the latest dialog; its agree button is clicked only
        // while it is showing.
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) consent.findViewById(R.id.agree).performClick();
        Activity login = null;
        // The last LoginActivity in the list is used; if none is open, the lookup below throws a
        // NullPointerException.
        for (Activity a : open) {
            if (a instanceof LoginActivity) login = a;
        }
        ((TextView) login.findViewById(R.id.et_phone_number)).setText(phone);
        // Asks for a code through the screen itself; the wait polls until Account.smsCode returns
        // one for this phone.
        login.findViewById(R.id.tv_get_verification_code).performClick();
        waitFor(() -> stub.backend.Account.smsCode(phone) != null);
        ((TextView) login.findViewById(R.id.et_verification_code)).setText(stub.backend.Account.smsCode(phone));
        login.findViewById(R.id.iv_select).performClick();
        login.findViewById(R.id.tv_login).performClick();
        // The login screen finishing is taken as success; follow then builds whatever it started.
        waitFor(login::isFinishing);
        follow(open);
    }

    /**
     * Gives up silently after 10 s without failing, and the caller goes on either way.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
    }

    private static void print(View v, String indent) {
        // Views that are not VISIBLE are skipped along with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        // Only views with a positive id get a name; views without an id print none.
        String id = v.getId() > 0 ? safeName(v) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
        }
    }

    /**
     * Ids with no resource entry make getResourceEntryName throw; such a view prints without a
     * name instead of ending the dump.
     */
    private static String safeName(View v) {
        try {
            return " #" + v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
