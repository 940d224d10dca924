/*
 * Holds the details of one college as static string fields, so the whole program reads and writes
 * a single shared set of values, and creating instances adds no separate storage.
 */
package com.alvabex.catchcolleges.support;

public class CollegeDetails {
	public static String dept;
	public static String collegeCode;
	public static String collegeName;
	public static String collegeAddress;
	public static String collegeDistrict;
	public static String phone;
	public static String fax;
	public static String mail;
	public static String web;
	public static String distance;
	public static String neareastRailway;
	
	public static String bankName;
	public static String bankAcc;
	public static String startedYear;
	
	/**
	 * Hostel and fee values for boys; the girls' group below holds the same kinds.
	 */
	public static String boysEstablishment;
	public static String boysAdmissionFee;
	public static String boysDeposit;
	public static String boysHostel;
	public static String boysHostelType;
	public static String boysMessType;
	public static String boysMessBill;
	public static String boysRoomRent;
	public static String boysElectricity;
	
	/**
	 * Mirrors the boys' group, with the deposit field named girlssDeposit and placed before the
	 * admission fee.
	 */
	public static String girlsEstablishment;
	public static String girlssDeposit;
	public static String girlsAdmissionFee;
	public static String girlsHostel;
	public static String girlsHostelType;
	public static String girlsMessType;
	public static String girlsMessBill;
	public static String girlsRoomRent;
	public static String girlsElectricity;
}
