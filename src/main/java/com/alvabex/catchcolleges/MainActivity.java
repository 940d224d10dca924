/*
 * Shows a list of colleges loaded from DataCache and lets the user narrow it through two
 * SlidingLayer panels and an action-bar SearchView. The "more" action (id 101) opens
 * mSlidingLayer, which holds the district, name and code search and the cancel button, while the
 * home icon opens mSlidingLayer1, the menu whose items reload the full list, load favourites or
 * launch other screens. Every result set, whether full, favourites, criteria search or typed
 * query, ends in inflatecoll, which rebuilds the ListView adapter. Tapping a list row or a search
 * suggestion ends in showDetailsView, which starts CollDetails with the college's name and code.
 */
package com.alvabex.catchcolleges;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.CursorAdapter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.SearchView;
import com.alvabex.catchcolleges.adapter.ListAdapter;
import com.alvabex.catchcolleges.support.CollegeDetails;
import com.alvabex.catchcolleges.support.DataCache;
import com.alvabex.catchcolleges.support.DbAdapter;
import com.nordavo.cardsui.views.CardUI;
import com.slidinglayer.SlidingLayer;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Main Activity
 * Show List of colleges
 * Sliding Menu for :
 * 	Get Favourites List
 *  Advanced Search
 */
public class MainActivity extends SherlockActivity implements SearchView.OnQueryTextListener,SearchView.OnSuggestionListener
{	
	//Instance Variables	
	private SlidingLayer mSlidingLayer,mSlidingLayer1;
	/**
	 * Read from the "layer_location" preference with "right" as default; "right" and "left" pin
	 * the first layer to that side, and any other value centres it.
	 */
	private String mStickContainerToRightLeftOrMiddle;
	/**
	 * Read from the "layer_has_shadow" preference, default false; initState applies the same
	 * shadow choice to both layers.
	 */
	private boolean mShowShadow;
	private static final String COLLNAME=null;
	private static final String CODE=null;
	/**
	 * Result of the last advanced search; each search replaces the list rather than adding to it.
	 */
	private ArrayList<HashMap<String, String>> mSearchDistrictList;
	/**
	 * Stays null until onQueryTextChange first runs, then holds the name matches for the latest
	 * query text.
	 */
	private ArrayList<HashMap<String, String>> mSearchArrayList;
	Context context;
	ListAdapter adapter;
	private SearchView searchView;
	private  CardUI mCardView;
	ArrayAdapter<CharSequence> list;
	ArrayAdapter<CharSequence> colllist;
	ListView mSearchCollegeList;
	String [] dataList;
	/**
	 * Full college list, loaded once in onCreate and shown again by the itemList menu entry.
	 */
	ArrayList<HashMap<String,String>> mTempList; ;
	EditText searchName,searchCode,searchText;
	Spinner searchDept,searchDistrict;
	/**
	 * Replaced on each query longer than 3 characters; onSuggestionClick reads rows back through
	 * it.
	 */
	private SuggestionsAdapter mSuggestionsAdapter;
	private DbAdapter mDBadapter;
	ArrayList<CollegeDetails> mDetails = null;
	/**
	 * CursorAdapter needs a column named "_id"; rows store the college code there and the name in
	 * SUGGEST_COLUMN_TEXT_1, so onSuggestionClick recovers the code from "_id".
	 */
	private static final String[] COLUMNS = 
		{
        "_id",
        SearchManager.SUGGEST_COLUMN_TEXT_1,
	};
	private TextView mFavouritesTXT,mCompleteListTXT,mFullTXT,swipeText,mMyFavouritesTXT;	 	
	/**
	 * Id passed to showDialog by onBackPressed and matched in onCreateDialog to build the exit
	 * confirmation.
	 */
	public final int CLOSE_DIALOG = 1;
    /**
     * Reused for every favourites load; the itemFav case clears it first.
     */
    private ArrayList<HashMap<String, String>> mFavouratesList = new ArrayList<HashMap<String, String>>();
	
	
    /**
     * On Create Activity
     */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mDBadapter = new DbAdapter(this);		
		addItemsOnSpinnerDistrict();
		addItemsOnSpinnerDept();
		// The cached list must be loaded before inflatecoll displays it at the end of onCreate.
		mTempList = DataCache.collegeDetails(getApplicationContext());
		intialiseControls();
		configactionbar();
		// Must run before initState, which calls equals on the layer location string that this
		// sets.
		getPrefs(); 
		// Both layers must be bound before initState reads their layout params.
		bindViews();
		intialiseControls();
		initState();
		// Depends on mSearchCollegeList, which intialiseControls has already looked up.
		inflatecoll(mTempList); 
		slidemenuclicks();
	}
	
	/**
	 * Department Spinner
	 */
	private void addItemsOnSpinnerDept() 
	{
		searchDept = (Spinner) findViewById(R.id.srchDept);
 
	    // Collapsed spinner rows use dept_row_item, while the open dropdown uses the platform
	    // select_dialog_item layout.
	    ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(
	            		this, R.array.dept_array, R.layout.dept_row_item);
	    adapter2.setDropDownViewResource(android.R.layout.select_dialog_item);
	    searchDept.setAdapter(adapter2);
	}

	/**
	 * District Spinner
	 */
	private void addItemsOnSpinnerDistrict()
	{
		searchDistrict = (Spinner) findViewById(R.id.srchDistrict);
		 
	    // The selected district's text is read by the btnSearch case, where a length over 2 makes
	    // district the search criterion.
	    ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(
	            this, R.array.district_array, R.layout.dept_row_item);
	    adapter1.setDropDownViewResource(android.R.layout.select_dialog_item);
	    searchDistrict.setAdapter(adapter1);
	}
	
	/**
	 * initialize the search menu items
	 */
	private void intialiseControls() 
	{
		// These views are looked up by id; searchName and searchCode supply the text for the
		// btnSearch case.
		searchCode = (EditText) findViewById(R.id.srchCollCode);
		searchName = (EditText) findViewById(R.id.srchCollName);
		searchText = (EditText) findViewById(R.id.searchText);
		mSearchCollegeList = (ListView) findViewById(R.id.collegeCodeList);
	}
	
	private void slidemenuclicks() {
	}
	
	/**
	 * slide menu item click events
	 * @param v
	 */
	public void buttonClicked(View v)
	{
		// Each case keys on the clicked view's id; cases that start another screen of the app also
		// call finish(), whereas itemResults opens a browser with ACTION_VIEW and leaves this
		// activity running.
		switch (v.getId())
		{
		case R.id.itemList:
			inflatecoll(mTempList); 
			mSlidingLayer1.closeLayer(true);
			break;
			
		case R.id.itemFav:
			// Cleared first so repeated taps do not stack the same favourites twice.
			mFavouratesList.clear();
			
			// The database is opened only for this read and closed after the cursor; each cursor
			// row's first column is a college code, and all DataCache matches for it are appended,
			// so two stored codes give their matches concatenated.
			mDBadapter.open();
			Cursor mFavoutitesCursor = mDBadapter.getFavouriteValues();
			while (mFavoutitesCursor.moveToNext())
			{
				mFavouratesList.addAll(DataCache.SearchDistrict(
						mFavoutitesCursor.getString(0), getApplicationContext(), "Code")); 
			}
			mFavoutitesCursor.close();
			mDBadapter.close();
			inflatecoll(mFavouratesList); 
			
			// Both layers are closed so the new list is visible whichever one was open.
			mSlidingLayer.closeLayer(true);
			mSlidingLayer1.closeLayer(true);			
			break;
			
		case R.id.itemResults:
			Uri uri = Uri.parse("http://tnresults.nic.in");
	        startActivity(new Intent(Intent.ACTION_VIEW, uri));
			break;		
		case R.id.itemMore:
			startActivity(new Intent (this, CriteriaActivity.class));finish();
			break;
		case R.id.itemCntct:
			startActivity(new Intent (this, Contactus.class));
			finish();
			break;
		case R.id.itemAbtthis:{startActivity(new Intent (this, Aboutthis.class));finish();}
			break;
		case R.id.itemReport:
			startActivity(new Intent (this, Report.class));
			finish();
			break;
		case R.id.itemHelp:{startActivity(new Intent(this, Help.class));finish();}
			break;
			
		case R.id.btnSearch:
			
			String district = searchDistrict.getSelectedItem().toString();
			String collname = searchName.getText().toString();
			String mcolcode = searchCode.getText().toString();
			
			// The toast appears only when all three fields are empty; otherwise one criterion is
			// chosen below.
			if (collname.equalsIgnoreCase("") && mcolcode.equalsIgnoreCase("") && district.equalsIgnoreCase(""))
			{
				Toast.makeText(this, "Please enter atleast one search criteria", Toast.LENGTH_SHORT).show();
			}
			else
			{
				// Only one criterion is used, in this priority: district longer than 2 characters,
				// then name longer than 1, then code longer than 1. For example, name "An" with
				// code "12" searches by name alone. District is matched in upper case. With none
				// long enough, nothing is found.
				mSearchDistrictList = new ArrayList<HashMap<String, String>>();
				if (district.length() > 2)
				{
					mSearchDistrictList = DataCache.SearchDistrict(district.toUpperCase(), getApplicationContext(), "District");
				}
				else if (collname.length() > 1)
				{
					mSearchDistrictList = DataCache.SearchDistrict(collname, getApplicationContext(), "Name");
				}
				else if (mcolcode.length() > 1)
				{
					mSearchDistrictList = DataCache.SearchDistrict(mcolcode, getApplicationContext(), "Code");
				}
				
				inflatecoll(mSearchDistrictList);
				mSlidingLayer.closeLayer(true);
				mSlidingLayer1.closeLayer(true);
			}
			break;
			
		case R.id.btncancel:
			// Cancel closes only the search layer and does nothing if it is already closed.
			if (mSlidingLayer.isOpened())
			{
				mSlidingLayer.closeLayer(true);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * inflate the colleges list view
	 * @param mTempList
	 */
	private void inflatecoll(final ArrayList<HashMap<String, String>> mTempList) 
	{
		// A new adapter and a new click listener are set on each call, and the parameter hides the
		// field of the same name, so a tapped position always indexes the list currently
		// displayed.
		adapter=new ListAdapter(getApplicationContext(),mTempList);
		mSearchCollegeList.setAdapter(adapter);
		mSearchCollegeList.invalidate();
		adapter.notifyDataSetChanged();
		
		mSearchCollegeList.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
	        @Override
	        public void onItemClick(AdapterView<?> parent, final View view,
	            int position, long id) 
	        {
	        	final String name = mTempList.get(position).get("collegeName");
				final String code = mTempList.get(position).get("collegeCode");
				final String address = mTempList.get(position).get("collegeAddress");
				final String district = mTempList.get(position).get("collegeDistrict");
				
				// Only the name and code go on to the details screen.
				showDetailsView(name,code);
	        }
		});
	}
	
	@SuppressLint("NewApi")
	@Override
	protected void onResume()
	{
		super.onResume();
		// From API 11 the native action bar gets the same up flag that configactionbar sets on the
		// support action bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}
	
	private void bindViews()
	{
		mSlidingLayer = (SlidingLayer) findViewById(R.id.slidingLayer1);
		mSlidingLayer1 = (SlidingLayer) findViewById(R.id.slidingLayer2);
	}

	private void configactionbar()
	{
		getSupportActionBar().setTitle("College List");
		getSupportActionBar().setIcon(R.drawable.ic_catchcoll);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}
	
	private void getPrefs()
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		mStickContainerToRightLeftOrMiddle = prefs.getString("layer_location", "right");
		mShowShadow = prefs.getBoolean("layer_has_shadow", false);
	}
	
	private void  initState() 
	{
		Drawable drawable;
		
		RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) mSlidingLayer.getLayoutParams();
		RelativeLayout.LayoutParams rlp1 = (RelativeLayout.LayoutParams) mSlidingLayer1.getLayoutParams();
		
		// For example "left" pins the layer to the left edge, while "middle" centres it and
		// stretches its width to the parent.
		if (mStickContainerToRightLeftOrMiddle.equals("right"))
        {
            drawable = getResources().getDrawable(R.drawable.container_rocket_right);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        else if (mStickContainerToRightLeftOrMiddle.equals("left"))
        {
            drawable = getResources().getDrawable(R.drawable.container_rocket_left);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        else
        {
            drawable = getResources().getDrawable(R.drawable.container_rocket);
            rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
            rlp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        }
		// The menu layer is pinned left whatever the preference says.
		rlp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        
        mSlidingLayer.setLayoutParams(rlp);
        mSlidingLayer1.setLayoutParams(rlp1);
        
        if (mShowShadow)
        {
            mSlidingLayer.setShadowWidthRes(R.dimen.shadow_width);
            mSlidingLayer.setShadowDrawable(R.drawable.sidebar_shadow);
            
            mSlidingLayer1.setShadowWidthRes(R.dimen.shadow_width);
            mSlidingLayer1.setShadowDrawable(R.drawable.sidebar_shadow);
        }
        else
        {
            mSlidingLayer.setShadowWidth(0);
            mSlidingLayer.setShadowDrawable(null);
            
            mSlidingLayer1.setShadowWidth(0);
            mSlidingLayer1.setShadowDrawable(null);
        }
	}
	
	/**
	 * Action When user Hit Back Button
	 * Close the Slide Menu if It is Opened
	 * @param keyCode
	 * @param event
	 * @return
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back closes mSlidingLayer if open, else mSlidingLayer1, and consumes the key; only with
		// both closed does it fall through to default handling.
		boolean handled = true;
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			if (mSlidingLayer.isOpened())
			{
				mSlidingLayer.closeLayer(true);
			}
			else if (mSlidingLayer1.isOpened())
			{
				mSlidingLayer1.closeLayer(true);
			}
			else
				handled = super.onKeyDown(keyCode, event);
			break;
		default:
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
	
	/**
	 * Inflate the search option in Action Bar
	 * @param menu
	 * @return
	 */
	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu)
	{
		// Built on the action bar's themed context; this activity handles both query text and
		// suggestion events.
		searchView = new SearchView(getSupportActionBar().getThemedContext());
		searchView.setQueryHint("Enter College Name");
		searchView.setOnQueryTextListener(this);
		searchView.setOnSuggestionListener(this);

		// Clear the previous search results
		try 
		{
			// Before any text has been typed mSearchArrayList is null, so size() throws and the
			// empty catch absorbs it.
			if (mSearchArrayList.size() > 0)
			{
				mSearchArrayList.clear();
			}
		}
		catch (Exception e) 
		{
			
		}
		
		// The search item collapses to an icon, and the "more" item's id 101 is the value
		// onOptionsItemSelected matches.
		menu.add("Search")
				.setIcon(R.drawable.ic_action_example)
				.setActionView(searchView)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

		menu.add(0, 101, 0, "more")
		.setIcon(R.drawable.ic_action_more)
		.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		
		return super.onCreateOptionsMenu(menu); 
	}
	
	/**
	 * Actions When Action Bar Item Clicked
	 * @param item
	 * @return
	 */
	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item)
	{
		// Returns true for every item, handled or not.
		super.onOptionsItemSelected(item);
		switch (item.getItemId())
		{
		// "more" Clicked - Open the Search Menu
		case 101:
			
			// Each action closes the other layer before opening its own, so these two paths never
			// leave both open.
			mSlidingLayer1.closeLayer(true);
			if (!mSlidingLayer.isOpened())
				mSlidingLayer.openLayer(true);
			break;
			
		// Home Icon Clicked - Open the Slide Menu
		case android.R.id.home:
			
			mSlidingLayer.closeLayer(true);
			if (!mSlidingLayer1.isOpened())
				mSlidingLayer1.openLayer(true);
			break;
			
		// Search Option Clicked
		case R.id.searchText:
			// An adapter is built from the current matches only when none exists yet; otherwise
			// the existing one is attached again.
			if (mSuggestionsAdapter == null)
			{
				// Build a cursor from the search results
				MatrixCursor cursor = new MatrixCursor(COLUMNS);
				for (int i = 0; i < mSearchArrayList.size(); i++)
				{
					cursor.addRow(new String[] {mSearchArrayList.get(i).get("collegeCode"), mSearchArrayList.get(i).get("collegeName") });
				}
				// Provide the above cursor as the suggestions
				// adapter's backing array
				mSuggestionsAdapter = new SuggestionsAdapter(getSupportActionBar().getThemedContext(), cursor);
			}
			// Finally associate the suggestions adapter with
			// the search view
			searchView.setSuggestionsAdapter(mSuggestionsAdapter);
			break;
		}
		return true;
	}
		
		@Override
		protected Dialog onCreateDialog(int id)
		{
		 Dialog dialog = null;
		  switch (id)
		  {
		  case CLOSE_DIALOG:
		   // Built when showDialog first requests CLOSE_DIALOG; YES finishes the activity and NO
		   // only dismisses the dialog.
		   dialog = new AlertDialog.Builder(MainActivity.this).setIcon(null)
							.setTitle("Catch Colleges")
							.setMessage("Do you want exit?")
							.setIcon(R.drawable.ic_launcher)
							.setPositiveButton("YES",new DialogInterface.OnClickListener() 
							{
									public void onClick(DialogInterface dialog,int which) {
									     MainActivity.this.finish();
									}
									}).setNegativeButton("NO",new DialogInterface.OnClickListener()
									{
									public void onClick(DialogInterface dialog,int which) {
									     dialog.dismiss(); 
									}
									}).create();
		   
		   break;
		  default:
		   break;
		  }
		  return dialog;
		}
	 @Override
	 public void onBackPressed()
	 {
	    // Every back press that reaches here asks for confirmation instead of closing at once.
	    showDialog(CLOSE_DIALOG);
	}

	 /**
	  * Suggested List Click Events
	  */
	@Override
	public boolean onSuggestionSelect(int position) 
	{
		return false;
	}

	@Override
	public boolean onSuggestionClick(int position)
	{
		// The adapter returns its cursor positioned at the chosen row; returning false lets the
		// SearchView go on with its default handling.
		Cursor c = (Cursor) mSuggestionsAdapter.getItem(position);
		String code = c.getString(c.getColumnIndex("_id"));
		String name = c.getString(c.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1));
		showDetailsView(name, code);
		
		return false;
		
	}

	@Override
	public boolean onQueryTextSubmit(String query) 
	{
		// Returning false leaves submit to the SearchView's default handling; results come only
		// from onQueryTextChange.
		return false;
	}

	/**
	 * get the query value when text change
	 */
	@Override
	public boolean onQueryTextChange(String searchCollName) 
	{  	
		// The lookup runs on every keystroke. Suggestions are attached only once the query is
		// longer than 3 characters, e.g. "Anna". The adapter is built anew from each such query's
		// matches.
		mSearchArrayList = DataCache.SearchDistrict(searchCollName, getApplicationContext(), "Name");
		if(searchCollName.length() > 3)
		{
			// Build a cursor from the search results
			MatrixCursor cursor = new MatrixCursor(COLUMNS);
			for (int i = 0; i < mSearchArrayList.size(); i++)
			{
				// Each row pairs a college code with its name, matching the order of COLUMNS.
				cursor.addRow(new String[] {mSearchArrayList.get(i).get("collegeCode"), mSearchArrayList.get(i).get("collegeName") });
			}
			// Provide the above cursor as the suggestions
			// adapter's backing array
			mSuggestionsAdapter = new SuggestionsAdapter(getSupportActionBar().getThemedContext(), cursor);
			mSuggestionsAdapter.notifyDataSetChanged();
			// Finally associate the suggestions adapter with
			// the search view
			searchView.setSuggestionsAdapter(mSuggestionsAdapter);
		}
		return false;
	}
	
	// Suggestion adapter for Search Option
		private class SuggestionsAdapter extends CursorAdapter
		{
		    public SuggestionsAdapter(Context context, Cursor c) 
		    {
		        // Flags 0 means the cursor is neither auto-requeried nor watched by a content
		        // observer.
		        super(context, c, 0);
		    }
		    @Override
		    public View newView(Context context, Cursor cursor, ViewGroup parent) 
		    {
		        final LayoutInflater inflater = LayoutInflater.from(context);
		        // Each suggestion row is a single platform TextView, which bindView relies on when
		        // it casts the view.
		        return inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		    }
		    @Override
		    public void bindView(View view, Context context, Cursor cursor)
		    {
		        final TextView tv = (TextView) view;
		        final int textIndex = cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1);
		        tv.setText(cursor.getString(textIndex));
		        
		    }
		}
		
		/**
		 * Shared by list taps and suggestion clicks; the detail screen receives the extras "Name"
		 * and "Code".
		 */
		protected void showDetailsView(final String name, final String code)
		{
			final Intent intent = new Intent(this, CollDetails.class);
			intent.putExtra("Name", name);
			intent.putExtra("Code", code);	
			
			startActivity(intent);
		}
}
