/*
 * Checks, mostly by direct calls rather than touches, the rules that the jobs depend on: User's
 * record list, the language chosen from the locale, localized texts and drawables, one-time table
 * setup, KUtil's virtual-space conversions and hit tests, KPagingHScroll's snapping, and Util's
 * codecs. Tests that need the database call start first, and restart drops the singletons between
 * starts so that User and DB_Master reload from the file.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.syberia.KPagingHScroll;
import com.syberia.KPagingHScrollListener;
import com.syberia.KRect;
import com.syberia.KSize;
import com.syberia.KUtil;
import com.syberia.bibleplan.R;

import helper.Util;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import master.DB_Master;
import master.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The rules that the jobs rest on. */
public class RulesTest extends AppTest {

    @Test
    public void recordRulesMatchBookOrChapterAndRemoveOneAtATime() {
        User user = User.getInstance();
        // On an empty list no book counts as read, and removing a missing record passes without
        // error.
        assertFalse(user.checkBookHasRead(18));
        user.removeRecord(18, 0);
        user.setCurrentRecord(new ArrayList<>());
        user.addRecord(18, 0);
        // Duplicates are kept, so the first removal of (18, 0) still leaves one copy and only the
        // second clears it. checkBookHasRead matches any chapter of the book, while
        // checkRecordIsExist needs both book and chapter.
        user.addRecord(18, 0);
        user.addRecord(18, 5);
        assertTrue(user.checkBookHasRead(18));
        assertFalse(user.checkBookHasRead(19));
        assertTrue(user.checkRecordIsExist(18, 5));
        assertFalse(user.checkRecordIsExist(18, 4));
        user.removeRecord(18, 0);
        assertTrue(user.checkRecordIsExist(18, 0));
        user.removeRecord(18, 0);
        assertFalse(user.checkRecordIsExist(18, 0));
    }

    @Test
    public void languageFollowsTheLocaleElseEnglish() {
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        assertEquals("sc", User.getLang());
        // restart drops the User singleton before the locale changes.
        restart();
        Locale.setDefault(Locale.US);
        assertEquals("en", User.getLang());
        // A locale with no language of its own falls back to "en", and getLang also resets the
        // default locale to plain English.
        assertEquals(Locale.ENGLISH, Locale.getDefault());
    }

    @Test
    public void everyLanguageHasItsTextsAndEveryImageOpens() throws Exception {
        // Plan names are stored in the language of the first start; the rest follows the language.
        String[][] expected = {{"en", "我的紀錄 (CNV)", "Statistics", "Psalms"}, {"sc", "我的紀錄 (新译本)", "统计", "诗篇"}, {"tc", "我的紀錄 (新譯本)", "統計", "詩篇"}};
        start();
        for (String[] language : expected) {
            // The language is saved and the app restarted, so the next start builds its texts from
            // the stored language.
            User.getInstance().setLanguage(language[0]);
            DB_Master.getInstance().saveStatus();
            restart();
            List<String> texts = texts(start());
            assertTrue(texts.contains(language[1]));
            assertTrue(texts.contains(language[2]));
            // The short list must have 66 comma-separated entries in every language, and entry 18
            // of the long list is the book PSALMS stands for in JobsTest.
            assertEquals(66, User.loc(R.string.book_chapter_s).split(",").length);
            assertEquals(language[3], User.loc(R.string.book_chapter_l).split(",")[18]);
        }
        int images = 0;
        for (Field f : R.drawable.class.getFields()) {
            try {
                // R.drawable also holds drawables that the app's resources cannot resolve; those
                // are skipped. Each one that resolves must decode through Util.loadBitMap, and
                // exactly 66 must do so.
                app.getResources().getResourceEntryName(f.getInt(null));
            } catch (Resources.NotFoundException notInTheApp) {
                continue;
            }
            assertNotNull(f.getName(), Util.loadBitMap(app, f.getInt(null)));
            images++;
        }
        assertEquals(66, images);
    }

    @Test
    public void tablesAreSetUpOnlyOnce() throws Exception {
        start();
        User.getInstance().setLanguage("en");
        DB_Master.getInstance().saveStatus();
        restart();
        start();
        // A second start after saving "en" keeps one user row, keeps the saved language and keeps
        // seven plans, so seeding happens only on the first start.
        assertEquals("1", query("SELECT COUNT(*) FROM user"));
        assertEquals("en", query("SELECT lang FROM user"));
        assertEquals(7, DB_Master.getInstance().loadAllPlans().length);
    }

