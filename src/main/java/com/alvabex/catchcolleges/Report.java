/*
 * Shows a bug-report screen. The typed text is handed to an email app through a `mailto:`
 * `ACTION_SENDTO` intent. A `SlidingLayer` side menu, opened by the action-bar home icon and
 * closed by Back, links to the other screens. Each menu choice that leaves for another activity
 * finishes this one, so it does not stay on the back stack behind the new screen.
 */
package com.alvabex.catchcolleges;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.slidinglayer.SlidingLayer;

public class Report extends SherlockActivity{

	private SlidingLayer mSlidingLayer1;
	EditText bugdata;
	Button btnreport;
	String bug;
	Context context;
	/**
	 * This field is private and never set in this class, so it stays false.
	 */
	private boolean mShowShadow;
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activty_report);
		configactionbar();
		bindViews();
		// `initState` reads `mSlidingLayer1`, so it has to run after `bindViews`.
		initState();
		btnreport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// An empty box still opens the email app with an empty body.
				bug=bugdata.getText().toString();
				String recepientEmail = "support@mail.example";
		        // `ACTION_SENDTO` with a `mailto:` URI offers only email apps. If none is
		        // installed, `startActivity` throws `ActivityNotFoundException`.
		        Intent goToEmail = new Intent(Intent.ACTION_SENDTO);
		        goToEmail.setData(Uri.parse("mailto:" + recepientEmail));
		        goToEmail.putExtra(Intent.EXTRA_SUBJECT, "Reporting Bug");
		        goToEmail.putExtra(Intent.EXTRA_TEXT, bug);
		        startActivity(goToEmail);
				
			}
		});
		
		
		
	}
	
	
	public void buttonClicked(View v)
	{
		// The results item opens the browser without finishing, so Back returns here. The report
		// item only closes the layer, since this screen is already showing. Ids not listed fall
		// through and do nothing.
		switch(v.getId()){
		case R.id.itemList:
			Intent li = new Intent(Report.this,MainActivity.class);
			startActivity(li);
			finish();
			break;
		case R.id.itemResults:
			Uri webpage = Uri.parse("http://tnresults.nic.in");
			Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
			startActivity(intent);
			break;
		case R.id.itemCntct:
			Intent ct = new Intent(Report.this,Contactus.class);
			startActivity(ct);
			finish();
			break;
		case R.id.itemAbtthis:
			Intent at = new Intent(Report.this,Aboutthis.class);
			startActivity(at);
			finish();
			break;
		case R.id.itemReport:
			mSlidingLayer1.closeLayer(true);
			break;
		case R.id.itemHelp:
			Intent hi = new Intent(Report.this,Help.class);
			startActivity(hi);
			finish();
			break;
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onResume() {
		super.onResume();
		// The native action bar exists only from `HONEYCOMB` on. This adds the up arrow there, in
		// addition to the support bar call in `configactionbar`.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	private void bindViews() {
		mSlidingLayer1 = (SlidingLayer) findViewById(R.id.slidingLayer2);
		bugdata=(EditText)findViewById(R.id.editText1);
		btnreport=(Button)findViewById(R.id.bugbtn);
		
	}
	
	private void configactionbar() {
		getSupportActionBar().setTitle("Report Bug");
		getSupportActionBar().setIcon(R.drawable.ic_action_report);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		 

     
	}
	private void initState() {
		// The cast assumes the layer's parent in the layout is a `RelativeLayout`.
		// `ALIGN_PARENT_LEFT` pins the layer to the left edge.
		RelativeLayout.LayoutParams rlp1 = (RelativeLayout.LayoutParams) mSlidingLayer1.getLayoutParams();
		rlp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mSlidingLayer1.setLayoutParams(rlp1);
		// With `mShowShadow` false, the else branch runs, setting the width to 0 and the drawable
		// to null, so no shadow is drawn.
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
			// When the layer is open, Back only closes it and returns true to consume the key.
			// When it is closed, the default handling runs, which leaves the activity.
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
		// The home icon opens the layer only when it is closed. The method returns true for every
		// item, so each selection counts as handled.
		super.onOptionsItemSelected(item);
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
