/*
 * Reads college records from a local SQLite database, from the COLLEGE_MASTER and
 * COLLEGE_DEPARTMENT tables, and hands them to callers as lists of string maps, as string arrays,
 * or as a CollegeDetails object. Each method runs its own query and copies every cursor row into
 * plain Java values column by column. It then closes the cursor, so the results stay usable after
 * the database is released. Every method except getSearchNames opens a fresh SupportDB from the
 * caller's Context and calls initiateCleanUp on it when done. State is shared through the static
 * cursor field c and the static details field.
 */
package com.alvabex.catchcolleges.support;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.alvabex.catchcolleges.DataBase.SupportDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Every method here is static, so callers use the class without creating an instance.
 */
public class DataCache {

	/**
	 * Holds the object last built by getDetailedContent, which sets it back to null at the start
	 * of each call; that method returns this same object.
	 */
	private static CollegeDetails details = null;
	
	/**
	 * getSearchNames reads through this helper instead of a new SupportDB, so it must be set
	 * before that method runs.
	 */
	static SupportDB.WKDBHelper dbHelper;


	/**
	 * The 30 COLLEGE_MASTER columns projected by the queries that read full college rows. Every
	 * name must match the schema exactly, spelling included: getColumnIndex returns -1 for an
	 * absent column, and getString(-1) then throws.
	 */
	static String[] columns = { "COLLEGE_CODE", "COLLEGE_NAME",
		"ADDRESS", "DISTRICT", "PHONE", "FAX", "EMAIL",
		"WEB", "BANK_ACC", "BANK_NAME", "DISTANCE_FROM_HQ",
		"NEAREST_RAILWAY", "BOYS_HOSTEL_AVAILABILITY",
		"GIRLS_HOSTEL_AVAILABILITY", "BOYS_HOSTEL_TYPE",
		"GIRLS_HOSTEL_TYPE", "BOYS_MESS_BILL", "GIRLS_MESS_BILL",
		"BOYS_MESS_TYPE", "GIRLS_MESS_TYPE", "BOYS_ROOM_RENT",
		"GIRLS_ROOM_RENT", "BOYS_ELECTRCITY_CHARGE",
		"GILRS_ELCETRICITY_CHARGES", "BOYS_CAUTION_DEPOSIT",
		"GIRLS_CAUTION_DEPOSIT", "BOYS_ESTABLISHMENT_CHARGES",
		"GIRLS_ESTABLISHMENT_CHARGES", "BOYS_ADMISSION_FEE",
		"GIRLS_ADMISSION_FEES" };

	/**
	 * Projection for getDeptDetails; it holds exactly the four columns that method reads.
	 */
	static String[] deptColumns = { "COLLEGE_CODE", "COLLEGE_NAME", "DEPARTMENT",
		"STARTED_YEAR"};

	static String TAG = "DATABASE READING";

	Context context;

