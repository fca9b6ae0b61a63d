/*
 * Runs the app's launch path under Robolectric and records each screen it reaches. main takes an
 * optional output directory, starts the API replacement, runs the single test through JUnitCore,
 * and exits with 0 or 1 depending on the result. start binds the two services the screens bind,
 * gets the launcher intent from the package manager, and walks up to MAX_SCREENS activities. For
 * each one it builds the activity, drains the main looper, shows it, and follows the next activity
 * that activity started. show prints the view tree through print and renders the decor view at
 * 1080 by 1920 into a PNG under outputDir.
 */
package com.portfolio.platform;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlaria.frameworks.network.server.ApiServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app under Robolectric as a launcher would: the manifest's launcher activity, then each
 * screen it routes to. Prints every screen with its views and texts and saves a screenshot of each.
 * Run with {@code mvn -B test-compile exec:exec@start}; not a test (surefire skips the name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Caps the walk, so screens that keep starting one another stop after four.
     */
    private static final int MAX_SCREENS = 4;

    /**
     * Static so main can set it before JUnitCore builds the test instance, which takes no
     * arguments.
     */
    static File outputDir = new File("target/start");

    public static void main(String[] args) throws Exception {
        if (args.length > 0) {
            outputDir = new File(args[0]);
        }
        // The cloud API replacement on loopback; it points the app's base URL setting at itself.
        System.out.println("API replacement: " + new ApiServer().start());
        // Runs start() under the runner named in @RunWith, so it gets the app's manifest and
        // resources just as a test would.
        Result result = new JUnitCore().run(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("The start failed: " + failure.getMessage());
            System.out.println(failure.getTrace());
        }
        // Exit code 1 on any failure lets the build step that runs this fail.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        outputDir.mkdirs();
        bindService("com.portfolio.platform.service.MFDeviceService");
        bindService("com.evlaria.frameworks.buttonservice.ButtonService");
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        // Ends when a screen starts no further activity (intent null) or after screen 4. Numbering
        // starts at 1 and appears in the file names.
        for (int screen = 1; intent != null && screen <= MAX_SCREENS; screen++) {
            // asSubclass throws ClassCastException if the component named in the intent is not an
            // Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Runs the work the screen posted during startup before the screen is printed.
            shadowOf(Looper.getMainLooper()).idle();
            show(screen, activity);
            // Moves the simulated clock 10 s ahead, so work the screen posted with a delay of up
            // to 10 s has run before its next started activity is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            // Only this screen's activity is asked; a null result ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    /**
     * Screens bind the app's own services; here, as on a device, a binding reaches the running
     * service. Named, not linked, so the runner builds while a service is not yet built.
     */
    private static void bindService(String name) {
        Class<? extends Service> type;
        try {
            // A class that cannot be loaded only skips its binding, and the walk still runs.
            type = Class.forName(name).asSubclass(Service.class);
        } catch (ClassNotFoundException e) {
            System.out.println("Not built yet: " + name);
            return;
        }
        Application app = RuntimeEnvironment.getApplication();
        // setupService creates and starts the service. Its onBind result is then registered as the
        // binder returned for bindService calls with this intent.
        Service service = Robolectric.setupService(type);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, type),
                new ComponentName(app, type), service.onBind(new Intent(app, type)));
    }

    private static void show(int screen, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen " + screen + ": " + activity.getClass().getName());
        print(root, "  ");
        // Measures and lays out at exactly 1080 by 1920, so the tree fills the bitmap of the same
        // size created below.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // For example, screen 2 of an activity named HomeActivity gives screen2-HomeActivity.png;
        // the number keeps file names distinct when one activity appears twice.
        File file = new File(outputDir, "screen" + screen + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // Views without an id print only their class name.
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                line.append(" #").append(view.getId());
            }
        }
        // Texts that are empty are left out of the line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getVisibility() != View.VISIBLE) {
            // The only non-VISIBLE states are GONE and INVISIBLE, so anything other than GONE
            // prints as invisible.
            line.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Walks depth first, adding two spaces of indent per level.
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
