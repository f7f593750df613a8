/*
 * Drives the login screen through the steps of the "steps" property after starting Backend,
 * treating mActivity as whichever screen is in front. Each step waits a second on the main looper,
 * then presses back, sets a text, or clicks a view found by id name or visible text. A clicked
 * label hands the click to its nearest listening ancestor. step then lets work settle, follows any
 * explicit intent to a new activity, saves a PNG of the screen and prints its visible texts
 * through texts.
 */
package com.alex.yunzhubo;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alex.yunzhubo.activity.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import backend.AccountCalls;
import backend.Backend;

/**
 * Not a test (surefire's patterns skip the name): starts the stand-in and the launcher, then follows
 * the steps of -Dsteps, comma-separated: a view's id name or its text to click, "type:ID=TEXT" to
 * type (TEXT "sms" types the code the stand-in sent to the phone shown), "back". After each step
 * it prints the visible texts and saves target/try/NN-step.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TryApp {

    /**
     * step replaces this activity whenever an explicit intent was started, so find, byText and
     * texts always search the latest screen.
     */
    private Activity mActivity;

    @Test
    public void run() throws Exception {
        Backend.start();
        mActivity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        step(0, "start");
        int n = 1;
        // An unset property gives "", which splits into one empty string; the empty check skips
        // it, leaving only the start snapshot.
        for (String step : System.getProperty("steps", "").split(",")) {
            if (step.isEmpty()) {
                continue;
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1)); // past ClickHelper's guard
            if (step.equals("back")) {
                mActivity.onBackPressed();
            } else if (step.startsWith("type:")) {
                // The limit of 2 keeps later "=" signs in the text, so "type:a=b=c" sets "b=c"
                // into view a. A step without "=" has no idText[1] and throws.
                String[] idText = step.substring(5).split("=", 2);
                // The phone is read from the screen's user_phone_num view, so that field must be
                // filled and a code requested by an earlier step.
                String text = idText[1].equals("sms") ? AccountCalls.sentCode(((TextView) find("user_phone_num")).getText().toString()) : idText[1];
                ((TextView) find(idText[0])).setText(text);
            } else {
                // An id name wins over visible text.
                View view = find(step) != null ? find(step) : byText(mActivity.getWindow().getDecorView(), step);
                // The climb stops at the decor view, whose parent is not a View.
                while (view != null && !view.hasOnClickListeners() && view.getParent() instanceof View) {
                    view = (View) view.getParent(); // a label inside the row that listens
                }
                System.out.println(view == null ? "!! nothing to click: " + step : ">> click " + step);
                if (view != null) {
                    view.performClick();
                }
            }
            // For example, "type:pwd=a.b" becomes "type_pwd_a_b".
            step(n++, step.replaceAll("[/:=.]", "_"));
        }
    }

    private View find(String idName) {
        int id = mActivity.getResources().getIdentifier(idName, "id", mActivity.getPackageName());
        // getIdentifier gives 0 for an unknown name, which becomes null here.
        return id == 0 ? null : mActivity.findViewById(id);
    }

    private static View byText(View view, String text) {
        // The search is depth-first, so the first match in child order wins. A hidden view is not
        // matched itself, but its children are still searched.
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = byText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void step(int n, String name) throws Exception {
        // Forty rounds of a 40 ms sleep allow about 1.6 s of real time.
        for (int i = 0; i < 40; i++) { // lets the stand-in's answers and Glide's pictures arrive
            shadowOf(getMainLooper()).idle();
            Thread.sleep(40);
            Intent next = shadowOf(mActivity).getNextStartedActivity();
            if (next != null && next.getComponent() == null) { // e.g. a permission request: nobody answers it
                System.out.println(">> no app answers " + next.getAction());
            } else if (next != null) { // the started activity comes to the front, as the system would do
                // The intent is passed to the builder so the new activity sees its extras. The
                // previous activity is left as it is.
                mActivity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        }
        View root = mActivity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // For example, step 3 named "back" is saved as target/try/03-back.png.
        File file = new File(String.format("target/try/%02d-%s.png", n, name));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== step " + n + " (" + name + ") " + mActivity.getClass().getSimpleName() + ": " + file);
        texts(root, "  ");
    }

    private static void texts(View view, String indent) {
        // Unlike byText, a hidden view hides its whole subtree here.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = "";
            try {
                // Ids of 0 or below, such as NO_ID, print without a name.
                id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
            } catch (RuntimeException e) { // an id made at run time
            }
            System.out.println(indent + ((TextView) view).getText() + (id.isEmpty() ? "" : "  #" + id));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