    @Test
    public void virtualSpaceFitsTheScreenAndConvertsBothWays() {
        KUtil.set_has_status_bar(true);
        int bar = KUtil.getStatusBarHeight();
        // 720 x 1280 less the bar: the width fits, the height is padded.
        assertEquals(720, KUtil.get_actual_virtual_space_size().w);
        assertEquals(1230, KUtil.get_actual_virtual_space_size().h);
        // The leftover height, 1280 less the bar less 1230, is split equally above and below.
        assertEquals((1280 - bar - 1230) / 2, KUtil.get_padding_size().h);
        // A wider screen fits the height and pads both sides.
        RuntimeEnvironment.setQualifiers("w480dp-h640dp-xhdpi");
        KSize fitted = KUtil.get_actual_virtual_space_size();
        assertEquals(1280 - bar, fitted.h);
        // With 960 × 1280 pixels, the height fills 1280 less the bar, the width scales by 720 /
        // 1230, and the leftover of 960 is split equally on both sides.
        assertEquals(Math.round((1280f - bar) * 720 / 1230), fitted.w);
        assertEquals((960 - fitted.w) / 2, KUtil.get_padding_size().w);
        // The round trip is not an exact identity: a point given with the bar added comes back
        // without it. For that reason AppTest.tap adds the bar before calling denormalized.
        Point p = KUtil.normalized(KUtil.denormalized(new Point(360, 600 + bar), true), true);
        assertEquals(new Point(360, 600), p);
        // denormalize_size scales by the fitted width over 720 and adds no padding.
        assertEquals(Math.round(360f * fitted.w / 720), KUtil.denormalize_size(new KSize(360, 0)).w);

        KRect r = new KRect(10, 20, 30, 40);
        assertTrue(KUtil.pointInRect(new Point(10, 20), r));
        // The left and top edges are inside and x + w, y + h are outside: for x 10, w 30, column
        // 39 hits and column 40 misses.
        assertTrue(KUtil.pointInRect(new Point(39, 59), r));
        assertFalse(KUtil.pointInRect(new Point(40, 59), r));
        assertFalse(KUtil.pointInRect(new Point(39, 60), r));
        KRect[] rects = {new KRect(0, 0, 5, 5), r, new KRect(0, 0, 100, 100)};
        // The index of the first rect that holds the point is returned: (20, 30) misses rect 0,
        // which spans 0 to 4, and hits r before the larger rect 2. If no rect holds it, -1 is
        // returned.
        assertEquals(1, KUtil.pointInRects(new Point(20, 30), rects));
        assertEquals(-1, KUtil.pointInRects(new Point(200, 30), rects));
    }

    @Test
    public void pagingSnapsToTheNearestPageAndFlingsOnePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KPagingHScroll scroll = new KPagingHScroll(activity);
        int[] touchUps = {0};
        scroll.setListener(new KPagingHScrollListener() {
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
            }

            public boolean onTouchUpScroll(MotionEvent event) {
                return ++touchUps[0] > 0;
            }
        });
        scroll.setUnitWidth(300);
        // Three pages 300 wide in a 300-wide view give scroll positions 0, 300 and 600.
        scroll.setItems(new int[3]);
        LinearLayout pages = new LinearLayout(activity);
        pages.setMinimumWidth(3 * 300);
        scroll.addView(pages);
        activity.setContentView(scroll, new LinearLayout.LayoutParams(300, 300));
        idle();

        scroll.scrollTo(460, 0);
        swipe(scroll, 100, 100, 1000);
        // A drag that does not move snaps to the nearest page: 460 is closer to 600 than to 300.
        // Each touch-up calls the listener once.
        assertEquals(600, scroll.getScrollX());
        assertEquals(1, touchUps[0]);
        // A 20 ms drag to the right flings back exactly one page, from 600 to 300, and the
        // matching drag to the left flings forward one page again.
        swipe(scroll, 20, 200, 20);
        assertEquals(300, scroll.getScrollX());
        swipe(scroll, 200, 20, 20);
        assertEquals(600, scroll.getScrollX());
        swipe(scroll, 200, 20, 20);
        // At the last page a forward fling stays at 600, the largest scroll.
        assertEquals(600, scroll.getScrollX());
    }

    /** A drag from one x to another taking the given milliseconds, then a frame once the scroll has settled. */
    private static void swipe(KPagingHScroll scroll, int from, int to, int millis) {
        long t = SystemClock.uptimeMillis();
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 10, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + millis / 2, MotionEvent.ACTION_MOVE, (from + to) / 2, 10, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_UP, to, 10, 0));
        // idleFor lets the scroll animation run to its end; computeScroll then applies its final
        // position.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        scroll.computeScroll();
    }

    @Test
    public void aesAndBase64RoundTrip() {
        // A key of 16 bytes round-trips the text, and decoding with a different key of the same
        // length does not give the text back.
        byte[] key = "0123456789abcdef".getBytes();
        String text = "詩篇 23:1";
        String sealed = Util.keyEncode(text, key);
        assertNotEquals(text, sealed);
        assertEquals(text, Util.keyDecode(sealed, key));
        assertNotEquals(text, Util.keyDecode(sealed, "fedcba9876543210".getBytes()));
        // With a key of the wrong length, encoding returns an empty string and decoding returns
        // null.
        assertEquals("", Util.keyEncode(text, "short".getBytes()));
        assertNull(Util.keyDecode(sealed, "short".getBytes()));
        assertEquals(text, Util.baseDecode(Util.baseEncode(text)));
    }
}
