/*
 * Lists device album groups, each row showing the group's name, its item count and its first
 * item's image as a cover. albumName holds the chosen group's name; rows whose name equals it get
 * the color_F6F6F6 background and all others get color_FFFFFF. A tap sets albumName from the
 * tapped row, redraws every row so the old highlight clears, then forwards the click.
 * setSelectAlbum sets the choice from outside in the same way.
 */
package com.megvii.modcom.album.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import app.album.model.MediaBucket;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.modcom.R;

import java.io.File;

/**
 * 手机相册分组适配器
 */

public class PhoneAlbumAdapter extends BaseAdapter1<PhoneAlbumAdapter.AlbumViewHolder, MediaBucket> {

    /**
     * Rows are matched by name, so groups sharing a name are highlighted together; null highlights
     * none.
     */
    private String albumName;

    public PhoneAlbumAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_roadbook_phone_album;
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder holder, int position) {
        holder.showData(getItem(position));
    }

    public class AlbumViewHolder extends BaseViewHolder<MediaBucket> implements View.OnClickListener {
        private ImageView imageView;
        private TextView nameTv;
        private TextView countTv;

        public AlbumViewHolder(View itemView) {
            super(mBaseAdapter, itemView);
            itemView.setOnClickListener(this);
            imageView = (ImageView) itemView.findViewById(R.id.ivIcon);
            nameTv = (TextView) itemView.findViewById(R.id.tvDirectoryName);
            countTv = (TextView) itemView.findViewById(R.id.tvNum);
        }

        @Override
        public void onClick(View v) {
            albumName = getItem(getLayoutPosition()).name;
            // A full refresh is needed because the previously highlighted row may be anywhere in
            // the list.
            notifyDataSetChanged();
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }

        @Override
        public void showData(MediaBucket data) {
            nameTv.setText(data.name);
            // The count appears in parentheses, for example "(12)".
            countTv.setText("(" + data.count + ")");
            RequestManager requestManager = Glide.with(mContext);
            // A null or empty item list falls back to a file built from an empty path.
            Uri uri = Uri.fromFile(new File(data.items != null && data.items.size() > 0 ? (data.items.get(0).path) : ""));
            RequestBuilder<android.graphics.drawable.Drawable> request = requestManager.asDrawable();
            request = request.load(uri);
            request.into(imageView);
            if (albumName != null && data.name.equals(albumName)) {
                itemView.setBackgroundColor(mContext.getResources().getColor(R.color.color_F6F6F6));
            } else {
                itemView.setBackgroundColor(mContext.getResources().getColor(R.color.color_FFFFFF));
            }
        }
    }

    /**
     * Chooses a group by name without a tap and redraws all rows; no click listener is called.
     */
    public void setSelectAlbum(String albumName) {
        this.albumName = albumName;
        notifyDataSetChanged();
    }
}
