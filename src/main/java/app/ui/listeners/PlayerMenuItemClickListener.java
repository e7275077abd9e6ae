/*
 * Handles taps in the player's menu sheet. It closes the sheet dialog if it is showing, then sends
 * the timer, playback speed and picture-in-picture items to static actions on the player fragment.
 */
package app.ui.listeners;

import android.view.MenuItem;

import com.wellaren.activity.MenuBottomSheetDialog;
import com.wellaren.fragment.ExoMediaPlayerFragment;

import app.widget.menu.sheet.MenuSheetView;

import yk.saray.village.R;

public class PlayerMenuItemClickListener implements MenuSheetView.OnMenuItemClickListener {
    public final ExoMediaPlayerFragment fragment;
    public final MenuBottomSheetDialog dialog;

    public PlayerMenuItemClickListener(ExoMediaPlayerFragment fragment, MenuBottomSheetDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // The dialog is dismissed before the item is matched, so the sheet closes on every tap,
        // including unmatched items.
        if(dialog.isShowing()) {
            dialog.dismiss();
        }

        if (menuItem.getItemId() == R.id.menu_exo_media_player_timer) {
            ExoMediaPlayerFragment.openTimer(fragment);

            return true;
        } else if (menuItem.getItemId() == R.id.menu_exo_media_player_speed) {
            ExoMediaPlayerFragment.openPlaybackSpeed(fragment);

            return true;
        } else if (menuItem.getItemId() == R.id.menu_exo_media_player_pip) {
            ExoMediaPlayerFragment.enterPictureInPicture(fragment);

            return true;
        }

        // Unmatched item ids still return true, so every click is reported as consumed.
        return true;
    }
}
