/*
 * Holds the constants shared by the database code: the file name and version that the helper
 * opens, plus the table and column names of the bundled database that queries and updates refer
 * to.
 */
package com.alvabex.catchcolleges.DataBase;

import android.annotation.SuppressLint;
import android.provider.BaseColumns;

public class DBDetails implements BaseColumns
{
	/**
	 * This name must match both the file that `CustomDB` copies and the name `WKDBHelper` opens.
	 * If they differ, the helper creates a new, empty database, and because its `onCreate` adds no
	 * tables, every query against the college tables fails.
	 */
	public static final String DATABASE_NAME = "collegeDB.db";
	@SuppressLint("SdCardPath")
	public static final String DATABASE_PATH = "/data/data/com.alvabex.catchcolleges/databases/";
	/**
	 * This version is passed to `SQLiteOpenHelper`. Raising it triggers `onUpgrade`, which is
	 * empty, so the copied file's tables stay as they are.
	 */
	public static final int DATABASE_VERSION = 1;
	/**
	 * `rowid` is SQLite's implicit row key and can be selected even though no table declares it.
	 */
	public final static String ROW_ID ="rowid";
	public static final String TABLE_COLLEGE_DETAILS = "COLLEGE_MASTER";
	/**
	 * The string values below must match the bundled file's column names character for character.
	 * The Java identifier and the column string are not always spelled alike, for example
	 * `GIRLS_ADMISSION_FEE` maps to `GIRLS_ADMISSION_FEES`.
	 */
	public static final String COLLEGE_CODE = "COLLEGE_CODE";
	public static final String COLLEGE_NAME = "COLLEGE_NAME";
	public static final String DEPARTMENT = "DEPARTMENT";
	public static final String DISTANCE = "DISTANCE_FROM_HQ";
	public static final String DISTRICT = "DISTRICT";
	public static final String STARTED_YEAR = "STARTED_YEAR";
	public static final String PHONE = "PHONE";
	public static final String EMAIl = "EMAIL";
	public static final String FAX = "FAX";
	public static final String WEB = "WEB";
	public static final String COLLEGE_ADDRESS = "ADDRESS";
	public static final String NEAREST_RAILWAY = "NEAREST_RAILWAY";
	public static final String BOYS_HOSTEl_TYPE = "BOYS_HOSTEL_TYPE";
	public static final String BOYS_HOSTEL = "BOYS_HOSTEL_AVAILABILITY";
	public static final String BOYS_MESS_TYPE = "BOYS_MESS_TYPE";
	public static final String BOYS_ROOM_RENT = "BOYS_ROOM_RENT";
	public static final String BOYS_MESS_BILL = "BOYS_MESS_BILL";
	public static final String BOYS_CAUTION_DEPOSIT = "BOYS_CAUTION_DEPOSIT";
	public static final String BOYS_ESTABLISHMENT_CHARGES = "BOYS_ESTABLISHMENT_CHARGES";
	public static final String BOYS_ADMISSION_FEE = "BOYS_ADMISSION_FEE";
	public static final String BOYS_ELECTRCITY_CHARGE = "BOYS_ELECTRCITY_CHARGE";
	/**
	 * Girls' hostel columns mirror the boys' group above in the same table.
	 */
	public static final String GIRLS_HOSTEL = "GIRLS_HOSTEL_AVAILABILITY";
	public static final String GIRLS_HOSTEL_TYPE = "GIRLS_HOSTEL_TYPE";
	public static final String GIRLS_MESS_TYPE = "GIRLS_MESS_TYPE";
	public static final String GIRLS_ROOM_RENT = "GIRLS_ROOM_RENT";
	public static final String GIRLS_MESS_BILL = "GIRLS_MESS_BILL";
	public static final String GIRLS_CAUTION_DEPOSIT = "GIRLS_CAUTION_DEPOSIT";
	public static final String GIRLS_ESTABLISHMENT_CHARGES = "GIRLS_ESTABLISHMENT_CHARGES";
	public static final String GIRLS_ADMISSION_FEE = "GIRLS_ADMISSION_FEES";
	public static final String GIRLS_ELECTRCITY_CHARGE = "GILRS_ELCETRICITY_CHARGES";

	/**
	 * A second table in the same file, for per-department rows.
	 */
	public static final String TABLE_DEPARTMENT_DETAILS = "COLLEGE_DEPARTMENT";
	
	/**
	 * Bank details are further column names, with no table named beside them here.
	 */
	public static final String BANK_NAME = "BANK_NAME";
	public static final String BANK_ACC = "BANK_ACC";

}
