/*
 * Opens a downloaded sound from the intent extras, shows its title and logo, and starts playing it
 * as soon as the screen is created. One button toggles play and pause, and its label follows the
 * player's state, including when playback ends. The MediaPlayer is created in onCreate and
 * released in onDestroy. When it cannot be created, the play button is disabled and a toast is
 * shown. Share hands only the title and logo to the navigator, not the file path.
 */
package com.evdenia.sections.audio;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity2;
import com.evdenia.happygurupurnima.R;

import java.io.File;

/**
 * Plays a downloaded sound file (SOUND_FILE_ABS_PATH) under its title and logo, and shares it.
 */
public class RingtoneActivity extends BaseActivity2 {

    Toolbar toolbar;
    Button playButton;
    /**
     * Null when create failed; the play button is then disabled, which keeps its click handler
     * from reaching this field.
     */
    MediaPlayer mediaPlayer;
    String title;
    String logo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone);
        // The extras are read before the toolbar is set up, because getToolbarTitle reads the title.
        title = getIntent().getStringExtra("SOUND_FILE_TITLE");
        logo = getIntent().getStringExtra("SOUND_FILE_LOGO");
        toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar);
        toolbar.setTitle(getToolbarTitle());

        ((TextView) findViewById(R.id.TextView_title)).setText(title);
        // Glide shows the placeholder drawable until the logo has loaded into the logo view.
        Glide.with(this).load(logo).placeholder(R.drawable.placeholder).into((ImageView) findViewById(R.id.ImageView_logo));

        playButton = findViewById(R.id.Button_play);
        // create returns null when the file cannot be played.
        mediaPlayer = MediaPlayer.create(this, Uri.fromFile(new File(getIntent().getStringExtra("SOUND_FILE_ABS_PATH"))));
        if (mediaPlayer == null) {
            playButton.setEnabled(false);
            showToast(16, getString(R.string.ringtone_not_played));
        } else {
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    // After completion isPlaying is false, so the next tap takes the start branch
                    // and plays the sound again from the beginning.
                    playButton.setText(R.string.media_play);
                }
            });
        }
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The branch is chosen by the player's real state rather than by the label, so the
                // two come back into step after a completion.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    playButton.setText(R.string.media_play);
                } else {
                    mediaPlayer.start();
                    playButton.setText(R.string.media_pause);
                }
            }
        });

        findViewById(R.id.Button_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sound file's path is not passed, only the title and logo read from the
                // extras.
                AppComponents.getInstance().getNavigator().shareAudio(RingtoneActivity.this, title, logo);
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
        if (mediaPlayer != null) {
            // The null check covers the case where create failed; the field is not cleared after
            // release.
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public int getAdContainerId() {
        return R.id.LinearLayout_adViewContainer;
    }

    @Override
    public String getToolbarTitle() {
        // Falls back to "Ringtone" when the intent carries no SOUND_FILE_TITLE extra.
        return title != null ? title : "Ringtone";
    }
}
