/*
 * After the server saves the favorite flag, writes the requested value into the post's relation
 * and pushes the new state to the menu adapter, so the still-open menu reflects the change.
 */
package com.megvii.home.view.circle.view;

import app.callback.SuccessCallback;

public class TopicFavoriteSaveCallback implements SuccessCallback {
    public final TopicMoreMenuItemClickListener listener;
    public final String favoriteValue;

    public TopicFavoriteSaveCallback(TopicMoreMenuItemClickListener listener, String favoriteValue) {
        this.listener = listener;
        this.favoriteValue = favoriteValue;
    }

    @Override
    public void onSuccess(Object data) {
        listener.activity.topicInfo.getRelation().setIsFavorite(favoriteValue);
        listener.adapter.setFavorite(listener.activity.topicInfo.getRelation().isFavorite());
    }
}
