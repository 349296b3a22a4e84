/*
 * Plays a raw audio track on a full-screen screen, starting one second in, and keeps it looping
 * between about 1 s and 110 s. A background thread posts message 0 to a main-thread Handler once a
 * second, and the handler reads the position and seeks back to 1000 ms once it passes 110000 ms.
 * onDestroy clears the loop flag before releasing the player. Stop returns to First, while exit
 * only finishes.
 */
package com.norvovik.android.moneyrain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class Play extends Activity {
	
	MediaPlayer mp;
	Button stopButton;
	Button exitButton;
 
	/**
	 * Volatile so the polling thread sees the false written on the main thread in onDestroy; the
	 * loop then ends after its current sleep.
	 */
	volatile boolean cikl = true;

	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.play);
		
		//Play
		mp = MediaPlayer.create(Play.this, R.raw.track);
		mp.seekTo(1000);
		mp.start();
		
		//poll the playback position once a second through the handler
		 Thread t = new Thread(new Runnable() {
		      public void run(){
		    	  while(cikl) {
						try {
							Message mes = new Message();  
							mes.what = 0;
							// The thread never touches the player itself; the position is read on
							// the handler's thread instead.
							handler.sendMessage(mes);

							Thread.sleep(1000);
						} catch (Exception e) {
							Log.e("runnable = ", "", e);
						}
		    	  }
		      }
		     });
		 t.start();
		
		//Context
		final Context context = getApplicationContext();
		//Buttons
		stopButton = findViewById(R.id.play_button_stop);
		stopButton.setOnClickListener(new OnClickListener() {		
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, First.class);
				startActivity(intent);
				Play.this.finish();
			}
		});
		exitButton = findViewById(R.id.play_button_exit);
		exitButton.setOnClickListener(new OnClickListener() {
					
			public void onClick(View v) {
				Play.this.finish();
			}
		});
	}
	
    //handler process: loops the track back once it passes 110 seconds
    Handler handler = new Handler() {
    	@Override
    	public void handleMessage(Message msg) {
    		switch (msg.what) {
			case 0:
				try {
					int i = mp.getCurrentPosition();
					Log.e("CurrentPosition = ", Integer.toString(i));
					// Example: a poll at 110500 ms passes the check and jumps to 1000 ms; with one
					// poll a second, playback can run to about 111 s before looping.
					if(i > 110000)
						mp.seekTo(1000);
				} catch (Exception e) {
					Log.e("handler = ", "", e);
				} 
				break;
			}
    		super.handleMessage(msg);
    	}
    };
    
    @Override
    protected void onDestroy() { 
        // Cleared first so the thread stops queuing polls for the player released next.
        cikl = false;
        mp.release(); 
        super.onDestroy();
    }
}
