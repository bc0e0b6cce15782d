/*
 * Drives the app through AppTest's helpers, one test per job: each starts the launcher activity,
 * moves between screens by tapping the main menu or following the activity the app starts next,
 * and checks the outcome in shown texts, the database file read through query, dialogs, toasts or
 * started intents. When a job needs existing data the test seeds records straight through
 * DB_Master first. Tests that check persistence call restart and then start again, so the
 * singletons are rebuilt from what was written to the database file.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.syberia.bibleplan.R;

import master.DB_Master;
import master.User;

import mobile.activity.A_ChapterList;
import mobile.activity.A_MyRecords;
import mobile.activity.A_PlanManage;
import mobile.activity.A_Settings;
import mobile.activity.A_Statistics;
import mobile.view.V_BookPanel;
import mobile.view.V_ChapterButton;
import mobile.view.V_MainMenu;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** One test a job of the app, from its start through the screens a user touches. */
public class JobsTest extends AppTest {
    /**
     * Book index used both as book_id in read_record and as the book argument of the record calls;
     * openPsalms opens this same book, as the count query in the toggle test confirms.
     */
    static final int PSALMS = 18;

    <T extends Activity> T tab(Activity from, int tab, Class<T> page) throws Exception {
        // The point is virtual and relative to the V_MainMenu view, with each tab taken as 180
        // units wide: tab 2 gives x 450, the middle of the span 360 to 540. follow then asserts
        // that the next started activity is the expected page.
        tap(views(from.getWindow().getDecorView(), V_MainMenu.class).get(0), 180 * tab + 90, 65);
        return follow(page);
    }

    static V_BookPanel panel(Activity records, int panel) {
        // Index counts only shown V_BookPanel views, in drawing order; the records screen shows
        // ten of them.
        return views(records.getWindow().getDecorView(), V_BookPanel.class).get(panel);
    }

    /** Psalms is the second cell of panel 2, drawn at x 181 (its rect's x plus 11). */
    A_ChapterList openPsalms(Activity records) throws Exception {
        // The x of 241 lands 60 units inside the cell that starts at 181, and the y of 40 lands
        // inside the panel's own height.
        tap(panel(records, 2), 181 + 60, 40);
        return follow(A_ChapterList.class);
    }

    /**
     * The asserts read this count as a panel's highlight state: one image when none of its books
     * holds a record, two once one does.
     */
    static int images(V_BookPanel panel) {
        return views(panel, ImageView.class).size();
    }

    @Test
    public void firstStartSeedsTheDatabaseAndShowsTheRecords() throws Exception {
        Activity records = start();
        assertEquals(A_MyRecords.class, records.getClass());
        // query opens the database file directly, so these values are what the first start wrote
        // to disk rather than what the singletons hold.
        assertEquals("1", query("SELECT COUNT(*) FROM user"));
        assertEquals("tc", query("SELECT lang FROM user"));
        assertEquals("7", query("SELECT COUNT(*) FROM plan"));
        assertTrue(texts(records).contains("我的紀錄 (新譯本)"));
        assertEquals(10, views(records.getWindow().getDecorView(), V_BookPanel.class).size());
        assertTrue(texts(records).contains("詩"));
    }

    @Test
    public void aBookCellOpensOneTilePerChapter() throws Exception {
        A_ChapterList list = openPsalms(start());
        // One tile per chapter: book 18 has 150.
        assertEquals(150, views(list.getWindow().getDecorView(), V_ChapterButton.class).size());
        assertTrue(texts(list).contains("新譯本:詩篇"));
    }

    @Test
    public void aChapterTileTogglesItsRecordAndTheBookIsHighlighted() throws Exception {
        // Tile 0 is chapter 0; the count query matches plan 0, the plan that is open after a first
        // start.
        V_ChapterButton first = views(openPsalms(start()).getWindow().getDecorView(), V_ChapterButton.class).get(0);
        String count = "SELECT COUNT(*) FROM read_record WHERE plan_id = 0 AND book_id = 18 AND chapter_id = 0";
        // Each click toggles the record, so the row count goes 1 then 0 and the tile's drawable
        // swaps between filled and empty.
        click(first);
        assertEquals("1", query(count));
        assertEquals(R.drawable.record_ch_filled, shadowOf(((ImageView) first.getChildAt(0)).getDrawable()).getCreatedFromResId());
        click(first);
        assertEquals("0", query(count));
        assertEquals(R.drawable.record_ch_empty, shadowOf(((ImageView) first.getChildAt(0)).getDrawable()).getCreatedFromResId());
        // The third click leaves one record. restart makes start reload it from the file, and only
        // panel 2, which holds book 18, gains the second image.
        click(first);
        restart();
        Activity records = start();
        assertEquals(2, images(panel(records, 2)));
        assertEquals(1, images(panel(records, 0)));
    }

