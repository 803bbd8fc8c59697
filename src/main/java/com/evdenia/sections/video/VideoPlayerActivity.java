/*
 * Plays one video from a parcelable payload passed in the launching intent, using a VideoView
 * driven by the platform MediaController. onCreate binds the toolbar, reads the payload, titles
 * the toolbar from it and then sets up the player, so the payload has to be read before
 * getToolbarTitle and setupPlayer run. The controls are shown with no timeout shortly after start,
 * at completion and on error, so replay and seek stay within reach.
 */
package com.evdenia.sections.video;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdenia.base.BaseActivity2;
import com.evdenia.dtos.models.SoundPlayerPayloadDto;
import com.evdenia.happygurupurnima.R;

public class VideoPlayerActivity extends BaseActivity2 implements View.OnClickListener {
    private final String logTag = getClass().getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    SoundPlayerPayloadDto payload;
    VideoView videoView;
    MediaController mediaController;

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        ButterKnife.bind(this);
        setupToolbar(this.toolbar);

        // The intent must carry the payload under this key; the title on the next line and the
        // player both read it.
        payload = getIntent().getParcelableExtra("PAYLOAD");
        this.toolbar.setTitle(getToolbarTitle());
        setupPlayer();
    }

    private void setupPlayer() {
        this.videoView = findViewById(R.id.simpleVideoView);
        // The controller is created and anchored only once, so running setup again reuses it
        // rather than making a second one.
        if (this.mediaController == null) {
            this.mediaController = new MediaController(this);
            this.mediaController.setAnchorView(this.videoView);
        }
        this.videoView.setMediaController(this.mediaController);
        // The controller drives the view itself, so showing it never waits for the view's player.
        this.mediaController.setMediaPlayer(this.videoView);

        // The file path is parsed as a URI and start() is called at once; VideoView begins
        // playback when its asynchronous preparation finishes.
        this.videoView.setVideoURI(Uri.parse(payload.getFilePath()));
        this.videoView.start();

        // Show the controls shortly after playback starts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A timeout of 0 keeps the controls on screen until they are hidden explicitly.
                mediaController.show(0);
            }
        }, 250);

        this.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaController.show(0);
            }
        });

        this.videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                Toast.makeText(getApplicationContext(), "Oops An Error Occur While Playing Video...!!!",
                        Toast.LENGTH_LONG).show();
                mediaController.show(0);
                // Returning false leaves the error unhandled, so VideoView goes on with its own
                // default error handling after the toast.
                return false;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.optionmenu_ringtone_activity, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getAdContainerId() {
        // Supplies the id of the layout container that the base activity uses for ads.
        return R.id.LinearLayout_adViewContainer;
    }

    @Override
    public String getToolbarTitle() {
        // Falls back to "Media Player" when there is no payload or the payload has no title.
        return payload != null && payload.getTitle() != null ? this.payload.getTitle() : "Media Player";
    }
}
