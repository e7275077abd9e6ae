/*
 * Robolectric tests that drive the player screen through its menus and check the player's state.
 * Each test gets a new activity started with a file URI, and the fragment the activity added. The
 * helpers open the "more" sheet from the toolbar menu, check that it is expanded and holds its
 * rows in order, then tap a row and, for list dialogs, pick an item. The main looper is idled
 * after each step so that posted work, such as showing dialogs or running timers, takes place
 * before the asserts.
 */
package com.wellaren.activity;

import static java.util.concurrent.TimeUnit.MINUTES;
import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.*;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.mediarouter.app.MediaRouteActionProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.wellaren.fragment.ExoMediaPlayerFragment;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.ui.listeners.ItemClickSupport;
import app.widget.menu.sheet.MenuSheetView;
import yk.saray.village.R;

@RunWith(RobolectricTestRunner.class)
public class ExoMediaPlayerActivityTest {
    /**
     * JUnit makes a new instance for each test, so every test starts with a freshly set-up
     * activity and player.
     */
    private final ExoMediaPlayerActivity activity = Robolectric.buildActivity(ExoMediaPlayerActivity.class,
            new Intent(Intent.ACTION_VIEW, Uri.parse("file:///movie.mp4"))).setup().get();
    /**
     * Index 0 is the fragment that the activity's onCreate adds.
     */
    private final ExoMediaPlayerFragment fragment =
            (ExoMediaPlayerFragment) activity.getSupportFragmentManager().getFragments().get(0);

    private Menu menu() {
        return ((Toolbar) activity.findViewById(R.id.action_bar)).getMenu();
    }

    private boolean tapRow(int row) {
        // Running the menu action calls the fragment's onOptionsItemSelected, which opens the
        // bottom sheet.
        menu().performIdentifierAction(R.id.menu_exo_media_player_more, 0);
        idleMainLooper();
        var sheet = ShadowDialog.getLatestDialog();
        ViewGroup bottomSheet = sheet.findViewById(R.id.design_bottom_sheet);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(bottomSheet).getState());
        // Child 0 of the sheet container is the MenuSheetView set as the dialog's content.
        ViewGroup rows = (ViewGroup) bottomSheet.getChildAt(0);
        String titles = "";
        for (int i = 0; i < rows.getChildCount(); i++) {
            titles += ((TextView) rows.getChildAt(i)).getText();
        }
        // Fixes the row order the tests rely on: 0 is timer, 1 is playback speed, 2 is
        // picture-in-picture.
        assertEquals("Timer (minutes)Playback speedPicture-in-picture", titles);
        rows.getChildAt(row).performClick();
        idleMainLooper();
        // Returning whether the sheet is still showing lets callers check whether the tap
        // dismissed it.
        return sheet.isShowing();
    }

    private void choose(int row, int item) {
        tapRow(row);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, 0);
    }

    @Test
    public void playsTheIntentsMedia() {
        assertEquals(activity.getIntent().getData(), fragment.player.getCurrentMediaItem().playbackProperties.uri);
        assertTrue(fragment.player.getPlayWhenReady());
    }

    @Test
    public void sheetRowIsDismissedAndEntersPictureInPicture() {
        assertFalse(tapRow(2));
        assertTrue(activity.isInPictureInPictureMode());
    }

    @Test
    public void playbackSpeed() {
        choose(1, 3);
        assertEquals(2f, fragment.player.getPlaybackParameters().speed, 0);
    }

    @Test
    public void laterTimerReplacesEarlierAndPausesWhenItRunsOut() {
        choose(0, 0);
        // The second choice cancels the first, so it is only the second timer that pauses
        // playback, between four and five minutes after it is set.
        choose(0, 1);
        idleMainLooper(4, MINUTES);
        assertTrue(fragment.player.getPlayWhenReady());
        idleMainLooper(1, MINUTES);
        assertFalse(fragment.player.getPlayWhenReady());
    }

    @Test
    public void itemClickSupportHandsOnPositions() {
        List<Integer> got = new ArrayList<>();
        MenuSheetView rows = new MenuSheetView(activity, R.menu.menu_exo_media_player, null);
        ItemClickSupport.from(rows).setOnItemClickListener((recyclerView, position, v) -> got.add(position))
                .setOnItemLongClickListener((recyclerView, position, v) -> got.add(-position));
        // Laying out the RecyclerView creates its row children, so rows can be clicked by index.
        rows.layout(0, 0, 100, 1000);
        rows.getChildAt(1).performClick();
        assertTrue(rows.getChildAt(2).performLongClick());
        assertEquals(List.of(1, -2), got);
        ItemClickSupport.from(rows).setOnItemLongClickListener(null);
        // Once the long-click listener is cleared, a long click is no longer consumed.
        assertFalse(rows.getChildAt(2).performLongClick());
    }

    @Test
    public void castButtonHasRemoteIndicatorTintedWithPrimary() {
        MediaRouteActionProvider provider = (MediaRouteActionProvider)
                MenuItemCompat.getActionProvider(menu().findItem(R.id.menu_exo_media_player_cast));
        // No route button exists until the action view is created on the next line.
        assertNull(provider.getMediaRouteButton());
        // Private fields are read by reflection to reach the button's indicator drawable and its
        // tint list.
        Drawable indicator = ReflectionHelpers.getField(provider.onCreateActionView(), "mRemoteIndicator");
        ColorStateList tint = ReflectionHelpers.getField(indicator.getConstantState(), "mTintList");
        assertEquals(activity.getColor(R.color.primary), tint.getDefaultColor());
    }
}
