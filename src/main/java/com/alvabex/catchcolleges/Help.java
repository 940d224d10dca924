package com.alvabex.catchcolleges;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.actionbarsherlock.app.SherlockActivity;
import com.slidinglayer.SlidingLayer;

/**-----------------------------------------------------
 * Help.java
 * Help Screen
 ------------------------------------------------------*/
public class Help extends SherlockActivity
{
	/**
	 * The only slide menu on this screen. It is bound in bindViews and used by the click, back-key
	 * and home handlers, so it must be bound before any of them run.
	 */
	private SlidingLayer mSlidingLayer1;
	Context context;
	private boolean mShowShadow;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// bindViews must run before initState, because initState reads this layer's layout params.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		configactionbar();
		bindViews();
		initState();
	}
	
	/**
	 * Slide menu items Click Events
	 * @param v
	 */
	public void buttonClicked(View v)
	{
		// List, Contact, About and Report each start their screen and finish this one, so Back
		// from there does not return to Help. Results opens the browser and keeps this screen.
		switch (v.getId())
		{
		case R.id.itemList:
			startActivity(new Intent (this, MainActivity.class));
			finish();
			break;
		case R.id.itemResults:
			Uri uri = Uri.parse("http://tnresults.nic.in");
	        startActivity(new Intent(Intent.ACTION_VIEW, uri));
			break;
		case R.id.itemCntct:
			startActivity(new Intent (this, Contactus.class));
			finish();
			break;
		case R.id.itemAbtthis:
			startActivity(new Intent (this, Aboutthis.class));
			finish();
			break;
		case R.id.itemReport:
			startActivity(new Intent (this, Report.class));
			finish();
			break;
		case R.id.itemHelp:
			// This screen is already Help, so its menu entry only closes the menu.
			mSlidingLayer1.closeLayer(true);
			break;
		default:
			break;
		}
	}
	
	/**
	 * NewApi is suppressed because the call below is guarded by the version check. The platform
	 * action bar exists only from API 11.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onResume()
	{
		super.onResume();
		// show the app icon in action bar as back button for this Activity
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}
	
	/**
	 * bind the slide menu layers to instance variables
	 */
	private void bindViews()
	{
		mSlidingLayer1 = (SlidingLayer) findViewById(R.id.slidingLayer2);
	}
	
	/**
	 * Set the action bar name and icon
	 * Enable the Action Bar Icon
	 */
	private void configactionbar()
	{
		getSupportActionBar().setTitle("Help");
		getSupportActionBar().setIcon(R.drawable.ic_action_help);		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}
	
	/**
	 * set the slide menu to Layout
	 */
	private void initState() 
	{		
		RelativeLayout.LayoutParams rlp1 = (RelativeLayout.LayoutParams) mSlidingLayer1.getLayoutParams();
		// Pins the menu to the left edge. The changed params only take effect once they are set
		// back on the layer below.
		rlp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		
		mSlidingLayer1.setLayoutParams(rlp1);
		
		if (mShowShadow)
        {
            mSlidingLayer1.setShadowWidthRes(R.dimen.shadow_width);
            mSlidingLayer1.setShadowDrawable(R.drawable.sidebar_shadow);
        }
        else
        {
            // A zero width and a null drawable together leave the layer with no shadow.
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
		boolean handled = true;
		switch (keyCode)
		{
		// Back closes an open menu and consumes the key. Only when the menu is closed does the
		// default Back handling run.
		case KeyEvent.KEYCODE_BACK:
			if (mSlidingLayer1.isOpened())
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
	
	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) 
	{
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
		// Returns true for every item. Home opens the menu only if it is not already open.
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) 
		{
		// Home Icon Clicked - Open the Slide Menu
		case android.R.id.home:
			if (!mSlidingLayer1.isOpened())
				mSlidingLayer1.openLayer(true);
			break;
		}
		return true;
	}
}