    @Test
    public void backFromTheChapterListReturnsToTheRecords() throws Exception {
        A_ChapterList list = openPsalms(start());
        // The back key starts A_MyRecords again. The tap at virtual (100, 40) is hit-tested by the
        // chapter list activity itself and must lead back the same way.
        list.onBackPressed();
        list = openPsalms(follow(A_MyRecords.class));
        tap(list, 100, 40);
        follow(A_MyRecords.class);
    }

    @Test
    public void theRopeSwitchesPlanAndTheChoiceIsKept() throws Exception {
        Activity records = start();
        // The record belongs to plan 3, book 0, so panel 0 only gains its highlight once plan 3 is
        // the open plan.
        DB_Master.getInstance().addRecord(3, 0, 0);
        tap(records, 650, 60);
        // The first tap opens the rope. In the second, 3 × 90 + 40 + 35 = 345 picks the choice at
        // index 3, which open_plan_id then shows to be plan 3.
        tap(records, 3 * 90 + 40 + 35, 50);
        assertTrue(texts(records).contains("計劃二 (英王欽定本)"));
        assertEquals(2, images(panel(records, 0)));
        assertEquals("3", query("SELECT open_plan_id FROM user"));
        restart();
        // The choice survives a restart because it is stored in user.open_plan_id.
        assertTrue(texts(start()).contains("計劃二 (英王欽定本)"));
    }

    @Test
    public void theMainMenuOpensEachPage() throws Exception {
        Activity page = tab(start(), 1, A_Statistics.class);
        // By the time statistics is open, the latest dialog created is no longer attached to a
        // window.
        assertFalse(ShadowDialog.getLatestDialog().getWindow().getDecorView().isAttachedToWindow());
        // Each tab is tapped from the page before it, so every page's own menu is exercised,
        // ending back on the records.
        page = tab(page, 2, A_PlanManage.class);
        page = tab(page, 3, A_Settings.class);
        tab(page, 0, A_MyRecords.class);
    }

    @Test
    public void statisticsCountsRecordsTodayHistoryAndVersion() throws Exception {
        Activity records = start();
        DB_Master.getInstance().addRecord(0, PSALMS, 0);
        DB_Master.getInstance().addRecord(0, PSALMS, 1);
        // This row is written with an old add_date, so it counts toward the total but not toward
        // today: 3 in all, 2 today, and the version line counts all 3.
        query("INSERT INTO read_record (plan_id, book_id, chapter_id, add_date) VALUES (0, 0, 0, '2000-01-01')");
        Activity stats = tab(records, 1, A_Statistics.class);
        assertTrue(texts(stats).contains("紀錄：3 章（今天：2 章）"));
        assertTrue(texts(stats).contains("歷史：0 章"));
        assertTrue(texts(stats).contains("版本：   新譯本: 3"));
        // Opening statistics leaves all three rows in the User's current record list.
        assertEquals(3, User.getInstance().getCurrentRecord().size());
    }

    @Test
    public void saveCountMovesTheRecordsToHistoryOnlyWhenConfirmed() throws Exception {
        Activity records = start();
        DB_Master.getInstance().addRecord(0, PSALMS, 0);
        DB_Master.getInstance().addRecord(0, PSALMS, 1);
        Activity stats = tab(records, 1, A_Statistics.class);
        // Virtual (360, 820) is the save button. Cancelling must leave both read_record and
        // plan.history untouched.
        tap(stats, 360, 820);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("2", query("SELECT COUNT(*) FROM read_record"));
        assertEquals("0", query("SELECT history FROM plan WHERE plan_id = 0"));
        tap(stats, 360, 820);
        assertEquals(User.loc(R.string.alert_backup), message());
        // Confirming moves the two rows into plan 0's history and empties read_record, and the
        // open page shows the new counts without being reopened.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("0", query("SELECT COUNT(*) FROM read_record"));
        assertEquals("2", query("SELECT history FROM plan WHERE plan_id = 0"));
        assertTrue(texts(stats).contains("歷史：2 章"));
        assertTrue(texts(stats).contains("紀錄：0 章（今天：0 章）"));
    }

    @Test
    public void resetCountClearsRecordsAndHistory() throws Exception {
        Activity records = start();
        DB_Master.getInstance().addRecord(0, PSALMS, 0);
        // One record is moved to history and another is left current, so the page starts with
        // history 1 before the reset button at y 920 is tapped.
        DB_Master.getInstance().planCleanToHistory();
        DB_Master.getInstance().addRecord(0, PSALMS, 1);
        Activity stats = tab(records, 1, A_Statistics.class);
        assertTrue(texts(stats).contains("歷史：1 章"));
        tap(stats, 360, 920);
        assertEquals(User.loc(R.string.alert_reset), message());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("0", query("SELECT COUNT(*) FROM read_record"));
        assertEquals("0", query("SELECT history FROM plan WHERE plan_id = 0"));
        assertTrue(texts(stats).contains("歷史：0 章"));
    }

