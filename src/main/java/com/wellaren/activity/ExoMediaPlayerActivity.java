/*
 * Hosts the media player screen by placing a single ExoMediaPlayerFragment in the activity's
 * content area.
 */
package com.wellaren.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.wellaren.fragment.ExoMediaPlayerFragment;

public class ExoMediaPlayerActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment, so adding it again would stack
        // a second player.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new ExoMediaPlayerFragment()).commit();
        }
    }
}
