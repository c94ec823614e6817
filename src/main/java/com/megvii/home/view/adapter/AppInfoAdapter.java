package com.megvii.home.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.main.presenter.MainPresenter;
import app.util.CommonUtils;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.common.data.AppData;
import com.megvii.common.data.message.MessageList;
import com.megvii.home.R;
import com.megvii.home.model.bean.home.AppEntity;

import java.util.Set;

/**
 * Grid of app tiles: icon, name and the unread count of the app's message tag. On the home page
 * (isHome) the tiles only open the app; in the catalogue an edit mark shows, while editModel is
 * on, whether a tap adds the app to the favourites or removes it.
 */
public class AppInfoAdapter extends BaseAdapter1<AppInfoAdapter.ViewHolder, AppEntity> {
    public boolean isHome;
    public MainPresenter presenter;
    public boolean editModel;
    /** permissionIds of the user's favourite apps; set by the catalogue. */
    public Set<String> favoriteIds;
    /** Long presses on a tile; set by the catalogue to enter edit mode. */
    public View.OnLongClickListener longClickListener;

    public AppInfoAdapter(Context context, boolean isHome, MainPresenter presenter) {
        super(context);
        this.isHome = isHome;
        this.presenter = presenter;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_home_app_item;
    }

    public boolean isFavorite(AppEntity item) {
        return favoriteIds != null && item.permissionId != null && favoriteIds.contains(item.permissionId);
    }

    /**
     * The message tag whose unread count an app shows, or 0 for none.
     */
    public static int getMessageTag(AppEntity item) {
        switch (item.getCode()) {
            case AppEntity.APP_BXLB:
                return MessageList.TAG_BXGD;
            case AppEntity.APP_GJGD:
                return MessageList.TAG_GJGD;
            case AppEntity.APP_SBXJ:
                return MessageList.TAG_XJGD;
            case AppEntity.APP_SBBY:
                return MessageList.TAG_BYGD;
            case AppEntity.APP_ZHXG:
                return MessageList.TAG_XGGD;
            case AppEntity.APP_FKYY:
            case AppEntity.APP_FKYY1:
                return MessageList.TAG_FKYY;
            case AppEntity.APP_YQQZ:
                return MessageList.TAG_YQQZ;
            default:
                return 0;
        }
    }

    public class ViewHolder extends BaseViewHolder<AppEntity> {
        private ImageView iv_icon;
        private ImageView iv_edit;
        private TextView tv_name;
        private TextView tv_count;

        public ViewHolder(View itemView) {
            super(AppInfoAdapter.this, itemView);
            iv_icon = (ImageView) findViewById(R.id.iv_icon);
            iv_edit = (ImageView) findViewById(R.id.iv_edit);
            tv_name = (TextView) findViewById(R.id.tv_name);
            tv_count = (TextView) findViewById(R.id.tv_count);
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return longClickListener != null && longClickListener.onLongClick(v);
                }
            });
        }

        @Override
        public void showData(AppEntity item) {
            tv_name.setText(item.name);
            // A server icon wins over the local resource of the built-in tiles.
            if (!TextUtils.isEmpty(item.iconUri)) {
                CommonUtils.loadImage(context, item.iconUri, iv_icon, R.mipmap.album_img_default_nor, false);
            } else if (item.iconRes != 0) {
                iv_icon.setImageResource(item.iconRes);
            } else {
                iv_icon.setImageResource(R.mipmap.album_img_default_nor);
            }

            int count = 0;
            int tag = getMessageTag(item);
            MessageList messageList = AppData.getInstance().getMessageListLiveData().getValue();
            if (tag != 0 && messageList != null) {
                count = messageList.getTagMessageCount(tag);
            }
            if (count > 0) {
                tv_count.setVisibility(View.VISIBLE);
                tv_count.setText(count > 99 ? "99+" : String.valueOf(count));
            } else {
                tv_count.setVisibility(View.GONE);
            }

            if (!isHome && editModel) {
                iv_edit.setVisibility(View.VISIBLE);
                iv_edit.setImageResource(isFavorite(item) ? R.mipmap.icon_delete : R.mipmap.icon_pic_add);
            } else {
                iv_edit.setVisibility(View.GONE);
            }
        }
    }
}
