/*
 * Shows a full-screen, title-less screen whose text comes from an HTML raw resource. The resource
 * is read into a string and rendered through Html.fromHtml. The back button starts the First
 * activity and finishes this one.
 */
package com.norvovik.android.moneyrain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class About extends Activity{
	
	TextView text;

	Button back;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.about);
		
		final Context context = getApplicationContext();
		
		//Base
		back = findViewById(R.id.about_button_back);
		
		//Buttons
		back.setOnClickListener(new OnClickListener() {			
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, First.class);
				startActivity(intent);
				// Finishing after starting First removes this screen from the back stack, so
				// pressing back from First does not return here.
				About.this.finish();
			}
		});
		
		//Text
		text = findViewById(R.id.about_textview);
		text.setText(Html.fromHtml(getString()));
	}
	
	//read the raw resource as text
	private String getString(){
		String str = "";
		InputStream stream = getResources().openRawResource(R.raw.about);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buffer = new byte[128];

		try {
			int l;
			// Copies the resource in 128-byte chunks until read returns -1; if a read fails,
			// whatever was copied so far is still returned.
			while ((l = stream.read(buffer)) != -1)
				baos.write(buffer, 0, l);
		} catch (Exception e) {
			str = e.getMessage();
			if(str.length() >= 0)
			    str = "";
		} finally {
			try {
				stream.close();
			} catch (Exception e) {
			}
		}
		// toString decodes with the platform default charset, so non-ASCII text in the resource
		// must match that encoding.
		return baos.toString();
	}

}
