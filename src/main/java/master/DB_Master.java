/*
 * Manages the app's local SQLite database through one shared instance that init builds and
 * prepares once. Preparation checks sqlite_master for the user, read-record and plan tables. It
 * creates whichever is missing and seeds new user and plan tables, since onCreate and onUpgrade do
 * nothing. Each higher-level method opens a writable connection into the db field, hands the work
 * to the table helper classes, then closes it. The thin insert, update, delete and rawQuery
 * wrappers use that same field, so they work only while a connection is open. loadPlan and the two
 * clean methods also update the User singleton.
 */
package master;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import helper.sql.DB_Plan;
import helper.sql.DB_ReadRecord;
import helper.sql.DB_User;

import java.util.ArrayList;

import model.M_Plan;

public class DB_Master extends SQLiteOpenHelper {
	private static final String DB_NAME = "userdata.db";
	private static final int DATABASE_VERSION = 1;
	/**
	 * Set only by init; getInstance returns null until init has run.
	 */
	private static DB_Master instance;
	
	/**
	 * The one connection shared by every method; db_open and isTableExists replace it, and
	 * db_close closes it.
	 */
	private SQLiteDatabase db;
	
	public DB_Master(Context context) {
		super(context, DB_NAME, null, DATABASE_VERSION);
	}

	public static void init(Context parent){
		if(instance==null){
			instance = new DB_Master(parent);
			// prepare runs only when the instance is first built, so tables are checked once per
			// instance.
			instance.prepare(parent);
		}
	}
	public void prepare(Context parent){
		
		// isTableExists leaves a read-only connection in db, so db_open must swap in a writable
		// one before CREATE TABLE.
		if(isTableExists(DB_User.TBL_NAME, true)==false){
			db_open();
			db.execSQL(DB_User.SQL_CREATE_TABLE);
			// Seeding runs only right after the table is created, while the writable connection is
			// still open.
			DB_User.init(0);
			db_close();
		}
		if(isTableExists(DB_ReadRecord.TBL_NAME,true)==false){
			db_open();
			db.execSQL(DB_ReadRecord.SQL_CREATE_TABLE);
			db_close();
		}
		if(isTableExists(DB_Plan.TBL_NAME,true)==false){
			db_open();
			db.execSQL(DB_Plan.SQL_CREATE_TABLE);
			DB_Plan.init();
			db_close();
		}
		
		
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	/**
	 * Counts sqlite_master rows with a matching tbl_name. With openDb true, it first makes db an
	 * open read-only connection, closing and reopening a writable one, and leaves that connection
	 * open afterwards. With openDb false, db must already be open.
	 */
	public boolean isTableExists(String tableName, boolean openDb) {
	    if(openDb) {
	        if(db == null || !db.isOpen()) {
	            db = getReadableDatabase();
	        }

	        if(!db.isReadOnly()) {
	            db.close();
	            db = getReadableDatabase();
	        }
	    }
	    Cursor cursor = db.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{tableName});
	    if(cursor!=null) {
	        if(cursor.getCount() > 0) {
	            cursor.close();
	            return true;
	        }
	        cursor.close();
	    }
	    return false;
	}
	public static DB_Master getInstance(){
		return instance;
	}
	public void db_close(){
		db.close();
	}
	public void db_open(){
		try{
			db = this.getWritableDatabase();
		}catch(SQLiteException e){
			Log.d("","db not exist");
		}
	}
	public long insert(String table, String nullColumnHack,ContentValues values){
		return db.insert(table, nullColumnHack, values);
	}
	public int update(String table, ContentValues values,String whereClause, String[] whereArgs){
		return db.update(table, values, whereClause, whereArgs);
	}
	public int delete(String table,String whereClause, String[] whereArgs){
		return db.delete(table, whereClause, whereArgs);
	}
	public Cursor rawQuery(String sql, String[] selectionArgs){
		return db.rawQuery(sql, selectionArgs);
	}
	
	public void removeRecord(int plan_id, int book_id, int chapter_id){
		db_open();
		DB_ReadRecord.deleteRecord(plan_id,book_id,chapter_id);
		DB_ReadRecord.loadRecord(plan_id);
		db_close();
	}
	
	public void addRecord(int plan_id, int book_id, int chapter_id){
		db_open();
		DB_ReadRecord.addRecord(plan_id, book_id, chapter_id);
		DB_ReadRecord.loadRecord(plan_id);
		db_close();		
	}

	
	public M_Plan[] loadAllPlans(){
		db_open();
		M_Plan[] result = DB_Plan.loadAllRecord();
		db_close();
		return result;
	}
	
	public void savePlan(M_Plan[] ary_objPlan){
		db_open();
		for(int i=0;i<ary_objPlan.length;i++){
			DB_Plan.updatePlan(ary_objPlan[i]);
		}
		db_close();
	}
	public void loadPlan(int plan_id){
		db_open();
		// Reads the plan and stores it as the User's current plan before loading that plan's
		// records.
		User.getInstance().setCurrentPlan(DB_Plan.loadPlan( plan_id));
		DB_ReadRecord.loadRecord(plan_id);
		db_close();
	}
	public void loadRecord(int plan_id){
		db_open();
		DB_ReadRecord.loadRecord(plan_id);
		db_close();
	}
	public int todayRecordCount(int plan_id){
		db_open();
		int result = DB_ReadRecord.loadTodayRecord(plan_id);
		db_close();
		return result;
	}
	public String todayChapterReport(int plan_id){
		db_open();
		String result = DB_ReadRecord.loadTodayChapterReport(plan_id);
		db_close();
		return result;
	}
	
	public void saveStatus(){
		db_open();
		DB_User.saveStatus();
		db_close();		
	}
	public void loadStatus(){
		db_open();
		DB_User.loadStatus();
		db_close();
	}
	
    /**
     * Uses the User's current plan, which must already be set, for example by loadPlan. The
     * in-memory record list is replaced with an empty one after the table rows are cleaned.
     */
    public void planCleanToHistory() {
        int plan_id = User.getInstance().getCurrentPlan().plan_id;
        db_open();
        DB_ReadRecord.loadRecord(plan_id);
        DB_Plan.cleanToHistory(plan_id);
        DB_ReadRecord.cleanRecord(plan_id);
        User.getInstance().setCurrentRecord(new ArrayList<>());
        db_close();
    }

    public void planFullClean() {
        int plan_id = User.getInstance().getCurrentPlan().plan_id;
        db_open();
        DB_Plan.cleanPlan(plan_id);
        DB_ReadRecord.cleanRecord(plan_id);
        User.getInstance().setCurrentRecord(new ArrayList<>());
        db_close();
    }
}
