/*
 * Wraps an `SQLiteOpenHelper` around the database file that `CustomDB` copies, with one method per
 * statement kind. `mDBHelper` is static, so each new `SupportDB` replaces the helper that all
 * instances use. `initiateCleanUp` closes it and sets it to null, after which any call fails until
 * another instance is built.
 */
package com.alvabex.catchcolleges.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SupportDB {
	public static WKDBHelper mDBHelper;
	/**
	 * This is used only as the lock object for `update`. Because it is an instance field, it
	 * orders updates made through the same `SupportDB` only.
	 */
	Object[] mObjects = new Object[]{};
	public SupportDB(Context context) {

		mDBHelper = new WKDBHelper(context);

	}
	public Cursor query(String table, String[] columns,String whereClause) {
		Cursor mTempCursor = null;
		SQLiteDatabase db = mDBHelper.getReadableDatabase();

		try {

			mTempCursor = db.query(table, columns, whereClause, null, null, null, null);
			// `moveToFirst` runs the query and places the cursor on the first row while the
			// database is still open. It returns false when no row matches, so callers should
			// check the cursor before reading.
			mTempCursor.moveToFirst();

		} finally {
			db.close();

		}
		return mTempCursor;
	}


	/**
	 * Returns the number of rows changed, which is 0 when `whereClause` matches nothing.
	 */
	public int update(String tableName, ContentValues values, String whereClause, String[] whereArgs) {

		int result=0;

		synchronized (mObjects) {

			SQLiteDatabase db = mDBHelper.getWritableDatabase();
			result = db.update(tableName, values, whereClause,whereArgs);
			db.close();
		}
		return result;
	}
	public long insert(String tableName, ContentValues initialValues){
		SQLiteDatabase db = mDBHelper.getWritableDatabase();
		// `SQLiteDatabase.insert` returns the new row ID, or -1 on error. Unlike `update`, this
		// path neither locks nor closes the database.
		return db.insert(tableName, null, initialValues);
	}
	public int delete(String tableName, String whereClause,String args[]) {

		SQLiteDatabase db = mDBHelper.getWritableDatabase();
		// Returns the count of deleted rows. A null `whereClause` deletes every row.
		return db.delete(tableName, whereClause,args);
	}
	public class WKDBHelper extends SQLiteOpenHelper 
	{
		public WKDBHelper(Context context) 
		{
			super(context, DBDetails.DATABASE_NAME, null, DBDetails.DATABASE_VERSION);
		}
		/**
		 * This is left empty because the tables arrive in the copied file rather than being
		 * created here.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) 
		{

		}
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
		{

		} 

	}
	public void initiateCleanUp() {
		
		if (mDBHelper != null) {
			mDBHelper.close(); 
			mDBHelper = null;		
		}
	}

}
