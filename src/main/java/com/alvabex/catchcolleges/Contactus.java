/*
 * Shows contact links as image buttons, each opening a web page through a view intent, plus a
 * sliding side menu for moving to other screens. The home icon opens the menu, back closes it when
 * open, and menu entries either start another screen and finish this one or act in place.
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
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.slidinglayer.SlidingLayer;

public class Contactus extends SherlockActivity {

	Context context;
	/**
	 * Side menu layer, opened from the home icon and closed by back or by its contact entry.
	 */
	private SlidingLayer mSlidingLayer1;
	private boolean mShowShadow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contactus);

		// bindViews must run before initState, which reads the layer's layout params.
		configactionbar();
		bindViews();
        initState();
        
        ImageButton bnzf = (ImageButton)findViewById(R.id.imageButton3);
		ImageButton bnzt = (ImageButton)findViewById(R.id.imageButton4);
		ImageButton sref = (ImageButton)findViewById(R.id.imageButton1);
		ImageButton manf = (ImageButton)findViewById(R.id.imageButton6);
		ImageButton balf = (ImageButton)findViewById(R.id.imageButton2);
		ImageButton yokf = (ImageButton)findViewById(R.id.imageButton5);      
		
        // ACTION_VIEW with an http URI lets the system pick an app that can show the page; each
        // button has its own address.
        bnzf.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("http://www.facebook.com/ExampleStudio");
				  
        	  startActivity(new Intent(Intent.ACTION_VIEW, uri));
				
			}
		});
        
        bnzt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("https://twitter.com/ExampleStudio");
				  
              startActivity(new Intent(Intent.ACTION_VIEW, uri));
				
			}
		});
        
        sref.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("http://www.facebook.com/example.member1");
				  
              startActivity(new Intent(Intent.ACTION_VIEW, uri));
				
			}
		});
        
        manf.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("http://www.facebook.com/example.member2");
				  
              startActivity(new Intent(Intent.ACTION_VIEW, uri));
				
			}
		});
        
        balf.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("http://www.facebook.com/example.member3");
				  
              startActivity(new Intent(Intent.ACTION_VIEW, uri));
				
			}
		});
        
        
        yokf.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("http://www.facebook.com/example.member4");
				  
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
				
			}
		});
		
	}
	 /**
	  * Dispatches side menu clicks on the view id. Entries for other screens start them and finish
	  * this one, the results entry opens a page and keeps this screen, and the contact entry only
	  * closes the menu because this screen is already shown.
	  */
	 public void buttonClicked(View v){
	        switch(v.getId()){
	        case R.id.itemList:
	        	Intent intent = new Intent(Contactus.this, MainActivity.class);
				startActivity(intent);
				finish();
	            break;
	        case R.id.itemResults:
	        	 Uri uri = Uri.parse("http://tnresults.nic.in");
	        	  
	              startActivity(new Intent(Intent.ACTION_VIEW, uri));
	            break;
	        case R.id.itemCntct:
	        	mSlidingLayer1.closeLayer(true);
	        	break;
	        case R.id.itemAbtthis:
	        	Intent intent1 = new Intent(Contactus.this, Aboutthis.class);
				startActivity(intent1);
				finish();
	        	break;
	        case R.id.itemReport:
	        	Intent intent2 = new Intent(Contactus.this, Report.class);
				startActivity(intent2);
				finish();
	        	break;
	        case R.id.itemHelp:
	        	Intent intent3 = new Intent(Contactus.this, Help.class);
				startActivity(intent3);
				finish();
	        	break;
	      
	        }
           
	  }
	  
	  @SuppressLint("NewApi")
	  @Override
	  protected void onResume() {
	    super.onResume();

	    // getActionBar is the platform action bar, which exists only from Honeycomb on; the
	    // version check keeps older devices from calling it.
	    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
	        getActionBar().setDisplayHomeAsUpEnabled(true);
	    }    
	    
	  }
	  
	  private void bindViews() {
			mSlidingLayer1 = (SlidingLayer) findViewById(R.id.slidingLayer2);
		}
	    
	  private void configactionbar() {
		  getSupportActionBar().setTitle("Contact Us");
	      getSupportActionBar().setIcon(R.drawable.ic_contact);
	      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		  
	}
	  private void initState() {
	        // Pins the layer to the left edge of its RelativeLayout parent, and the params must be
	        // set back for the rule to take effect.
	        RelativeLayout.LayoutParams rlp1 = (RelativeLayout.LayoutParams) mSlidingLayer1.getLayoutParams();
	        rlp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	        mSlidingLayer1.setLayoutParams(rlp1); 
	        // With mShowShadow at its default false, the else branch gives the layer no shadow.
	        if (mShowShadow) {
	            mSlidingLayer1.setShadowWidthRes(R.dimen.shadow_width);
	            mSlidingLayer1.setShadowDrawable(R.drawable.sidebar_shadow);
	            
	        } else {
	            mSlidingLayer1.setShadowWidth(0);
	            mSlidingLayer1.setShadowDrawable(null);
	        }       
	    }  
		
		  /**
		   * Back closes an open side menu and reports the key as handled. When the menu is closed
		   * that case has no break, so control falls through to default and the normal back
		   * handling runs.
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
	 * The home icon only opens the menu and does nothing if it is already open; every item returns
	 * true.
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
