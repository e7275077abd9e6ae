/*
 * Plays the activity's intent URI in a PlayerView and offers cast, timer, playback speed and
 * picture-in-picture actions. The player is built in onCreateView and released in onDestroyView,
 * and the static helpers reach it through the public field. The "more" menu item opens
 * MenuBottomSheetDialog, and the static open methods show list dialogs whose picks change the
 * player. A sleep timer is a single Runnable posted on a main-thread Handler, so scheduling and
 * cancelling both go through that one instance.
 */
package com.wellaren.fragment;

import android.app.PictureInPictureParams;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.mediarouter.app.MediaRouteActionProvider;
import androidx.mediarouter.media.MediaControlIntent;
import androidx.mediarouter.media.MediaRouteSelector;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.wellaren.activity.MenuBottomSheetDialog;

import java.util.function.Consumer;

import yk.saray.village.R;

public class ExoMediaPlayerFragment extends Fragment {
    public SimpleExoPlayer player;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The player is read when the runnable runs, not when it is created, so it acts on whichever
     * player the field holds at that moment.
     */
    private final Runnable pause = () -> player.pause();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // A new player is built each time the view is created and is released in onDestroyView.
        player = new SimpleExoPlayer.Builder(requireContext()).build();
        player.setMediaItem(MediaItem.fromUri(requireActivity().getIntent().getData()));
        player.prepare();
        player.play();
        PlayerView playerView = new PlayerView(requireContext());
        playerView.setPlayer(player);
        return playerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A pending timer is removed before release so that it cannot call pause on a released
        // player.
        handler.removeCallbacks(pause);
        player.release();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_exo_media_player_options, menu);
        ((MediaRouteActionProvider) MenuItemCompat.getActionProvider(menu.findItem(R.id.menu_exo_media_player_cast)))
                .setRouteSelector(new MediaRouteSelector.Builder()
                        .addControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK).build());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_exo_media_player_more) {
            new MenuBottomSheetDialog(this).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The string array is read once and captured, so the dialog's index `which` maps straight back
     * to the chosen entry string.
     */
    private static void openList(ExoMediaPlayerFragment fragment, int title, int array, Consumer<String> onChoice) {
        String[] values = fragment.getResources().getStringArray(array);
        new AlertDialog.Builder(fragment.requireContext()).setTitle(title)
                .setItems(values, (dialog, which) -> onChoice.accept(values[which])).show();
    }

    public static void openTimer(ExoMediaPlayerFragment fragment) {
        openList(fragment, R.string.timer, R.array.timer_minutes, minutes -> {
            // Cancelling the earlier post first means only the latest choice can pause playback.
            fragment.handler.removeCallbacks(fragment.pause);
            // The entry is read as a whole number of minutes and turned into milliseconds; for
            // example "5" gives 5 * 60000 = 300000 ms. A non-numeric entry would throw
            // NumberFormatException.
            fragment.handler.postDelayed(fragment.pause, Long.parseLong(minutes) * 60000);
        });
    }

    public static void openPlaybackSpeed(ExoMediaPlayerFragment fragment) {
        openList(fragment, R.string.playback_speed, R.array.playback_speeds,
                speed -> fragment.player.setPlaybackSpeed(Float.parseFloat(speed)));
    }

    public static void enterPictureInPicture(ExoMediaPlayerFragment fragment) {
        fragment.requireActivity().enterPictureInPictureMode(new PictureInPictureParams.Builder().build());
    }
}
