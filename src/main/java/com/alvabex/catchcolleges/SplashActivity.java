/*
 * Shows a full-screen splash while `CustomDB.createDataBase` runs on an `AsyncTask`. When it
 * finishes, a worker thread waits 2 s and then asks a main-thread `Handler` to swap the
 * background. It waits 3 s more, then finishes this activity and starts `MainActivity`. Together
 * with the three-second pause inside `createDataBase`, the splash lasts about 8 s plus any copy
 * time.
 */
package com.alvabex.catchcolleges;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;

import com.alvabex.catchcolleges.DataBase.CustomDB;

public class SplashActivity extends Activity {

	private Thread thread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// `requestWindowFeature` must come before `setContentView`, or Android throws.
		setFullscreen();
		setContentView(R.layout.activity_splash);

		new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				// The database work sleeps and does file I/O, so it runs in `doInBackground`, off
				// the main thread.
				CustomDB.createDataBase(getApplicationContext());
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				// `onPostExecute` runs on the main thread, so this `Handler` is bound to the main
				// looper and may touch views. The worker thread below cannot touch them directly.
				final Handler handler = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						findViewById(R.id.splash_linear)
								.setBackgroundResource(R.drawable.splash1);
					}
				};
				thread = new Thread() {
					@Override
					public void run() {
						try {sleep(2000);}
						catch (Exception e) {}
						finally 		{
							// Because this sits in `finally`, the background swap is sent even if
							// the first sleep is interrupted.
							handler.sendEmptyMessage(1);
							// This keeps `splash1` on screen for 3 s before moving on to
							// `MainActivity`.
							try {Thread.sleep(3000);} 
							catch (InterruptedException e) 
							{e.printStackTrace();}
							finally
							{finish();startActivity(new Intent(
									SplashActivity.this, MainActivity.class));
							overridePendingTransition(R.anim.slide_in_right,
									R.anim.slide_out_right);
							}
						}
					}
				};
				thread.start();
			}
		}.execute(null, null, null);
	}
	public void setFullscreen() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

}
