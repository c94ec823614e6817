package com.megvii.home.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.SuccessCallback;
import app.main.presenter.MainPresenter;
import app.model.home.AppGroup;
import app.ui.common.OnItemSelectListener;
import app.ui.common.OnViewItemClickListener;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.home.R;
import com.megvii.home.model.bean.home.AppEntity;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The app catalogue: one row per group, its apps in a grid. A long press on an app asks the host
 * to enter edit mode; in edit mode a tap adds the app to the favourites (the "常用" group) or
 * removes it, through the host's ItemViewCallback, and the rows follow once the server confirms.
 * Outside edit mode a tap goes to the app click listener.
 */
public class AppGroupAdapter extends BaseAdapter1<AppGroupAdapter.ViewHolder, AppGroup> {

    public interface ItemViewCallback {
        void onFavoriteAdd(AppEntity item, SuccessCallback callback);

        void onFavoriteRemove(AppEntity item, SuccessCallback callback);

        void onLongClick();

        /** The first group's row has been bound; mContentView is its view. */
        void onLoadFirstView(View mContentView);
    }

    private MainPresenter presenter;
    private ItemViewCallback itemViewCallback;
    private OnItemSelectListener<AppEntity> appOnItemClickListener;
    private boolean editModel;
    private final Set<String> favoriteIds = new HashSet<>();

    public AppGroupAdapter(Context context, MainPresenter presenter, ItemViewCallback itemViewCallback) {
        super(context);
        this.presenter = presenter;
        this.itemViewCallback = itemViewCallback;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_home_app_group_item;
    }

    public void setAppOnItemClickListener(OnItemSelectListener<AppEntity> listener) {
        this.appOnItemClickListener = listener;
    }

    public boolean isEditModel() {
        return editModel;
    }

    public void setEditModel(boolean editModel) {
        this.editModel = editModel;
        notifyDataSetChanged();
    }

    /** The favourites group: the first whose name holds "常用", or null. */
    public AppGroup getFavoriteGroup() {
        if (mDataList == null) return null;
        for (AppGroup group : mDataList) {
            if (group.name != null && group.name.contains("常用")) return group;
        }
        return null;
    }

    @Override
    public void setDataList(List<AppGroup> dataList) {
        favoriteIds.clear();
        super.setDataList(dataList);
        AppGroup favorites = getFavoriteGroup();
        if (favorites != null && favorites.children != null) {
            for (AppEntity app : favorites.children) {
                if (app.permissionId != null) favoriteIds.add(app.permissionId);
            }
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (position == 0 && itemViewCallback != null) {
            itemViewCallback.onLoadFirstView(holder.itemView);
        }
    }

    private void onAppClick(AppEntity item) {
        if (item == null) return;
        if (!editModel) {
            if (appOnItemClickListener != null) appOnItemClickListener.onItemClick(0, item);
            return;
        }
        if (itemViewCallback == null) return;
        if (item.permissionId != null && favoriteIds.contains(item.permissionId)) {
            itemViewCallback.onFavoriteRemove(item, new SuccessCallback() {
                @Override
                public void onSuccess(Object data) {
                    favoriteIds.remove(item.permissionId);
                    AppGroup favorites = getFavoriteGroup();
                    if (favorites != null && favorites.children != null) {
                        Iterator<AppEntity> it = favorites.children.iterator();
                        while (it.hasNext()) {
                            if (item.permissionId.equals(it.next().permissionId)) it.remove();
                        }
                    }
                    notifyDataSetChanged();
                }
            });
        } else {
            itemViewCallback.onFavoriteAdd(item, new SuccessCallback() {
                @Override
                public void onSuccess(Object data) {
                    if (item.permissionId != null) favoriteIds.add(item.permissionId);
                    AppGroup favorites = getFavoriteGroup();
                    if (favorites != null && favorites.children != null) {
                        favorites.addApp(item);
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    public class ViewHolder extends BaseViewHolder<AppGroup> {
        private TextView tv_group_name;
        private RecyclerView rv_apps;
        private AppInfoAdapter appAdapter;

        public ViewHolder(View itemView) {
            super(AppGroupAdapter.this, itemView);
            tv_group_name = (TextView) findViewById(R.id.tv_group_name);
            rv_apps = (RecyclerView) findViewById(R.id.rv_apps);
            rv_apps.setLayoutManager(new GridLayoutManager(context, 4));
            appAdapter = new AppInfoAdapter(context, false, presenter);
            appAdapter.favoriteIds = favoriteIds;
            appAdapter.setOnItemClickListener(new OnViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    onAppClick(appAdapter.getItem(position));
                }
            });
            appAdapter.longClickListener = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemViewCallback != null) itemViewCallback.onLongClick();
                    return true;
                }
            };
            rv_apps.setAdapter(appAdapter);
        }

        @Override
        public void showData(AppGroup item) {
            tv_group_name.setText(item.name);
            appAdapter.editModel = editModel;
            appAdapter.setDataList(item.children);
        }
    }
}
