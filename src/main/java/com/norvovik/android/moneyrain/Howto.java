/*
 * Shows a full-screen, title-less help screen whose text comes from an HTML raw resource. The
 * resource is read into a string and rendered through Html.fromHtml. The back button starts the
 * First activity and closes this one.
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

public class Howto extends Activity{
	
	TextView text;

	Button back;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, or Android throws when the feature is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.howto);
		
		final Context context = getApplicationContext();
		
		//Base
		back = findViewById(R.id.howto_button_back);
		
		//Buttons
		back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, First.class);
				startActivity(intent);
				// Finishing here keeps this screen off the back stack, so back from First does not
				// reopen it.
				Howto.this.finish();
			}
		});
		
		//TextView
		text = findViewById(R.id.howto_textview);
		text.setText(Html.fromHtml(getString()));
	}
	
	//read the raw resource as text
	private String getString(){
		InputStream stream = getResources().openRawResource(R.raw.howto);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buffer = new byte[128];

		try {
			int l;
			// Reads 128 bytes at a time until read returns -1; any read error is swallowed,
			// leaving only the bytes copied before it.
			while ((l = stream.read(buffer)) != -1)
				baos.write(buffer, 0, l);
		} catch (Exception e) {
		} finally {
			try {
				stream.close();
			} catch (Exception e) {
			}
		}
		// Bytes are decoded with the platform default charset, which must match the resource's
		// encoding for non-ASCII text.
		return baos.toString();
	}

}
