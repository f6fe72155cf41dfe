/*
 * Plays the video at the url intent extra full-screen in landscape with a SuperVideoPlayer.
 * onCreate styles a transparent title bar with a white back button and attaches the play callback.
 * It then clicks the play button itself, so onClick hides the button and starts playback at once.
 * Closing from the player or pressing back finishes the activity, and onDestroy detaches the
 * callback and releases the player.
 */
package com.jallara.crm.jlrcrm.ui.knowledge;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.tedcoder.wkvideoplayer.view.SuperVideoPlayer;
import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.base.BaseActivity;

public class VideoPlayActivity extends BaseActivity implements View.OnClickListener {

	private View playButton;
	private SuperVideoPlayer videoPlayer;

	// Routes audio service lookups to the application context.
	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(new ContextWrapper(newBase) {
			@Override
			public Object getSystemService(String name) {
				// Every other service name goes through the normal lookup of the wrapped base
				// context.
				if (Context.AUDIO_SERVICE.equals(name))
					return getApplicationContext().getSystemService(name);
				return super.getSystemService(name);
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		setContentView(R.layout.video_play1);
		// Color 0 is fully transparent, so the title bar sits over the video without a background.
		findViewById(R.id.titlelayout).setBackgroundColor(0);

		((TextView)findViewById(R.id.titlelayout_title_tv)).setText("");
		((TextView)findViewById(R.id.titlelayout_left_btn)).setTextColor(0xFFFFFFFF);
		((TextView)findViewById(R.id.titlelayout_left_btn)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.back1, 0, 0, 0);

		findViewById(R.id.titlelayout_left_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		videoPlayer = (SuperVideoPlayer) findViewById(R.id.video_player_item_1);
		playButton = findViewById(R.id.play_btn);
		playButton.setOnClickListener(this);

		// playCallback is a field initializer, so it already exists here, before the synthetic
		// click below starts playback.
		videoPlayer.setVideoPlayCallback(playCallback);

		playButton.performClick();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Teardown order is: close playback, drop and detach the callback, then release the
		// player.
		videoPlayer.close();
		playCallback = null;
		videoPlayer.setVideoPlayCallback(null);
		videoPlayer.release();
		System.gc();
	}

	private SuperVideoPlayer.VideoPlayCallbackImpl playCallback = new SuperVideoPlayer.VideoPlayCallbackImpl() {
		@Override
		public void onCloseVideo() {
			// Closing from the player's own controls ends the whole activity, not just playback.
			videoPlayer.close();
			videoPlayer.setVisibility(View.GONE);
			finish();
		}

		@Override
		public void onPlayFinish() {
		}

		@Override
		public void onSwitchPageType() {
		}
	};

	@Override
	public void onClick(View v) {
		playButton.setVisibility(View.GONE);
		videoPlayer.setVisibility(View.VISIBLE);
		videoPlayer.setAutoHideController(false);

		String url = getIntent().getStringExtra("url");
		// The url extra must be present, because Uri.parse throws NullPointerException on null.
		Uri uri = Uri.parse(url);
		videoPlayer.loadAndPlay(uri, 0);
	}
}
