/*
 * Shows the results screen with the same sliding side menu as the other screens: the home icon
 * opens it and Back closes it. Choosing another screen starts it and finishes this one. Choosing
 * Results again just closes the menu.
 */
package com.alvabex.catchcolleges;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.slidinglayer.SlidingLayer;

public class Result extends SherlockActivity{

	private SlidingLayer mSlidingLayer1;
	/**
	 * This field is private and never set here, so it stays false and `initState` removes the
	 * shadow.
	 */
	private boolean mShowShadow;
	Context context;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);
		configactionbar();
		bindViews();
		// `initState` reads `mSlidingLayer1`, which `bindViews` sets, so this order must be kept.
		initState();
		
	}
	
	public void buttonClicked(View v)
	{
		// There is no `itemHelp` case here, so that id, like any other unlisted one, does nothing
		// on this screen.
		switch(v.getId()){
		case R.id.itemList:
			Intent li = new Intent(Result.this,MainActivity.class);
			startActivity(li);
			finish();
			break;
		case R.id.itemResults:
			// This is the results screen itself, so the menu only closes rather than opening
			// another activity.
			mSlidingLayer1.closeLayer(true);
			break;
		case R.id.itemCntct:
			Intent ct = new Intent(Result.this,Contactus.class);
			startActivity(ct);
			finish();
			break;
		case R.id.itemAbtthis:
			Intent at = new Intent(Result.this,Aboutthis.class);
			startActivity(at);
			finish();
			break;
		case R.id.itemReport:
			Intent rt = new Intent(Result.this,Report.class);
			startActivity(rt);
			finish();
			break;
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onResume() {
		super.onResume();
		// `getActionBar` returns the native bar, which exists only from `HONEYCOMB` on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	private void bindViews() {
		mSlidingLayer1 = (SlidingLayer) findViewById(R.id.slidingLayer2);
	}
	
	private void configactionbar() {
		getSupportActionBar().setTitle("Results");
		getSupportActionBar().setIcon(R.drawable.ic_gift);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		 

     
	}
	private void initState() {
		// This cast holds only if the layer's parent in `activity_result` is a `RelativeLayout`.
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
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		switch(keyCode){

		case KeyEvent.KEYCODE_BACK:
			// Back is consumed to close an open layer and returns true. Otherwise the default
			// handling leaves the screen.
			if (mSlidingLayer1.isOpened()) {
				mSlidingLayer1.closeLayer(true);
			} 
			else
			{
				result = super.onKeyDown(keyCode, event);	
			}
			break;
		default:
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		// `true` is returned for every item. Only home acts, opening the layer when it is closed.
		switch(item.getItemId()){
		case android.R.id.home:
			if (!mSlidingLayer1.isOpened()) {
				mSlidingLayer1.openLayer(true);
			}
			break;

			
		}
		return true;
	}
}
