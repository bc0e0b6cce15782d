/*
 * Stores reading plans in the plan table through DB_Master and maps each row to an M_Plan. init
 * seeds seven rows with fixed ids 0 to 6 and localized names; loadPlan and loadAllRecord read rows
 * back, and updatePlan rewrites name and Bible version. cleanToHistory and cleanPlan first change
 * the history of the current plan held by User, then store that value under the plan_id passed in,
 * so memory and table stay in step only when plan_id is the current plan's id.
 */
package helper.sql;

import android.content.ContentValues;
import android.database.Cursor;

import com.syberia.bibleplan.R;

import java.util.ArrayList;

import master.DB_Master;
import master.User;

import model.M_Plan;

public class DB_Plan {

    // Schema : plan_id
    // plan_name
    // bible_version_id
    // history

    private static final String COL_PLAN_ID = "plan_id";
    private static final String COL_PLAN_NAME = "plan_name";
    private static final String COL_BIBLE_VERSION_ID = "bible_version_id";
    private static final String COL_HISTORY = "history";

    public static final String TBL_NAME = "plan";
    public static final String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TBL_NAME + " ( "
            + COL_PLAN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COL_PLAN_NAME + " VARCHAR(100), "
            + COL_BIBLE_VERSION_ID + " INT(2), "
            + COL_HISTORY + " INT(5)" + ");";

    /**
     * The ids are fixed and plan_id is the primary key, so running init on a table that already
     * holds them cannot add duplicate rows; AUTOINCREMENT still accepts these explicit values.
     */
    public static void init() {
        addRecord(0, User.loc(R.string.my_records), 1);
        addRecord(1, User.loc(R.string.group_record), 1);
        addRecord(2, User.loc(R.string.default_name_1), 2);
        addRecord(3, User.loc(R.string.default_name_2), 3);
        addRecord(4, User.loc(R.string.default_name_3), 1);
        addRecord(5, User.loc(R.string.default_name_4), 1);
        addRecord(6, User.loc(R.string.default_name_5), 1);
    }

    /**
     * History always starts at 0.
     */
    public static void addRecord(int plan_id, String plan_name, int bible_id) {
        ContentValues cv = new ContentValues(4);
        cv.put(COL_PLAN_ID, plan_id);
        cv.put(COL_PLAN_NAME, plan_name);
        cv.put(COL_BIBLE_VERSION_ID, bible_id);
        cv.put(COL_HISTORY, 0);

        DB_Master.getInstance().insert(TBL_NAME, null, cv);
    }

    /**
     * Always returns a new M_Plan: when no row has this id the loop never runs and the caller gets
     * the M_Plan defaults rather than null. plan_id is the primary key, so at most one row is
     * copied.
     */
    public static M_Plan loadPlan(int plan_id) {

        M_Plan objPlan = new M_Plan();

        String sql = "SELECT * FROM " + TBL_NAME + " WHERE " + COL_PLAN_ID + " = " + plan_id;

        Cursor resultCursor;
        resultCursor = DB_Master.getInstance().rawQuery(sql, null);
        while (resultCursor.moveToNext()) {
            objPlan.plan_id = resultCursor.getInt(resultCursor.getColumnIndex(COL_PLAN_ID));
            objPlan.plan_name = resultCursor.getString(resultCursor.getColumnIndex(COL_PLAN_NAME));
            objPlan.book_version_id = resultCursor.getInt(resultCursor.getColumnIndex(COL_BIBLE_VERSION_ID));
            objPlan.history = resultCursor.getInt(resultCursor.getColumnIndex(COL_HISTORY));
        }
        resultCursor.close();

        return objPlan;
    }

    /**
     * Writes only name and Bible version; the stored history stays as it is, since in this class
     * only addRecord, cleanToHistory and cleanPlan set it.
     */
    public static void updatePlan(M_Plan objPlan) {

        ContentValues cv = new ContentValues();
        cv.put(COL_PLAN_NAME, objPlan.plan_name);
        cv.put(COL_BIBLE_VERSION_ID, objPlan.book_version_id);

        DB_Master.getInstance().update(TBL_NAME, cv, COL_PLAN_ID + " = " + objPlan.plan_id, null);
    }

    public static M_Plan[] loadAllRecord() {

        ArrayList<M_Plan> aryResult = new ArrayList<M_Plan>();

        String sql = "SELECT * FROM " + TBL_NAME;
        Cursor resultCursor;
        resultCursor = DB_Master.getInstance().rawQuery(sql, null);

        while (resultCursor.moveToNext()) {

            M_Plan objPlan = new M_Plan();
            objPlan.plan_id = resultCursor.getInt(resultCursor.getColumnIndex(COL_PLAN_ID));
            objPlan.plan_name = resultCursor.getString(resultCursor.getColumnIndex(COL_PLAN_NAME));
            objPlan.book_version_id = resultCursor.getInt(resultCursor.getColumnIndex(COL_BIBLE_VERSION_ID));
            objPlan.history = resultCursor.getInt(resultCursor.getColumnIndex(COL_HISTORY));
            aryResult.add(objPlan);
        }
        resultCursor.close();

        // An empty table yields a zero-length array, not null.
        return aryResult.toArray(new M_Plan[0]);
    }

    /**
     * Adds the size of User's current record list to the current plan's history, e.g. history 12
     * with 5 current records becomes 17, and stores that total; the records themselves are left in
     * place.
     */
    public static void cleanToHistory(int plan_id) {

        int count = User.getInstance().getCurrentRecord().size();
        User.getInstance().getCurrentPlan().history += count;

        ContentValues cv = new ContentValues();
        cv.put(COL_HISTORY, User.getInstance().getCurrentPlan().history);

        DB_Master.getInstance().update(TBL_NAME, cv, COL_PLAN_ID + " = " + plan_id, null);
    }

    public static void cleanPlan(int plan_id) {
        // Unlike cleanToHistory, the record count plays no part; history becomes 0 in memory and
        // in the row.
        User.getInstance().getCurrentPlan().history = 0;

        ContentValues cv = new ContentValues();
        cv.put(COL_HISTORY, User.getInstance().getCurrentPlan().history);

        DB_Master.getInstance().update(TBL_NAME, cv, COL_PLAN_ID + " = " + plan_id, null);

    }

}
