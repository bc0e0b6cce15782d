/*
 * Keeps the open plan id and language code in the user table through DB_Master. init sets User's
 * language, then inserts a row with it and the given plan id; saveStatus writes the current plan's
 * id and the language back with an empty where clause, which updates every row; loadStatus reads
 * them and fetches the plan through DB_Plan.loadPlan.
 */
package helper.sql;

import android.content.ContentValues;
import android.database.Cursor;

import master.DB_Master;
import master.User;

public class DB_User {

    // Schema : row_id
    // open_plan_id
    // lang

    private static final String COL_ROW_ID = "row_id";
    private static final String COL_CURRENT_PLAN_ID = "open_plan_id";
    private static final String COL_LANGUAGE = "lang";

    public static final String TBL_NAME = "user";
    public static final String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TBL_NAME + " ( " + COL_ROW_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT, " + COL_CURRENT_PLAN_ID + " INT(2), " + COL_LANGUAGE
            + " VARCHAR(5) );";

    public static void init(int plan_id) {

        User.getInstance().setLanguage("tc");

        ContentValues cv = new ContentValues(4);
        cv.put(COL_CURRENT_PLAN_ID, plan_id);
        cv.put(COL_LANGUAGE, User.getLang());

        DB_Master.getInstance().insert(TBL_NAME, null, cv);
    }

    public static void saveStatus() {

        ContentValues cv = new ContentValues();
        cv.put(COL_CURRENT_PLAN_ID, User.getInstance().getCurrentPlan().plan_id);
        cv.put(COL_LANGUAGE, User.getLang());

        DB_Master.getInstance().update(TBL_NAME, cv, "", null);
    }

    /**
     * Each row overwrites the current plan and language in turn, so with several rows the last one
     * read wins; an empty table leaves User unchanged.
     */
    public static void loadStatus() {

        String sql = "SELECT * FROM " + TBL_NAME;

        Cursor resultCursor;
        resultCursor = DB_Master.getInstance().rawQuery(sql, null);
        while (resultCursor.moveToNext()) {
            int plan_id = resultCursor.getInt(resultCursor.getColumnIndex(COL_CURRENT_PLAN_ID));
            User.getInstance().setCurrentPlan(DB_Plan.loadPlan(plan_id));

            User.getInstance().setLanguage(resultCursor.getString(resultCursor.getColumnIndex(COL_LANGUAGE)));
        }
        resultCursor.close();
    }
}
