package com.alvabex.catchcolleges.support;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DbAdapter {
	// The meat of this is simply accessing the database
	// Class to simply interface with the database

	public static final String COLLEGE_CODE = "collegecode";
	public static final String COLLEGE_NAME = "collegename";
	public static final String FAVOURITES_TABLE = "favouritestable";

	private static final String DELETE_FAVOURITES_TABLE = "DELETE FROM " + FAVOURITES_TABLE;
	/**
	 * collegecode is the primary key, so each college can be stored only once.
	 */
	private static final String CREATE_FAVOURITES_TABLE = "CREATE TABLE " + FAVOURITES_TABLE + " (" + COLLEGE_CODE+ " TEXT primary key, " + COLLEGE_NAME + " TEXT);";

	private DatabaseHelper DBHelper;
	/**
	 * Static, so every DbAdapter shares the connection opened last. Calling open() on any instance
	 * replaces it for all of them.
	 */
	private static SQLiteDatabase DB;
	private final Context context;
	private static final String TAG = "Database Adapter";
	private static final String DATABASE_NAME = "favouritesDB";
	/**
	 * Raising this runs onUpgrade, which leaves the existing table as it is. Lowering it runs
	 * onDowngrade.
	 */
	private static final int DATABASE_VERSION = 15;


	public static class DatabaseHelper extends SQLiteOpenHelper {
		// Simply helps with database creation and version management

		public DatabaseHelper(Context context){
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db){
			db.execSQL(CREATE_FAVOURITES_TABLE);
		}
		// Method is called during an upgrade of the database,
		//	e.g. if you increase the database version; nothing is migrated
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
		}
		// Method is called during a Downgrade of the database,
		//	e.g. if you decrease the database version
		@Override
		public void onDowngrade(SQLiteDatabase db, int oldVersion,int newVersion) {
			try{
				db.execSQL("DROP TABLE IF EXISTS " + FAVOURITES_TABLE);
				onCreate(db);
			} 
			catch(Exception e){
				//	Logs that the database is being Downgraded
				Log.w(TAG,("Exception while Downgrading database from version "));
			}
		}
	}
	public DbAdapter(Context ctx){
		// Constructor for Class with context

		context = ctx; //context of activity which instantiated this
	}
	/**
	 * Failures are only printed and this is still returned, so DB may stay null or keep an earlier
	 * connection.
	 */
	public DbAdapter open(){
		try{
			//	Opens connection to database
			DBHelper = new DatabaseHelper(context);
			DB = DBHelper.getWritableDatabase();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return this;
	}

	public void close(){
		DBHelper.close();
	}
	
	//---insert a favourites---
	public long insertFavourite(String cCode, String cName){
		ContentValues mContentValues = new ContentValues();
		mContentValues.put(COLLEGE_CODE, cCode);
		mContentValues.put(COLLEGE_NAME, cName);
		// A repeated college code breaks the primary key, and insert then returns -1 instead of a
		// row id.
		return DB.insert(FAVOURITES_TABLE, null, mContentValues);
	}

	//---checks a college code in the favourites table---
	public boolean isFavourite(String collegeCode){
		// Returns true if exactly one row matches, otherwise false
		
		try{
			String where = "collegecode=?";
			Cursor cursor = DB.query(FAVOURITES_TABLE, null, where, new String[] { collegeCode }, null, null, null);
	
			// The primary key allows at most one match, so this is true exactly when the code is
			// stored. Any exception, such as DB still being null before open(), ends in false.
			if(cursor.getCount() == 1) {
				cursor.close();
				return true;
			}
			cursor.close();
		}catch (Exception e) {
		}
		
		return false;
	}
	//REMOVES ROW FROM FAVOURITES TABLE
	public int removeFavourite(String collegeCode){
		String where = "collegecode=?";
		
		// Returns 1 when the code was stored and 0 otherwise.
		return DB.delete(FAVOURITES_TABLE, where,new String[] { collegeCode});
	}
	
	//---retrieves all the favourites---
	public Cursor getFavouriteValues() throws SQLException{
		return DB.query(FAVOURITES_TABLE, new String[] {
				COLLEGE_CODE, COLLEGE_NAME }, null, null, null,
				null, null);
	}

	
	public void Deletefavouritestable(){
		DB.execSQL(DELETE_FAVOURITES_TABLE);
	}

	public int count()
	{
		String count = "SELECT count(*) FROM " + FAVOURITES_TABLE;
		Cursor mcursor = DB.rawQuery(count, null);
		// count(*) always yields one row, so moveToFirst succeeds and an empty table gives 0.
		mcursor.moveToFirst();
		int icount = mcursor.getInt(0);
		mcursor.close();
		return icount;
	}
	
	
}
