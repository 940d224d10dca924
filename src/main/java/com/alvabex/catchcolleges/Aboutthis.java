package com.alvabex.catchcolleges;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.actionbarsherlock.app.SherlockActivity;
import com.slidinglayer.SlidingLayer;

/**
 * About screen: a short text about the app and the sliding side menu, in the pattern of Help.
 */
public class Aboutthis extends SherlockActivity
{
	private SlidingLayer mSlidingLayer1;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		getSupportActionBar().setTitle("About");
		getSupportActionBar().setIcon(R.drawable.ic_launcher);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		mSlidingLayer1 = (SlidingLayer) findViewById(R.id.slidingLayer2);
		RelativeLayout.LayoutParams rlp1 = (RelativeLayout.LayoutParams) mSlidingLayer1.getLayoutParams();
		rlp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mSlidingLayer1.setLayoutParams(rlp1);
	}

	/**
	 * Slide menu items Click Events. This screen's own entry only closes the menu.
	 */
	public void buttonClicked(View v)
	{
		switch (v.getId())
		{
		case R.id.itemList:
			startActivity(new Intent(this, MainActivity.class));
			finish();
			break;
		case R.id.itemResults:
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://tnresults.nic.in")));
			break;
		case R.id.itemCntct:
			startActivity(new Intent(this, Contactus.class));
			finish();
			break;
		case R.id.itemAbtthis:
			mSlidingLayer1.closeLayer(true);
			break;
		case R.id.itemReport:
			startActivity(new Intent(this, Report.class));
			finish();
			break;
		case R.id.itemHelp:
			startActivity(new Intent(this, Help.class));
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Back closes an open menu first; with the menu closed it gets the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK && mSlidingLayer1.isOpened())
		{
			mSlidingLayer1.closeLayer(true);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Home Icon Clicked - Open the Slide Menu
	 */
	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item)
	{
		super.onOptionsItemSelected(item);
		if (item.getItemId() == android.R.id.home && !mSlidingLayer1.isOpened())
			mSlidingLayer1.openLayer(true);
		return true;
	}
}
