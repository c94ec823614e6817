/*
 * Updates the local favorite flag and the menu once the server accepts the favorite change; a
 * failed request leaves both unchanged.
 */
package com.megvii.home.view.circle.view;

import app.callback.SuccessCallback;

public class VoteFavoriteSaveCallback implements SuccessCallback {
    public final String favorite;
    public final MoreMenuClickListener moreMenu;

    public VoteFavoriteSaveCallback(MoreMenuClickListener moreMenu, String favorite) {
        this.moreMenu = moreMenu;
        this.favorite = favorite;
    }

    @Override
    public void onSuccess(Object o) {
        moreMenu.activity.mCircleVoteInfo.getRelation().setIsFavorite(this.favorite);
        // The flag is read back through isFavorite rather than derived from the string, so the
        // adapter shows the value the model now holds.
        moreMenu.adapter.setFavorite(moreMenu.activity.mCircleVoteInfo.getRelation().isFavorite());
    }
}
