/*
 * Shows the details of one college, chosen by the "Name" and "Code" extras of the starting intent,
 * and lets the user mark it as a favourite. onCreate loads the cached record and department list
 * for the code, reads the favourite flag from the database, binds the views, adds one row per
 * department and then fills the detail fields. The favourite flag links the database to the
 * options menu: preparation shows one of two items from it, and selecting an item writes the
 * change, flips the flag and swaps the visible item.
 */
package com.alvabex.catchcolleges;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.alvabex.catchcolleges.adapter.DepartmentListAdapter;
import com.alvabex.catchcolleges.support.CollegeDetails;
import com.alvabex.catchcolleges.support.DataCache;
import com.alvabex.catchcolleges.support.DbAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class CollDetails extends SherlockActivity{

	private DbAdapter dbAdapter;
	private CollegeDetails mCollegeDetails;
    /**
     * One map per department; getDepartmentDetails reads only the "department" key of each.
     */
    private ArrayList<HashMap<String, String>> mDeptDetails;
      
    /**
     * Intent extras: code keys the cache, the database lookups and the favourite rows, while name
     * is stored with a new favourite.
     */
    String code, name;
    CollegeDetails md;
    TextView collnme, address, web, mobile, mail, fax, bankAcc, bankName,
					  boysHostel, boysHostelType, boysMessBill, boysMessType, 
					  boysRoomRent, boysElectricity, boysDeposit, boysEstablishmemt, 
					  boysAdmissionFee, girlsHostel, girlsHostelType, girlsMessBill, 
					  girlsMessType,girlsRoomRent, girlsElectricity, girlsDeposit, 
					  girlsEstablishment, girlsAdmissionFee;
    private DepartmentListAdapter adapter;
	/**
	 * Kept from onPrepareOptionsMenu so that selecting one favourite item can make the other one
	 * visible.
	 */
	private Menu mMenu;
	private boolean isFav;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_college_details);
		
		configactionbar();
		
		
		 // The starting intent must carry extras, since getExtras returns null otherwise and the
		 // next line would throw.
		 Bundle mBundle = getIntent().getExtras();
	 	 name = mBundle.getString("Name");
	     code = mBundle.getString("Code");
    	 mCollegeDetails = DataCache.getDetailedContent(code, getApplicationContext());
    	 mDeptDetails = DataCache.getDeptDetails(code, getApplicationContext());
    	 
		// The adapter is opened only around each database call and closed right after, here and in
		// the menu handlers.
		dbAdapter = new DbAdapter(getApplicationContext());
		
        dbAdapter.open();
        // The favourite flag is read here and kept up to date by the two items. The options menu
        // decides which item to show from this value.
        isFav = dbAdapter.isFavourite(code);
        System.out.println("----------isFav-------------" + isFav);
        dbAdapter.close();

		// Views must be bound before setText runs, because setText writes to every one of them.
		intialiseControls();
		getDepartmentDetails(mDeptDetails);
		
	      // The text comes from static fields of CollegeDetails, so this static code, not the
	      // returned record, decides whether the fields are filled; when it is null the views stay
	      // as the layout set them.
	      if(CollegeDetails.collegeCode != null){
		            	
		            	setText();
		            }
		
	}
	private void configactionbar() {
		  getSupportActionBar().setTitle("Details");
	      getSupportActionBar().setIcon(R.drawable.ic_launcher);
	      getSupportActionBar().setDisplayHomeAsUpEnabled(true);      
	}
	/**
	 * Appends one row to deptLayout per entry, in list order, and adds nothing for an empty list.
	 * Each row is inflated without attaching it, and the deptName view found in it is added. A
	 * missing "department" key shows as the word null, because string concatenation turns null
	 * into that text.
	 */
	private void getDepartmentDetails(ArrayList<HashMap<String, String>> mDeptDetails) {
		  if(mDeptDetails.size() != 0){
			   LinearLayout lay=(LinearLayout)findViewById(R.id.deptLayout);
	           LayoutInflater layinflater= getLayoutInflater();	           
	           for(int i=0; i<mDeptDetails.size(); i++){
	            	CollegeDetails dd = new CollegeDetails();
	            	dd.dept = mDeptDetails.get(i).get("department");
	                TextView tv1=(TextView)layinflater.inflate(R.layout.dept_row_item, lay, false).findViewById(R.id.deptName);            			 
					tv1.setText(""+dd.dept);            				
					lay.addView(tv1);							
	            }   
		  }   
	}
	/**
	 * Copies each static CollegeDetails field into its view, with the boys and girls values going
	 * to the matching pairs bound in intialiseControls.
	 */
	private void setText() {
		collnme.setText(CollegeDetails.collegeName);
        address.setText(CollegeDetails.collegeAddress);
        web.setText(CollegeDetails.web);
        mobile.setText(CollegeDetails.phone);
        mail.setText(CollegeDetails.mail);
        fax.setText(CollegeDetails.fax);
        bankAcc.setText(CollegeDetails.bankAcc);
        bankName.setText(CollegeDetails.bankName);
        boysHostel.setText(CollegeDetails.boysHostel);
        girlsHostel.setText(CollegeDetails.girlsHostel);
        boysHostelType.setText(CollegeDetails.boysHostelType);
        girlsHostelType.setText(CollegeDetails.girlsHostelType);
        boysMessBill.setText(CollegeDetails.boysMessBill);
        girlsMessBill.setText(CollegeDetails.girlsMessBill);
        boysMessType.setText(CollegeDetails.boysMessType);
        girlsMessType.setText(CollegeDetails.girlsMessType);
        boysRoomRent.setText(CollegeDetails.boysRoomRent);
        girlsRoomRent.setText(CollegeDetails.girlsRoomRent);
        boysElectricity.setText(CollegeDetails.boysElectricity);
        girlsElectricity.setText(CollegeDetails.girlsElectricity);
        boysDeposit.setText(CollegeDetails.boysDeposit);
        
        girlsDeposit.setText(CollegeDetails.girlssDeposit);
        
        boysEstablishmemt.setText(CollegeDetails.boysEstablishment);
        girlsEstablishment.setText(CollegeDetails.girlsEstablishment);
        boysAdmissionFee.setText(CollegeDetails.boysAdmissionFee);
        girlsAdmissionFee.setText(CollegeDetails.girlsAdmissionFee);
	}
	
	/**
	 * Looks up every detail view in activity_college_details; if an id is missing, findViewById
	 * gives null and the later setText call throws.
	 */
	private void intialiseControls() {
		
		collnme = (TextView)findViewById(R.id.txtColname);
	    address = (TextView)findViewById(R.id.txtAddress);
	    web = (TextView)findViewById(R.id.txtWeb);
	    mobile = (TextView)findViewById(R.id.txtMobile);
	    mail = (TextView)findViewById(R.id.txtMail);
	    fax = (TextView)findViewById(R.id.txtFax);
	    bankAcc = (TextView)findViewById(R.id.txtBankAcc);
	    bankName = (TextView)findViewById(R.id.txtBankName);
	    boysHostel = (TextView)findViewById(R.id.hostelAccomBoys);
	    girlsHostel = (TextView)findViewById(R.id.hostelAccomGirls);
	    boysHostelType = (TextView)findViewById(R.id.hostelPermanentTypeBoys);
	    girlsHostelType = (TextView)findViewById(R.id.hostelPermanentTypeGirls);
	    boysMessBill = (TextView)findViewById(R.id.hostelMessBillBoys);
	    girlsMessBill = (TextView)findViewById(R.id.hostelMessBillGirls);
	    boysMessType = (TextView)findViewById(R.id.hostelMessTypeBoys);
	    girlsMessType = (TextView)findViewById(R.id.hostelMessTypeGirls);
	    boysRoomRent = (TextView)findViewById(R.id.hostelRoomRentBoys);
	    girlsRoomRent = (TextView)findViewById(R.id.hostelRoomRentGirls);
	    boysElectricity = (TextView)findViewById(R.id.hostelElecBillBoys);
	    girlsElectricity = (TextView)findViewById(R.id.hostelElecBillGirls);
	    boysDeposit = (TextView)findViewById(R.id.hostelDepositBoys);
	    girlsDeposit = (TextView)findViewById(R.id.hostelDepositGirls);
	    boysEstablishmemt = (TextView)findViewById(R.id.hostelEstaChargeBoys);
	    girlsEstablishment = (TextView)findViewById(R.id.hostelEstaChargeGirls);
	    boysAdmissionFee = (TextView)findViewById(R.id.hostelAdmissionFessBoys);
	    girlsAdmissionFee = (TextView)findViewById(R.id.hostelAdmissionFessGirls);
		
		
	}
	
	/**
	 * Starts a new MainActivity instead of the default back behaviour and finishes this screen so
	 * it does not stay on the stack.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(CollDetails.this,MainActivity.class);
		startActivity(intent);
		finish();
	}
   
	@Override
	public boolean onPrepareOptionsMenu(Menu menu){
		mMenu = menu;
		// Each preparation adds the two items anew, so the earlier ones go first.
		menu.removeGroup(1);
		menu.add(1, 101, 1, "Favorites").setIcon(R.drawable.ic_medal).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);		
		menu.add(1, 102, 1, "UnFavorites").setIcon(R.drawable.ic_like).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		
		if(isFav){
			menu.findItem(101).setVisible(false);
		}else{
			menu.findItem(102).setVisible(false);
		}
		return super.onPrepareOptionsMenu(menu);
	
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
		case android.R.id.home:
			Intent intent = new Intent(CollDetails.this,MainActivity.class);
			startActivity(intent);
			finish();		
			break;
		// Sets the flag so a later menu preparation hides the same item, then swaps the visible
		// item at once.
		case 101:
			dbAdapter.open();
			dbAdapter.insertFavourite(code, name);
			dbAdapter.close();
			isFav = true;
			Toast.makeText(CollDetails.this, "This College added to your Favourites Successfully!!!", Toast.LENGTH_SHORT).show();
			item.setVisible(false);
			mMenu.findItem(102).setVisible(true);			
			break;
		// Mirrors the add case: removes the row for this code and shows the add item again.
		case 102:
			dbAdapter.open();
			dbAdapter.removeFavourite(code);
			dbAdapter.close();
			isFav = false;
			Toast.makeText(CollDetails.this, "This College removed from your Favourites Successfully!!!", Toast.LENGTH_SHORT).show();
			item.setVisible(false);
			mMenu.findItem(101).setVisible(true);
			break;
		default:
			break;
		}
		return true;
	}


	
}
