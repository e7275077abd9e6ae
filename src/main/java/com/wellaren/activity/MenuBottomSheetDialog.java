/*
 * Bottom sheet that lists the player's extra actions, with taps and the show event handed to
 * listeners built around the given fragment.
 */
package com.wellaren.activity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.wellaren.fragment.ExoMediaPlayerFragment;

import app.ui.listeners.BottomSheetShowListener;
import app.ui.listeners.PlayerMenuItemClickListener;
import app.widget.menu.sheet.MenuSheetView;

import yk.saray.village.R;

public class MenuBottomSheetDialog extends BottomSheetDialog {
    public MenuBottomSheetDialog(ExoMediaPlayerFragment fragment) {
        super(fragment.requireContext());
        // Row taps go to PlayerMenuItemClickListener, which is given both the fragment and this
        // dialog.
        setContentView(new MenuSheetView(getContext(), R.menu.menu_exo_media_player,
                new PlayerMenuItemClickListener(fragment, this)));
        setOnShowListener(new BottomSheetShowListener(fragment));
    }
}
