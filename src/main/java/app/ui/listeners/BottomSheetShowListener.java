/*
 * Forces a bottom sheet dialog to open fully expanded as soon as it is shown. The constructor
 * takes a player fragment but keeps nothing from it.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.wellaren.fragment.ExoMediaPlayerFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import yk.saray.village.R;

public class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public BottomSheetShowListener(ExoMediaPlayerFragment fragment) {
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The cast requires that this listener is only set on a BottomSheetDialog; any other
        // dialog type throws ClassCastException here.
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
        FrameLayout bottomSheet =
                bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior bottomSheetBehavior =
                BottomSheetBehavior.from(bottomSheet);

        // With the collapsed state skipped, dragging the sheet down hides it instead of leaving it
        // half open.
        bottomSheetBehavior.setSkipCollapsed(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
