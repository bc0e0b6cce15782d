import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syberia.KUtil;

import java.util.ArrayList;
import java.util.List;

import master.DB_Master;
import master.User;
import master.View_Master;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app as Android does and drives it as a user would: touches at the virtual points the
 * code hit-tests, converted with KUtil's own conversions, the back key and dialog buttons.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    Application app;

    @Before
    public void freshApp() {
        app = RuntimeEnvironment.getApplication();
        restart();
    }

    /** The app's singletons outlive a test: a new start drops them, as a new process would. */
    static void restart() {
        ReflectionHelpers.setStaticField(User.class, "instance", null);
        ReflectionHelpers.setStaticField(DB_Master.class, "instance", null);
        ReflectionHelpers.setStaticField(View_Master.class, "v_ad_banner", null);
    }

    /** Launches the manifest's launcher activity. */
    Activity start() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return open(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Waits for the activity that the app starts (View_Master starts it on a thread). */
    Intent nextStarted() throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            idle();
            next = shadowOf(app).getNextStartedActivity();
            if (next == null) Thread.sleep(10);
        }
        assertNotNull("no activity started", next);
        return next;
    }

    /** Follows the app to the activity it starts next. */
    <T extends Activity> T follow(Class<T> expected) throws Exception {
        Intent next = nextStarted();
        org.junit.Assert.assertEquals(expected.getName(), next.getComponent().getClassName());
        return open(expected, next);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap that the activity itself hit-tests, at a virtual point of the screen. */
    static void tap(Activity a, int x, int y) {
        Point p = KUtil.denormalized(new Point(x, y + KUtil.getStatusBarHeight()), true);
        touch(a::onTouchEvent, p);
    }

    /** A tap on a view, at a virtual point of that view. */
    static void tap(View v, int x, int y) {
        touch(v::dispatchTouchEvent, KUtil.denormalized(new Point(x, y), true));
    }

    private static void touch(java.util.function.Predicate<MotionEvent> target, Point p) {
        long t = SystemClock.uptimeMillis();
        target.test(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        target.test(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
        idle();
    }

    /** A tap in the middle of a view, such as a text with a click listener. */
    static void click(View v) {
        touch(v::dispatchTouchEvent, new Point(v.getWidth() / 2, v.getHeight() / 2));
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void press(int which) {
        dialog().getButton(which).performClick();
        idle();
    }

    static String message() {
        return "" + shadowOf(dialog()).getMessage();
    }

    /** The shown views of a type, in drawing order. */
    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root) && root.isShown()) found.add(type.cast(root));
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(views(((ViewGroup) root).getChildAt(i), type));
        return found;
    }

    static List<String> texts(Activity a) {
        List<String> texts = new ArrayList<>();
        for (TextView tv : views(a.getWindow().getDecorView(), TextView.class)) texts.add("" + tv.getText());
        return texts;
    }

    static TextView text(Activity a, int string_id) {
        for (TextView tv : views(a.getWindow().getDecorView(), TextView.class))
            if (tv.getText().toString().equals(User.loc(string_id))) return tv;
        throw new AssertionError("no text " + User.loc(string_id));
    }

    /** One value from the app's own database file. */
    String query(String sql) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("userdata.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        try (Cursor c = db.rawQuery(sql, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            db.close();
        }
    }
}