	/**
	 * Shared cursor. collegeDetails, SearchDistrict and getDeptDetails each assign it, read it and
	 * close it before returning, so a cursor left here after a call is already closed.
	 * getSearchNames and getDetailedContent declare a local c that hides this field.
	 */
	private static Cursor c;

/**
 * Builds one map per row of the COLLEGE_MASTER cursor that SupportDB.query returns for the 30
 * columns, in cursor order. The list is empty when the cursor has no rows.
 */
public static ArrayList<HashMap<String, String>> collegeDetails(Context pContext) {
	
	SupportDB mSupportDB = new SupportDB(pContext);
 
    ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
    
    c = mSupportDB.query("COLLEGE_MASTER", columns, null);
    
	// Checking the count first keeps the do-while from reading a row that does not exist when the
	// cursor is empty.
	if (c.getCount() > 0) {
	    c.moveToFirst();
	    do {
	    	 HashMap<String, String> map = new HashMap<String, String>();
	    	 // These 30 keys are spelled exactly as written, and SearchDistrict builds identical
	    	 // maps. A key renamed here must be renamed there too, and in every reader of the
	    	 // maps.
	    	 map.put("collegeName", c.getString(c.getColumnIndex("COLLEGE_NAME")));
	    	 map.put("collegeCode", c.getString(c.getColumnIndex("COLLEGE_CODE")));
	    	 map.put("collegeAddress", c.getString(c.getColumnIndex("ADDRESS")));
	    	 map.put("collegeDistrict", c.getString(c.getColumnIndex("DISTRICT")));
	    	 map.put("phone", c.getString(c.getColumnIndex("PHONE")));
	    	 map.put("fax", c.getString(c.getColumnIndex("FAX")));
	    	 map.put("mail", c.getString(c.getColumnIndex("EMAIL")));
	    	 map.put("web", c.getString(c.getColumnIndex("WEB")));
	    	 map.put("bankAcc", c.getString(c.getColumnIndex("BANK_ACC")));
	    	 map.put("bankName", c.getString(c.getColumnIndex("BANK_NAME")));
	    	 map.put("distance", c.getString(c.getColumnIndex("DISTANCE_FROM_HQ")));
	    	 map.put("neareastRailway", c.getString(c.getColumnIndex("NEAREST_RAILWAY")));
	    	 map.put("boysHostel", c.getString(c.getColumnIndex("BOYS_HOSTEL_AVAILABILITY")));
	    	 map.put("girlsHostel", c.getString(c.getColumnIndex("GIRLS_HOSTEL_AVAILABILITY")));
	    	 map.put("boysHostelType", c.getString(c.getColumnIndex("BOYS_HOSTEL_TYPE")));
	    	 map.put("girlsHostelType", c.getString(c.getColumnIndex("GIRLS_HOSTEL_TYPE")));
	    	 map.put("boysMessBill", c.getString(c.getColumnIndex("BOYS_MESS_BILL")));
	    	 map.put("girlsMessBill", c.getString(c.getColumnIndex("GIRLS_MESS_BILL")));
	    	 map.put("boysMessType", c.getString(c.getColumnIndex("BOYS_MESS_TYPE")));
	    	 map.put("girlsMessType", c.getString(c.getColumnIndex("GIRLS_MESS_TYPE")));
	    	 map.put("boysRoomRent", c.getString(c.getColumnIndex("BOYS_ROOM_RENT")));
	    	 map.put("girlsRoomRent", c.getString(c.getColumnIndex("GIRLS_ROOM_RENT")));
	    	 map.put("boysElectricity", c.getString(c.getColumnIndex("BOYS_ELECTRCITY_CHARGE")));
	    	 map.put("girlsElectricity", c.getString(c.getColumnIndex("GILRS_ELCETRICITY_CHARGES")));
	    	 map.put("boysDeposit", c.getString(c.getColumnIndex("BOYS_CAUTION_DEPOSIT")));
	    	 map.put("girlssDeposit", c.getString(c.getColumnIndex("GIRLS_CAUTION_DEPOSIT")));
	    	 map.put("boysEstablishment", c.getString(c.getColumnIndex("BOYS_ESTABLISHMENT_CHARGES")));
	    	 map.put("girlsEstablishment", c.getString(c.getColumnIndex("GIRLS_ESTABLISHMENT_CHARGES")));
	    	 map.put("boysAdmissionFee", c.getString(c.getColumnIndex("BOYS_ADMISSION_FEE")));
	    	 map.put("girlsAdmissionFee", c.getString(c.getColumnIndex("GIRLS_ADMISSION_FEES")));
	    	 dataList.add(map);
	    } while (c.moveToNext());
	}

	// The cursor is closed before the database cleanup. By this point every row is already copied
	// into dataList, so the returned list does not depend on either of them.
	c.deactivate();
	c.close();
	mSupportDB.initiateCleanUp();
	return dataList;
	
}




/**
 * Returns the COLLEGE_NAME of each college whose name contains searchTxt, in cursor order. It
 * returns null both when nothing matches and when any exception occurs.
 */
public static String[] getSearchNames(String searchTxt){
	String[] str = null;
	SQLiteDatabase sql = dbHelper.getReadableDatabase();

	Cursor c = null;
	int i = 0;

	try {
		// The text is wrapped in % signs, so "tech" becomes "%tech%" and matches anywhere in the
		// name. SQLite LIKE ignores ASCII case, so "Technology" matches too. Any % or _ typed by
		// the user also acts as a wildcard.
		c = sql.rawQuery("SELECT * from COLLEGE_MASTER WHERE COLLEGE_NAME LIKE ? ",
				new String[] { "%" + searchTxt + "%" });

		if (c.moveToFirst()) {
			// The array is sized to the row count, so i runs from 0 to count-1 and fills every
			// slot. With 3 matching rows it ends at i = 3 and the array has length 3.
			str = new String[c.getCount()];
			do {
				str[i] = c.getString(c.getColumnIndex("COLLEGE_NAME"));
				i++;
			} while (c.moveToNext());
		}
	} catch (Exception e) {
		// Returning from the catch still runs the finally block, so the cursor is closed on this
		// path as well.
		return null;
	} finally {
		if (c != null) {
			c.close();
		}
	}
	return str;
}

/**
 * Looks up one college by exact code and returns a new CollegeDetails filled from the first
 * matching row. It returns null when no row has that code.
 */
public static CollegeDetails getDetailedContent(String code, Context pContext) {

	SupportDB mSupportDB = new SupportDB(pContext);
	SQLiteDatabase mDb = mSupportDB.mDBHelper.getWritableDatabase();
	Cursor c = null;
	// Nothing of the previous lookup is returned when this code matches no row.
	details = null;
	// collegeCode is read through the class name, so it is a static field shared by every
	// CollegeDetails object. It must be cleared on its own, because setting details to null does
	// not touch it.
	CollegeDetails.collegeCode = null;
	try {
		c = mDb.query(true, "COLLEGE_MASTER", columns,
				"COLLEGE_CODE=?", new String[] { code }, null, null, null, null);
		if (c.moveToFirst()) {

			// Only the first matching row is copied. The query is distinct, so rows that are
			// identical across all 30 columns come back once.
			details = new CollegeDetails();
			details.collegeName = c.getString(c.getColumnIndex("COLLEGE_NAME"));
			// This assignment writes the same static collegeCode that was cleared above, so after
			// a match it holds this row's code for all instances.
			details.collegeCode = c.getString(c.getColumnIndex("COLLEGE_CODE"));
			details.collegeAddress = c.getString(c.getColumnIndex("ADDRESS"));
			details.collegeDistrict = c.getString(c.getColumnIndex("DISTRICT"));
			details.phone = c.getString(c.getColumnIndex("PHONE"));
			details.fax = c.getString(c.getColumnIndex("FAX"));
			details.mail = c.getString(c.getColumnIndex("EMAIL"));
			details.web = c.getString(c.getColumnIndex("WEB"));
			details.bankAcc = c.getString(c.getColumnIndex("BANK_ACC"));
			details.bankName = c.getString(c.getColumnIndex("BANK_NAME"));
			details.distance = c.getString(c.getColumnIndex("DISTANCE_FROM_HQ"));
			details.neareastRailway = c.getString(c.getColumnIndex("NEAREST_RAILWAY"));
			details.boysHostel = c.getString(c.getColumnIndex("BOYS_HOSTEL_AVAILABILITY"));
			details.girlsHostel = c.getString(c.getColumnIndex("GIRLS_HOSTEL_AVAILABILITY"));
			details.boysHostelType = c.getString(c.getColumnIndex("BOYS_HOSTEL_TYPE"));
			details.girlsHostelType = c.getString(c.getColumnIndex("GIRLS_HOSTEL_TYPE"));
			details.boysMessBill = c.getString(c.getColumnIndex("BOYS_MESS_BILL"));
			details.girlsMessBill = c.getString(c.getColumnIndex("GIRLS_MESS_BILL"));
			details.boysMessType = c.getString(c.getColumnIndex("BOYS_MESS_TYPE"));
			details.girlsMessType = c.getString(c.getColumnIndex("GIRLS_MESS_TYPE"));
			details.boysRoomRent = c.getString(c.getColumnIndex("BOYS_ROOM_RENT"));
			details.girlsRoomRent = c.getString(c.getColumnIndex("GIRLS_ROOM_RENT"));
			details.boysElectricity = c.getString(c.getColumnIndex("BOYS_ELECTRCITY_CHARGE"));
			details.girlsElectricity = c.getString(c.getColumnIndex("GILRS_ELCETRICITY_CHARGES"));
			details.boysDeposit = c.getString(c.getColumnIndex("BOYS_CAUTION_DEPOSIT"));
			details.girlssDeposit = c.getString(c.getColumnIndex("GIRLS_CAUTION_DEPOSIT"));
			details.boysEstablishment = c.getString(c.getColumnIndex("BOYS_ESTABLISHMENT_CHARGES"));
			details.girlsEstablishment = c.getString(c.getColumnIndex("GIRLS_ESTABLISHMENT_CHARGES"));
			details.boysAdmissionFee = c.getString(c.getColumnIndex("BOYS_ADMISSION_FEE"));
			details.girlsAdmissionFee = c.getString(c.getColumnIndex("GIRLS_ADMISSION_FEES"));
		}

		while (c.moveToNext());
	} catch (Exception e) {
	} finally {
		if (c != null) {
			c.close();
		}
		// The cleanup sits in the finally block, so it runs after the cursor closes whether the
		// lookup succeeded or threw.
		mSupportDB.initiateCleanUp();
	}

	// The empty catch swallows any exception, and the value returned is whatever details held at
	// that moment. That is null if the failure came before a row was found, or an object filled
	// only up to the failing column.
	return details;
}

/**
 * Searches colleges in one of four ways, picked by searchType compared case-insensitively against
 * Name, Code, District and Dept. Each match becomes a map with the same keys collegeDetails uses.
 * The list is empty when nothing matches and partial if an exception stops the read.
 */
public static ArrayList<HashMap<String, String>> SearchDistrict(String search, Context pContext,String searchType) {

	SupportDB mSupportDB = new SupportDB(pContext);
	SQLiteDatabase mDb = mSupportDB.mDBHelper.getWritableDatabase();
	
	ArrayList<HashMap<String, String>> mSearchdataList = new ArrayList<HashMap<String, String>>();

	try {

		if(searchType.equalsIgnoreCase("Name")){
			// Name and Code searches match a substring: search "12" becomes "%12%", which matches
			// any code or name containing 12. SELECT * brings back every column the copy loop
			// reads.
			c = mDb.rawQuery("SELECT * from COLLEGE_MASTER WHERE COLLEGE_NAME LIKE ? ",
					new String[] { "%" + search + "%" });
		}
		else if(searchType.equalsIgnoreCase("Code")){
			c = mDb.rawQuery("SELECT * from COLLEGE_MASTER WHERE COLLEGE_CODE LIKE ? ",
					new String[] { "%" + search + "%" });
		}
		else if(searchType.equalsIgnoreCase("District")){
			// District uses exact equality, not LIKE, and SQLite compares with = case-sensitively
			// by default. A district typed with different letter case therefore finds nothing.
			c = mDb.query(true, "COLLEGE_MASTER", columns,
					"DISTRICT=?", new String[] { search }, null, null, null, null);
		}
		else if(searchType.equalsIgnoreCase("Dept")){
			// Rows from this table lack the COLLEGE_MASTER columns read below, so the colleges they
			// name are read from COLLEGE_MASTER.
			c = mDb.rawQuery("SELECT * from COLLEGE_DEPARTMENT WHERE DEPARTMENT LIKE ? ",
					new String[] { "%" + search + "%" });
			// A freshly returned cursor sits before its first row, so the while loop with
			// moveToNext visits every row, including the first.
			ArrayList<String> codes = new ArrayList<String>();
			while (c.moveToNext()) codes.add(c.getString(c.getColumnIndex("COLLEGE_CODE")));
			c.close();
			// One placeholder is added per collected code: three codes give "COLLEGE_CODE IN
			// (?,?,?)" with those three codes as the arguments. A college offering several
			// matching departments adds its code more than once, but IN matches each master row
			// once, so it appears once in the result.
			c = mDb.query(true, "COLLEGE_MASTER", columns, "COLLEGE_CODE IN ("
					+ TextUtils.join(",", Collections.nCopies(codes.size(), "?")) + ")",
					codes.toArray(new String[codes.size()]), null, null, null, null);
		}
		
		
		// The same empty-cursor guard as in collegeDetails; without it moveToFirst would fail and
		// the do-while would read a missing row.
		if (c.getCount() > 0) {
			c.moveToFirst();
			do {
				HashMap<String, String> map = new HashMap<String, String>();
				// The row-to-map copy is identical to the one in collegeDetails; keep the two in
				// step.
				map.put("collegeName", c.getString(c.getColumnIndex("COLLEGE_NAME")));
				map.put("collegeCode", c.getString(c.getColumnIndex("COLLEGE_CODE")));
				map.put("collegeAddress", c.getString(c.getColumnIndex("ADDRESS")));
				map.put("collegeDistrict", c.getString(c.getColumnIndex("DISTRICT")));
				map.put("phone", c.getString(c.getColumnIndex("PHONE")));
				map.put("fax", c.getString(c.getColumnIndex("FAX")));
				map.put("mail", c.getString(c.getColumnIndex("EMAIL")));
				map.put("web", c.getString(c.getColumnIndex("WEB")));
				map.put("bankAcc", c.getString(c.getColumnIndex("BANK_ACC")));
				map.put("bankName", c.getString(c.getColumnIndex("BANK_NAME")));
				map.put("distance", c.getString(c.getColumnIndex("DISTANCE_FROM_HQ")));
				map.put("neareastRailway", c.getString(c.getColumnIndex("NEAREST_RAILWAY")));
				map.put("boysHostel", c.getString(c.getColumnIndex("BOYS_HOSTEL_AVAILABILITY")));
				map.put("girlsHostel", c.getString(c.getColumnIndex("GIRLS_HOSTEL_AVAILABILITY")));
				map.put("boysHostelType", c.getString(c.getColumnIndex("BOYS_HOSTEL_TYPE")));
				map.put("girlsHostelType", c.getString(c.getColumnIndex("GIRLS_HOSTEL_TYPE")));
				map.put("boysMessBill", c.getString(c.getColumnIndex("BOYS_MESS_BILL")));
				map.put("girlsMessBill", c.getString(c.getColumnIndex("GIRLS_MESS_BILL")));
				map.put("boysMessType", c.getString(c.getColumnIndex("BOYS_MESS_TYPE")));
				map.put("girlsMessType", c.getString(c.getColumnIndex("GIRLS_MESS_TYPE")));
				map.put("boysRoomRent", c.getString(c.getColumnIndex("BOYS_ROOM_RENT")));
				map.put("girlsRoomRent", c.getString(c.getColumnIndex("GIRLS_ROOM_RENT")));
				map.put("boysElectricity", c.getString(c.getColumnIndex("BOYS_ELECTRCITY_CHARGE")));
				map.put("girlsElectricity", c.getString(c.getColumnIndex("GILRS_ELCETRICITY_CHARGES")));
				map.put("boysDeposit", c.getString(c.getColumnIndex("BOYS_CAUTION_DEPOSIT")));
				map.put("girlssDeposit", c.getString(c.getColumnIndex("GIRLS_CAUTION_DEPOSIT")));
				map.put("boysEstablishment", c.getString(c.getColumnIndex("BOYS_ESTABLISHMENT_CHARGES")));
				map.put("girlsEstablishment", c.getString(c.getColumnIndex("GIRLS_ESTABLISHMENT_CHARGES")));
				map.put("boysAdmissionFee", c.getString(c.getColumnIndex("BOYS_ADMISSION_FEE")));
				map.put("girlsAdmissionFee", c.getString(c.getColumnIndex("GIRLS_ADMISSION_FEES")));
				mSearchdataList.add(map);

			}
			
			while (c.moveToNext());
		}

	} catch (Exception e) {
		// Rows copied before the exception stay in the returned list. The finally block still
		// closes the cursor and cleans up.
		return mSearchdataList;
	} finally {
		if (c != null) {
			c.close();
		}
		// Cleanup runs on every path, including the early return from the catch.
		mSupportDB.initiateCleanUp();
	}

	return mSearchdataList;
}

/**
 * Lists the departments of the college whose code exactly equals search. Each map carries the
 * college name and code, a department title, and the started year.
 */
public static ArrayList<HashMap<String, String>> getDeptDetails(String search,
		Context pContext) {

	SupportDB mSupportDB = new SupportDB(pContext);
	SQLiteDatabase mDb = mSupportDB.mDBHelper.getWritableDatabase();
	
	ArrayList<HashMap<String, String>> mSearchdataList = new ArrayList<HashMap<String, String>>();

	try {

		// This is an exact match on COLLEGE_CODE, unlike the LIKE searches. The distinct flag
		// collapses rows that are identical in all four columns.
		c = mDb.query(true, "COLLEGE_DEPARTMENT", deptColumns,
				"COLLEGE_CODE=?", new String[] { search }, null, null, null, null);
		if (c.getCount() > 0) {
			c.moveToFirst();
			do {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("collegeName", c.getString(c.getColumnIndex("COLLEGE_NAME")));
				map.put("collegeCode", c.getString(c.getColumnIndex("COLLEGE_CODE")));
				// Each branch re-reads DEPARTMENT and compares it case-insensitively, and the
				// first branch that matches sets the title. A code with no branch leaves the map
				// without a department key. A null DEPARTMENT throws NullPointerException here,
				// which ends the loop through the catch.
				if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("AE"))
					map.put("department", "Aeronautical Engineering");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("AI"))
					map.put("department", "Agriculture and Irrigation Engineering");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("AP"))
					map.put("department", "Apparel Technology(SS)");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("AR"))
					map.put("department", "B.Arch(Architecture)");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("AS"))
					map.put("department", "Automobile Engineering(SS)");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("BM"))
					map.put("department", "Bio Medical Engineering");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("BS"))
					map.put("department", "Bio Technology(SS)");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("BT"))
					map.put("department", "Bio Technology");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("BY"))
					map.put("department", "Bio Medical Engineering");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("CC"))
					map.put("department", "Chemical and Electro Chemical Engineering");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("CE"))
					map.put("department", "Civil Engineering");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("CH"))
					map.put("department", "Chemical Engineering");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("CM"))
					map.put("department", "Computer Science and Engineering(SS)");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("CN"))
					map.put("department", "Civil Engineering(SS)");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("CR"))
					map.put("department", "Ceramic Technology(SS)");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("CS"))
					map.put("department", "Computer Science and Engineering");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("EC"))
					map.put("department", "Electronics and Communication Engineering");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("EE"))
					map.put("department", "Electrical and Electronics Engineering");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("EI"))
					map.put("department", "Electronics and Instrumentation Engineering");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("EM"))
					map.put("department", "Electronics and Communication Engineering(SS)");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("EN"))
					map.put("department", "Environmental Engineering");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("ES"))
					map.put("department", "Electrical and Electronics(Sandwich)(SS)");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("ET"))
					map.put("department", "Electronics and TeleCommunication Engineering");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("EX"))
					map.put("department", "Electronics and Instrumentation Engineering(SS)");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("EY"))
					map.put("department", "Electrical and Electronics Engineering(SS)");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("FD"))
					map.put("department", "Food Technology");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("FS"))
					map.put("department", "Food Technology(SS)");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("FT"))
					map.put("department", "Fashion Technology");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("FY"))
					map.put("department", "Fashion Technology(SS)");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("GI"))
					map.put("department", "Geo Informatics");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("IB"))
					map.put("department", "Industrial Bio Technology");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("IC"))
					map.put("department", "Instrumentation and Control Engineering");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("ID"))
					map.put("department", "B.Arch(Interior Design)");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("IE"))
					map.put("department", "Industrial Engineering");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("IM"))
					map.put("department", "Information Technology(SS)");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("IN"))
					map.put("department", "Industrial Engineering and Management");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("IS"))
					map.put("department", "Industrial Bio Technology(SS)");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("IT"))
					map.put("department", "Information Technology");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("IY"))
					map.put("department", "Instrumentation and Control Engineering(SS)");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("LE"))
					map.put("department", "Leather Technology");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("MA"))
					map.put("department", "Material Science and Engineering(SS)");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("MC"))
					map.put("department", "Mechatronics");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("MD"))
					map.put("department", "Medical Electronics");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("ME"))
					map.put("department", "Mechanical Engineering");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("MF"))
					map.put("department", "Mechanical Engineering(SS)");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("MI"))
					map.put("department", "Mining Engineering");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("MN"))
					map.put("department", "Manufacturing Engineering");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("MR"))
					map.put("department", "Marine Engineering");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("MS"))
					map.put("department", "Mechanical Engineering(Sandwich)(SS)");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("MT"))
					map.put("department", "Metallurgical Engineering");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("MU"))
					map.put("department", "Mechanical and Automation Engineering");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("MX"))
					map.put("department", "Material Science and Engineering");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("MY"))
					map.put("department", "Metallurgical Engineering(SS)");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("PA"))
					map.put("department", "Plastic Technology");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("PC"))
					map.put("department", "Petro Chemical Technology");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("PD"))
					map.put("department", "Petro Chemical Engineering");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("PE"))
					map.put("department", "Petroleum Engineering");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("PH"))
					map.put("department", "Pharmaceutical Technology");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("PL"))
					map.put("department", "Polymer Technology");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("PM"))
					map.put("department", "Pharmaceutical Technology(SS)");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("PN"))
					map.put("department", "Production Engineering(SS)");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("PR"))
					map.put("department", "Production Engineering");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("PS"))
					map.put("department", "Production Engineering(Sandwich)(SS)");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("PT"))
					map.put("department", "Printing Technology");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("RA"))
					map.put("department", "Robotics and Automation(SS)");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("RP"))
					map.put("department", "Rubber and Plastic Technology");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("TC"))
					map.put("department", "Textile Chemistry");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("TE"))
					map.put("department", "Textile Fashion Technology");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("TF"))
					map.put("department", "Textile Technology(Fashion Technology)");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("TT"))
					map.put("department", "Textile Technology(SS)");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("TX"))
					map.put("department", "Textile Technology");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("XC"))
					map.put("department", "Civil Engineering(Tamil Medium)");
				else if(c.getString(c.getColumnIndex("DEPARTMENT")).equalsIgnoreCase("XM"))
					map.put("department", "Mechanical Engineering(Tamil Medium)");
				// The started year is stored for every row, whether or not a department title was
				// set above.
				map.put("startedyear", c.getString(c.getColumnIndex("STARTED_YEAR")));
						
				// The map is added even when no title matched, so callers must allow for a missing
				// department key.
				mSearchdataList.add(map);

			} while (c.moveToNext());

		}
	} catch (Exception e) {
		// On an exception, the rows already added are returned, and the finally block closes the
		// cursor and cleans up first.
		return mSearchdataList;
	} finally {
		if (c != null) {
			c.close();
		}
		mSupportDB.initiateCleanUp();
	}

	// The list is empty when the code matches no department rows.
	return mSearchdataList;
}

}
