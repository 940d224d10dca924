/*
 * Shows one of two pie charts built from fixed category shares and switches between them with an
 * action bar dropdown. onCreate binds the views, builds both chart views from hard-coded maps and
 * adds the first to the chart container; onNavigationItemSelected swaps the container's child on
 * each dropdown choice. Two sliding layers sit on the screen: a side menu opened from the home
 * icon and closed by back, and a second layer closed by the cancel button. Side menu entries start
 * other screens and finish this one, except the results page and the entry for this screen.
 */
package com.alvabex.catchcolleges;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.alvabex.catchcolleges.support.CollegeDetails;
import com.nordavo.cardsui.views.CardUI;
import com.slidinglayer.SlidingLayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CriteriaActivity extends SherlockActivity implements ActionBar.OnNavigationListener {

	
	private CardUI mCardView;
	private String[] mLocations;
	ArrayAdapter<CharSequence> list;
	private Context context;
	
	RelativeLayout parentLayout = null;
	LinearLayout parent = null;
	LinearLayout parentData = null;

	View view = null;
	ScrollView scroll = null;
	private TableRow tr = null;
	private TextView lbl_1 = null;
	private TextView lbl_2 = null;
	private TableRow.LayoutParams lt = null;

	
	private String[] chartLabelData = null;
	/**
	 * Stays null, because onCreate fills a local map with the same name instead.
	 */
	private Map<String, String> chartValues = null;
	private Resources res = null;    

	private String item = null;
	private PieChartView pieView = null;
	private static final String COLLNAME = null;
	private static final String CODE = null;
	private PieChartView pieView1 = null;
	
	ArrayList<CollegeDetails> mDetails = null;
	    
    /**
     * Layer bound to slidingLayer1, closed only by the cancel button in buttonClicked.
     */
    private SlidingLayer mSlidingLayer;
    /**
     * Side menu layer, bound to slidingLayer2.
     */
    private SlidingLayer mSlidingLayer1;
	private String mStickContainerToRightLeftOrMiddle;
	private boolean mShowShadow;
	private TextView swipeText;
	LayoutInflater inflater;	 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chart_layout);
		
       
        configactionbar();               
		bindViews();
        initState();
		parentLayout = (RelativeLayout) findViewById(R.id.chart_layout_id);
		parent = (LinearLayout) findViewById(R.id.chart_id);
		parentData = (LinearLayout) findViewById(R.id.chart_scroll_layout_id);
		scroll = (ScrollView) findViewById(R.id.chart_scroll_id);
		res = getResources();
		item = getIntent().getStringExtra("chartType");
			
		// Shares per category; the seven values add up to 100 (31+26+4+20+15+3+1).
		HashMap<String, String> chartValues = new HashMap<String, String>();
		chartValues.put("OC", "31");
		chartValues.put("BC", "26");    	     
		chartValues.put("BCM", "4");    	     
		chartValues.put("MBC", "20");    	     
		chartValues.put("SC", "15");    	     
		chartValues.put("SC*", "3");    	     
		chartValues.put("ST","1"); 
		
	    // The second chart uses only the first four categories, whose values add up to 81.
	    HashMap<String, String> chartValues1 = new HashMap<String, String>();
	    chartValues1.put("OC", "31");
        chartValues1.put("BC", "26");    	     
        chartValues1.put("BCM", "4");    	     
        chartValues1.put("MBC", "20"); 
		 
		// Seven long names, in the same order as the keys put into the first map; they are not
		// passed to the chart views here.
		chartLabelData = new String[] { "Open Competition", "Backward Class", "Backward Class Muslim", "Most Backward Class", "Scheduled Caste",
							    "Scheduled Caste Arunthathiyars", "Scheduled Tribe" };
		
	
		// Both charts are built up front so switching only swaps views, and the first one stays
		// shown until the dropdown picks another.
		pieView = new PieChartView(this, chartValues);
		pieView1 = new PieChartView(this, chartValues1);
		   
        parent.addView(pieView);
		
	}
	/**
	 * Handles clicks from both layers by view id. itemMore closes the side menu because this
	 * screen is already shown, and btncancel closes the other layer only if it is open.
	 */
	public void buttonClicked(View v) {

		switch (v.getId()) {
		case R.id.itemList:
			Intent intent = new Intent(CriteriaActivity.this,	MainActivity.class);
			startActivity(intent);
			finish(); 
			break;
		case R.id.itemResults:
			Uri uri = Uri.parse("http://tnresults.nic.in");

			startActivity(new Intent(Intent.ACTION_VIEW, uri));
			break;
       case R.id.itemMore:
    	   mSlidingLayer1.closeLayer(true);
    	   break;
       case R.id.itemCntct:
    	   Intent intent1 = new Intent(CriteriaActivity.this, Contactus.class);
			startActivity(intent1);
			finish();
    	   break;
       case R.id.itemAbtthis:
    	   Intent intent2 = new Intent(CriteriaActivity.this, Aboutthis.class);
			startActivity(intent2);
			finish();
    	   break;
       case R.id.itemReport:
    	   Intent intent3 = new Intent(CriteriaActivity.this, Report.class);
			startActivity(intent3);
			finish();
    	   break;
		case R.id.btncancel:
			if(mSlidingLayer.isOpened()){
				
				mSlidingLayer.closeLayer(true);
			}
			break;
		
		default:
			break;
		}

	}
	@SuppressLint("NewApi")
	@Override
  protected void onResume() {
    super.onResume();

    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        getActionBar().setDisplayHomeAsUpEnabled(true);
    }    
    
  }
	 private void bindViews() {
			mSlidingLayer = (SlidingLayer) findViewById(R.id.slidingLayer1);
			 mSlidingLayer1 = (SlidingLayer) findViewById(R.id.slidingLayer2);
		}
	    
	  /**
	   * The dropdown lists the entries of R.array.modes, and its position picks the chart in
	   * onNavigationItemSelected, so the array order must match: 0 is the full chart, 1 the
	   * four-category one.
	   */
	  private void configactionbar() {
		  // Setup the action bar dropdown menu
	        context = getSupportActionBar().getThemedContext();
	        list = ArrayAdapter
	            .createFromResource(context, R.array.modes, R.layout.sherlock_spinner_item);
	        list.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);
	      
	      getSupportActionBar().setDisplayShowTitleEnabled(false);
	      getSupportActionBar().setIcon(R.drawable.ic_more);
	    
	      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	      getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
	      getSupportActionBar().setListNavigationCallbacks(list, this);
	}
	  @Override
	    public boolean onNavigationItemSelected(int itemPosition, long itemId) {
	        if (itemPosition == 0) {	            
	        	parent.removeAllViews();	        	
	        	parent.addView(pieView);
	        	parent.invalidate();
	        } else if (itemPosition == 1) {
	           
	        	parent.removeAllViews();	        	
	        	parent.addView(pieView1);
	        	parent.invalidate();
	        	}
	        
	        return true;
	    }
	  
	  
	  /**
	   * Pins the side menu to the left edge; with mShowShadow at its default false it gets no
	   * shadow.
	   */
	  private void initState() {
	        RelativeLayout.LayoutParams rlp1 = (RelativeLayout.LayoutParams) mSlidingLayer1.getLayoutParams();
	        rlp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	        mSlidingLayer1.setLayoutParams(rlp1);
	                
	        if (mShowShadow) {
	            mSlidingLayer1.setShadowWidthRes(R.dimen.shadow_width);
	            mSlidingLayer1.setShadowDrawable(R.drawable.sidebar_shadow);
	            
	        } else {
	            mSlidingLayer1.setShadowWidth(0);
	            mSlidingLayer1.setShadowDrawable(null);
	        }       
	    }
	  
	  /**
	   * Back closes an open side menu and consumes the key; otherwise the case falls through to
	   * default and the normal back handling runs.
	   */
	  @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        boolean handled = false;
	        switch (keyCode) {
	            case KeyEvent.KEYCODE_BACK:
	                if (mSlidingLayer1.isOpened()) {
	                    mSlidingLayer1.closeLayer(true);
	                    handled = true;
	                    break;
	                }

	            default:
	                handled = super.onKeyDown(keyCode, event);
	                break;
	        }			        
	        return handled;
	    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu ) {
		return super.onCreateOptionsMenu(menu);
		 
	}
	
	/**
	 * Home opens the side menu if it is closed, and every item returns true.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {	
		
		case android.R.id.home:
			 if(!mSlidingLayer1.isOpened())
			    	mSlidingLayer1.openLayer(true);
			
			break;
		default:
			break;
		}
		return true;
	}


	
}
