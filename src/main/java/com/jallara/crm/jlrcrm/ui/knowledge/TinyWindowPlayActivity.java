/*
 * Plays one video in a NiceVideoPlayer as soon as the screen opens. The url, cover_url and title
 * intent extras supply the stream, the controller's cover image and its title. enterTinyWindow
 * moves playback into a small window, and onStop releases the player held by the
 * NiceVideoPlayerManager singleton.
 */
package com.jallara.crm.jlrcrm.ui.knowledge;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jallara.crm.jlrcrm.R;
import com.jallara.crm.jlrcrm.util.net.ImageLoader;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

public class TinyWindowPlayActivity extends AppCompatActivity {

	private NiceVideoPlayer player;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tiny_window_play);
		init();
	}

	private void init() {
		player = (NiceVideoPlayer) findViewById(R.id.nice_video_player);
		player.setPlayerType(222);
		String videourl= getIntent().getStringExtra("url");
		String coverurl= getIntent().getStringExtra("cover_url");
		String title = getIntent().getStringExtra("title");
		player.setUp(videourl, null);
		TxVideoPlayerController controller = new TxVideoPlayerController(this);
		controller.setTitle(title);
		controller.setLenght(68000);
		ImageLoader.loadBanner(getBaseContext(), controller.imageView(), coverurl);
		player.setController(controller);
		player.start();
	}

	public void enterTinyWindow(View view) {
		// An idle player has nothing to move, so the user is told to start playback first.
		if (player.isIdle()) {
			Toast.makeText(this, "要点击播放后才能进入小窗口", Toast.LENGTH_SHORT).show();
		} else {
			player.enterTinyWindow();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Release happens in onStop rather than onDestroy, so playback ends whenever the screen
		// leaves view.
		NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
	}
}
