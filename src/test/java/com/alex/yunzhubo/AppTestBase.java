package com.alex.yunzhubo;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.alex.yunzhubo.activity.MainActivity;
import com.alex.yunzhubo.utils.ClickHelper;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import backend.AccountCalls;
import backend.Backend;

/** Starts the backend stand-in with its seed data before each test, and drives the app's screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** The seeded user that the logged-in tests use. */
    protected static final int USER = 1001;
    protected static final String PHONE = "13800138000";

    @Before
    public void startBackend() throws Exception {
        Backend.start();
        Backend.reset();
    }

    /** Each test's clock starts again near 0: forget ClickHelper's last click of the test before, or a first click is dropped. */
    @Before
    public void forgetLastClick() throws Exception {
        java.lang.reflect.Field last = ClickHelper.class.getDeclaredField("sLastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    /** The session that a login leaves in the prefs, for a test that starts behind the login. */
    protected static void loggedIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE).edit()
                .putInt("userNo", USER).putString("phoneNum", PHONE)
                .putString("token", AccountCalls.session(USER)).putBoolean("isLogin", true).apply();
    }

    /** The main screen of a logged-in user who allowed storage, on its first tab. */
    protected static MainActivity mainScreen() {
        loggedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The main screen switched to the bottom tab with that menu id. */
    protected static MainActivity mainTab(int tab) {
        MainActivity main = mainScreen();
        ((BottomNavigationView) main.findViewById(R.id.main_navigation_bar)).setSelectedItemId(tab);
        shadowOf(getMainLooper()).idle();
        return main;
    }

    /** The fragment a navigation host shows now. */
    protected static Fragment navShown(FragmentActivity activity, int hostId) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(hostId);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Runs the main looper (where Retrofit delivers its answers) until the condition holds. */
    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Clicks as click() does, then leaves at once, before the app can run the answer to the click. */
    protected static void clickAndLeave(View view, Runnable leave) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        leave.run();
    }

    /** Waits until the backend has taken the call, then runs the app's answer to it. */
    protected static void answered(BooleanSupplier taken) throws InterruptedException {
        idleUntil(taken);
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
    }

    /** Lets a second passes on the app's clock (past ClickHelper's guard), then clicks. */
    protected static void click(View view) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Starts the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity started");
        }
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts of the visible views, one a line. */
    protected static String texts(Activity activity) {
        StringBuilder all = new StringBuilder();
        texts(activity.getWindow().getDecorView(), all);
        return all.toString();
    }

    private static void texts(View view, StringBuilder all) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), all);
            }
        }
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Files of these names in the phone's gallery: MediaStore lists them (path, name, date) and takes inserts. */
    protected static void gallery(String... names) throws IOException {
        File[] files = new File[names.length];
        for (int i = 0; i < names.length; i++) {
            files[i] = new File(RuntimeEnvironment.getApplication().getCacheDir(), names[i]);
            Files.write(files[i].toPath(), ("content of " + names[i]).getBytes());
        }
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Gallery(files));
    }

    private static class Gallery extends ContentProvider {
        private final File[] mFiles;

        Gallery(File[] files) {
            mFiles = files;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (File file : mFiles) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < row.length; i++) {
                    row[i] = MediaStore.MediaColumns.DATA.equals(projection[i]) ? file.getPath()
                            : MediaStore.MediaColumns.DISPLAY_NAME.equals(projection[i]) ? file.getName() : (Object) 1700000000L;
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return uri;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