    @Test
    public void planManageSavesNamesAndVersions() throws Exception {
        Activity manage = tab(start(), 2, A_PlanManage.class);
        views(manage.getWindow().getDecorView(), EditText.class).get(0).setText("Morning");
        // idle lets the spinner's selection reach its listener before the save button at (360,
        // 870) is tapped.
        views(manage.getWindow().getDecorView(), Spinner.class).get(0).setSelection(4);
        idle();
        tap(manage, 360, 870);
        assertEquals("Morning", query("SELECT plan_name FROM plan WHERE plan_id = 0"));
        assertEquals("4", query("SELECT bible_version_id FROM plan WHERE plan_id = 0"));
        assertEquals(User.loc(R.string.saved), ShadowToast.getTextOfLatestToast());
        // The records heading shows the saved name followed by the name of version 4.
        assertTrue(texts(tab(manage, 0, A_MyRecords.class)).contains("Morning (新國際版)"));
    }

    @Test
    public void settingsSavesAnotherLanguageAndReloadsInIt() throws Exception {
        Activity settings = tab(start(), 3, A_Settings.class);
        // Selecting index 0 saves "en" at once, with no save button. The app then starts
        // A_Settings again, so follow opens a page built in English.
        views(settings.getWindow().getDecorView(), Spinner.class).get(0).setSelection(0);
        idle();
        assertEquals("en", query("SELECT lang FROM user"));
        Activity english = follow(A_Settings.class);
        assertTrue(texts(english).contains("Language"));
        assertTrue(texts(english).contains("English"));
    }

    @Test
    public void facebookAsksForARecordThenForTheFacebookApp() throws Exception {
        Activity settings = tab(start(), 3, A_Settings.class);
        ImageView facebook = null;
        for (ImageView iv : views(settings.getWindow().getDecorView(), ImageView.class))
            if (iv.hasOnClickListeners()) facebook = iv;
        click(facebook);
        assertEquals(User.loc(R.string.alert_share_no_record), message());
        DB_Master.getInstance().addRecord(0, PSALMS, 0);
        // Once a record exists, the click gets past the record check and reaches the prompt to
        // install or log in to the Facebook app.
        click(facebook);
        assertEquals(User.loc(R.string.alert_install_login_facebook), message());
    }

    @Test
    public void moreSharesTodaysCountAndReport() throws Exception {
        Activity records = start();
        DB_Master.getInstance().addRecord(0, PSALMS, 0);
        DB_Master.getInstance().addRecord(0, PSALMS, 1);
        // Three records today: two chapters of book 18 and one of book 0. The shared text lists
        // the books in book order with a chapter count for each.
        DB_Master.getInstance().addRecord(0, 0, 0);
        click(text(tab(records, 3, A_Settings.class), R.string.share_more));
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("我今天讀了 3 章聖經：1@創世記, 2@詩篇", send.getStringExtra(Intent.EXTRA_TEXT));
        // Sharing the report leaves the records in place.
        assertEquals(3, User.getInstance().getCurrentRecord().size());
    }

    @Test
    public void donateOffersThreeLinks() throws Exception {
        Activity settings = tab(start(), 3, A_Settings.class);
        String[] amounts = {"amount=16%2e00", "amount=30%2e00", "amount=150%2e00"};
        for (int i = 0; i < 3; i++) {
            // The dialog is opened afresh each round. Item i must start a VIEW intent whose link
            // carries amounts[i].
            click(text(settings, R.string.donate_btn));
            assertEquals(3, shadowOf(dialog()).getAdapter().getCount());
            shadowOf(dialog()).clickOnItem(i);
            Intent link = nextStarted();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertTrue(link.getDataString().contains(amounts[i]));
        }
    }

    @Test
    public void emailOpensAChooserToTheContactAddress() throws Exception {
        click(text(tab(start(), 3, A_Settings.class), R.string.email_mou));
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("contact@mail.example", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void backOnEachMainPageAsksToQuit() throws Exception {
        // The other three main pages are opened with a null intent. On each, the back key shows
        // the quit prompt: the negative button keeps the page and the positive one finishes it.
        Activity[] pages = {start(), open(A_Statistics.class, null), open(A_PlanManage.class, null), open(A_Settings.class, null)};
        for (Activity page : pages) {
            page.onBackPressed();
            assertEquals(User.loc(R.string.alert_quit_app), message());
            press(DialogInterface.BUTTON_NEGATIVE);
            assertFalse(page.isFinishing());
            page.onBackPressed();
            press(DialogInterface.BUTTON_POSITIVE);
            assertTrue(page.isFinishing());
        }
    }
}
