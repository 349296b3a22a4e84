/*
 * Shows a full-screen menu of three buttons, each wired through open to start About, Howto or Play
 * and then finish this activity. The title and fullscreen requests come before setContentView
 * because window features must be requested before content is set.
 */
package com.norvovik.android.moneyrain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

/**
 * Full-screen launcher menu that opens About, Howto and Play, finishing itself on the way.
 */
public class First extends Activity{
	
	Button intuitTrenning;
	Button metodika;
	Button start;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.first);
		
		//Buttons
		intuitTrenning = findViewById(R.id.first_button_intuit_trenning);
		intuitTrenning.setOnClickListener(open(About.class));
		metodika = findViewById(R.id.first_button_metodika);
		metodika.setOnClickListener(open(Howto.class));
		start = findViewById(R.id.first_button_start);
		start.setOnClickListener(open(Play.class));
	}
	
	//a click starts the page and finishes this menu
	private OnClickListener open(final Class<? extends Activity> page) {
		// Read once per listener; the intent needs this context only to resolve the target class
		// within the app's package.
		final Context context = getApplicationContext();
		return new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, page);
				startActivity(intent);
				// Finishing right after startActivity leaves the chosen page alone on the task, so
				// backing out of it does not land on this menu; the test's click helper asserts
				// isFinishing for this reason.
				First.this.finish();
			}
		};
	}

}
