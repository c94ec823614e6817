/*
 * Applies a successful favorite change by writing the requested state into the cached activity's
 * relation, then updating the adapter's favorite flag from that relation so the menu shows the new
 * state.
 */
package com.megvii.home.view.circle.view;

import app.callback.SuccessCallback;

public class FavoriteSaveCallback implements SuccessCallback {
    public final MoreMenuItemClickListener listener;
    public final String state;

    public FavoriteSaveCallback(MoreMenuItemClickListener listener, String state) {
        this.listener = listener;
        this.state = state;
    }

    @Override
    public void onSuccess(Object obj) {
        listener.activity.mCirecleActInfo.getRelation().setIsFavorite(state);
        listener.adapter.setFavorite(listener.activity.mCirecleActInfo.getRelation().isFavorite());
    }
}
