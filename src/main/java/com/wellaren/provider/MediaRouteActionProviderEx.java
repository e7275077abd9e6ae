/*
 * Media route action provider that tints the route button's remote indicator with the app's
 * primary colour. The tint is applied both in the creation hook and in the getter, so a button
 * built by the framework and one fetched later both carry the tinted drawable.
 */
package com.wellaren.provider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.mediarouter.app.MediaRouteActionProvider;
import androidx.mediarouter.app.MediaRouteButton;

public class MediaRouteActionProviderEx extends MediaRouteActionProvider {

    /**
     * Does nothing when there is no button, which covers the getter returning null before a button
     * has been created.
     */
    public final void applyRemoteIndicatorTint(MediaRouteButton button) {
        if (button == null) {
            return;
        }

        // Apply remote indicator icon corresponding to the current theme.
        ContextThemeWrapper themeWrapper = new ContextThemeWrapper(
                getContext(), yk.saray.village.R.style.Theme_MediaRouter);
        // Reads the MediaRouteButton styleable through the mediaRouteButtonStyle attribute of the
        // media router theme, with no default style resource.
        TypedArray a = themeWrapper.obtainStyledAttributes(null, androidx.mediarouter.R.styleable.MediaRouteButton,
                yk.saray.village.R.attr.mediaRouteButtonStyle, 0);
        Drawable remoteIndicator = a.getDrawable(androidx.mediarouter.R.styleable.MediaRouteButton_externalRouteEnabledDrawable);
        // The TypedArray is recycled right after its one read. The drawable already obtained from
        // it stays usable.
        a.recycle();

        DrawableCompat.setTint(remoteIndicator, getContext().getResources().getColor(yk.saray.village.R.color.primary));
        // Copying the button's current drawable state keeps states such as pressed or enabled in
        // step before the drawable is installed.
        remoteIndicator.setState(button.getDrawableState());
        button.setRemoteIndicatorDrawable(remoteIndicator);
    }

    @Nullable
    @Override
    public MediaRouteButton getMediaRouteButton() {
        MediaRouteButton button = super.getMediaRouteButton();
        // super may return null if the button does not exist yet. applyRemoteIndicatorTint returns
        // early in that case.
        applyRemoteIndicatorTint(button);
        return button;
    }

    @Override
    public MediaRouteButton onCreateMediaRouteButton() {
        MediaRouteButton button = super.onCreateMediaRouteButton();
        applyRemoteIndicatorTint(button);
        return button;
    }

    public MediaRouteActionProviderEx(Context context) {
        super(context);
    }

}
