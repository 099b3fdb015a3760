/*
 * Boots the app once under Robolectric, prints the texts its first screen shows and writes a
 * screenshot. The app system property picks the target: ime builds the keyboard service with an
 * editor attached, and an empty value uses the launcher activity. A dotted name is taken as a full
 * class name, and any other name is prefixed with com.valrarex.input. Activities are then followed
 * hop by hop, since a finishing activity hands on to the one it started, and the optional click
 * property clicks one view, by id name, once.
 */
package com.valrarex.input.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.InputMethodService;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Run by {@link StartApp}: not a test of its own (surefire does not pick up this name). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartRun {
    /**
     * Loaded by name at run time, so a missing class fails only when ime is asked for.
     */
    private static final String IME = "com.lanvovio.input.ime.core.service.TopstackInputMethodService";

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        // Options arrive only as system properties, since StartApp runs this class through
        // JUnitCore in the same JVM.
        String target = System.getProperty("app", "");
        View root;
        if (target.equals("ime")) {
            root = startKeyboard(app);
        } else {
            Intent intent = new Intent().setClassName(app, target.isEmpty() ? launcher(app)
                    : target.contains(".") ? target : "com.valrarex.input." + target);
            Activity activity = null;
            String click = System.getProperty("click", "");
            // At most five hops, so activities that keep finishing and starting others cannot loop
            // forever; for example, a splash that finishes into a guide which stays open ends the
            // walk after two hops.
            for (int hop = 0; intent != null && hop < 5; hop++) {
                activity = Robolectric.buildActivity(load(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                        .setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                // Only a finishing activity hands on, and the activity it started is taken from
                // the application shadow; an activity that stays open ends the walk unless a click
                // starts something.
                intent = activity.isFinishing() ? shadowOf(app).getNextStartedActivity() : null;
                // The top window is searched so that buttons in a showing dialog can be clicked
                // too.
                View clicked = click.isEmpty() ? null : find(topWindow(activity), click);
                if (intent == null && clicked != null) {
                    System.out.println("clicked: " + click + " on " + activity.getClass().getName());
                    // Cleared so the click happens once, on the first activity that stays open and
                    // has the view.
                    click = "";
                    clicked.performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                    // If the click started nothing, intent stays null and the walk ends on this
                    // activity.
                    intent = shadowOf(app).getNextStartedActivity();
                }
            }
            System.out.println("resumed: " + activity.getClass().getName());
            root = topWindow(activity);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("texts:" + texts);
        System.out.println("screenshot: " + screenshot(root));
    }

    private static View startKeyboard(Application app) throws Exception {
        // Only create is run by the controller; input is then started and the input view built,
        // set, started and shown by hand, in this order.
        InputMethodService service = Robolectric.buildService(load(IME).asSubclass(InputMethodService.class)).create().get();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EditText editor = new EditText(host);
        host.setContentView(editor);
        EditorInfo info = new EditorInfo();
        // The editor's connection reaches the service through its InputMethod interface, as the system hands it.
        ((InputMethod) service.onCreateInputMethodInterface()).startInput(editor.onCreateInputConnection(info), info);
        View input = service.onCreateInputView();
        service.setInputView(input);
        // false marks this as a first start of the input view, not a restart.
        service.onStartInputView(info, false);
        service.onWindowShown();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("service: " + service.getClass().getName());
        return input;
    }

    /** The showing dialog's window over the activity (e.g. the privacy dialog), else the activity's. */
    private static View topWindow(Activity activity) {
        // getLatestDialog returns the last dialog created even after it is dismissed, so isShowing
        // is checked before its window is used.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + dialog.getClass().getName());
            return dialog.getWindow().getDecorView();
        }
        return activity.getWindow().getDecorView();
    }

    /** The view with this id name ({@code -Dclick=}) under root, or null. */
    private static View find(View root, String idName) {
        // getIdentifier returns 0 when the app package has no id of this name, giving null without
        // a lookup; a known id that is not under root also yields null.
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        return id == 0 ? null : root.findViewById(id);
    }

    private static String launcher(Application app) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The first launcher match is used, and get(0) throws if the manifest declares none.
        return app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
    }

    private static Class<?> load(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // A class that is not compiled fails with its name instead of a bare
            // ClassNotFoundException.
            throw new IllegalStateException(name + " is not in the build yet (see build/leftout.txt)", e);
        }
    }

    private static void collectTexts(View view, StringBuilder out) {
        // Views that are not visible are skipped along with all their children; each non-empty
        // text goes on its own indented line.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText() != null && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static String screenshot(View view) throws Exception {
        // Width is fixed at 1080, and height is the view's own when it has been laid out,
        // otherwise 1920 as an upper bound.
        int width = 1080, height = view.getHeight() > 0 ? view.getHeight() : 1920;
        if (view.getWidth() == 0) {
            // A view never laid out, such as an input view with width 0, is measured at exactly
            // 1080 wide and at most the height, then laid out at its measured height of at least
            // 1; one measuring 600 tall gives a 1080 by 600 image.
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            height = Math.max(1, view.getMeasuredHeight());
            view.layout(0, 0, width, height);
        }
        // Bitmap.createBitmap rejects a zero size, so each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative to the working directory and is overwritten on each run.
        File file = new File("target/start-screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
