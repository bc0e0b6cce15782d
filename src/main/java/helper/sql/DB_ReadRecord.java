/*
 * Stores a row for each chapter marked read in the read_record table through DB_Master, holding
 * plan, book and chapter ids and the local date as yyyy-MM-dd text. addRecord writes rows,
 * deleteRecord removes those of one chapter and cleanRecord all of a plan's; loadRecord rebuilds
 * User's current record list from the plan's rows. The two today queries match the stored date
 * text exactly against today's date in the same pattern, so changing the format in any one method
 * breaks the match.
 */
package helper.sql;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.analytics.tracking.android.Log;
import com.syberia.bibleplan.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import master.DB_Master;
import master.User;

public class DB_ReadRecord {

    // Schema : record_id
    // plan_id
    // book_id
    // chapter_id
    // add_date

    private static final String COL_RECORD_ID = "record_id";
    private static final String COL_PLAN_ID = "plan_id";
    private static final String COL_BOOK_ID = "book_id";
    private static final String COL_CHAPTER_ID = "chapter_id";
    private static final String COL_DATE = "add_date";

    public static final String TBL_NAME = "read_record";
    /**
     * The id columns are VARCHAR, which SQLite gives text affinity, so ints are stored as text;
     * the where clauses still match bare numbers because SQLite applies the column's text affinity
     * to the number before comparing.
     */
    public static final String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TBL_NAME + " ( "
            + COL_RECORD_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COL_PLAN_ID + " VARCHAR(2), "
            + COL_BOOK_ID + " VARCHAR(2),"
            + COL_CHAPTER_ID + " VARCHAR(2), "
            + COL_DATE + " VARCHAR(20) );";


    /**
     * Nothing checks for an existing row, so marking a chapter twice stores two rows; both count
     * in the today totals and deleteRecord removes both.
     */
    public static void addRecord(int plan_id, int book_id, int chapter_id) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        ContentValues cv = new ContentValues(4);
        cv.put(COL_PLAN_ID, plan_id);
        cv.put(COL_BOOK_ID, book_id);
        cv.put(COL_CHAPTER_ID, chapter_id);
        cv.put(COL_DATE, sdf.format(new Date()));

        DB_Master.getInstance().insert(TBL_NAME, null, cv);
    }

    public static void deleteRecord(int plan_id, int book_id, int chapter_id) {

        String query_where = "";
        query_where += COL_PLAN_ID + "=" + plan_id + " AND ";
        query_where += COL_BOOK_ID + "=" + book_id + " AND ";
        query_where += COL_CHAPTER_ID + "=" + chapter_id;

        DB_Master.getInstance().delete(TBL_NAME, query_where, null);
    }

    public static void cleanRecord(int plan_id) {

        String query_where = "";
        query_where += COL_PLAN_ID + "=" + plan_id;

        DB_Master.getInstance().delete(TBL_NAME, query_where, null);
    }

    /**
     * User's list is replaced with an empty one before the query, so a plan with no rows leaves it
     * empty rather than holding the previous plan's records.
     */
    public static void loadRecord(int plan_id) {

        String sql = "SELECT * FROM " + TBL_NAME + " WHERE " + COL_PLAN_ID + " = " + plan_id;
        User.getInstance().setCurrentRecord(new ArrayList<>());

        Cursor resultCursor;
        resultCursor = DB_Master.getInstance().rawQuery(sql, null);

        while (resultCursor.moveToNext()) {

            int book_id = resultCursor.getInt(resultCursor.getColumnIndex(COL_BOOK_ID));
            int chapter_id = resultCursor.getInt(resultCursor.getColumnIndex(COL_CHAPTER_ID));

            User.getInstance().addRecord(book_id, chapter_id);
        }
        resultCursor.close();
    }

    public static int loadTodayRecord(int plan_id) {

        // count the records added today

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        String sql = "SELECT COUNT(" + COL_RECORD_ID + ") " + "FROM " + TBL_NAME + " WHERE " + COL_PLAN_ID + " = "
                + plan_id + " AND " + COL_DATE + " = " + "\"" + sdf.format(new Date()) + "\"";

        Cursor resultCursor;
        resultCursor = DB_Master.getInstance().rawQuery(sql, null);

        int count = 0;
        // COUNT yields exactly one row, so the loop reads one value; a day with no matching rows
        // gives 0.
        while (resultCursor.moveToNext()) {
            count = resultCursor.getInt(0);
        }
        resultCursor.close();

        return count;
    }

    /**
     * Groups today's rows for the plan by book and joins count@name pairs with a comma and space,
     * taking each name from the comma-split localized list at index book_id, which must lie inside
     * that list. E.g. three rows for book 0 and one for book 2 give 3@ with the first name, then
     * 1@ with the third; no rows give an empty string.
     */
    public static String loadTodayChapterReport(int plan_id) {

        String[] aryChapterName = User.loc(R.string.book_chapter_l).split(",");
        String szReport = "";

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        String sql = "SELECT " + COL_BOOK_ID + ", COUNT(" + COL_RECORD_ID + ") " + "FROM " + TBL_NAME + " WHERE "
                + COL_PLAN_ID + " = " + plan_id + " AND " + COL_DATE + " = " + "\"" + sdf.format(new Date()) + "\""
                + " GROUP BY " + COL_BOOK_ID;

        Cursor resultCursor;
        resultCursor = DB_Master.getInstance().rawQuery(sql, null);

        while (resultCursor.moveToNext()) {

            int book_id = 0;
            int read_count = 0;

            book_id = resultCursor.getInt(0);
            read_count = resultCursor.getInt(1);

            Log.d(book_id + " : " + read_count);

            szReport += (szReport.length() > 0 ? ", " : "") + read_count + "@" + aryChapterName[book_id];

        }
        resultCursor.close();

        return szReport;
    }

}
