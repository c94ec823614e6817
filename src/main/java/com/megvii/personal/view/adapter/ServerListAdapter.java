/*
 * Lists stored server configurations, each row showing the server name and six service URLs, and
 * removes an entry on a long press. The row equal to the current server, set through setCurServer,
 * gets a highlight color and every other row gets white. A long press starts a background delete
 * in the app database and drops the entry from the adapter's list in the same step, so the row
 * disappears without waiting for the database.
 */
package com.megvii.personal.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.server.db.AppDatabaseHolder;
import app.server.db.ServerDeleteRunnable;
import com.megvii.modcom.database.ServerEntity;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.personal.R;

public class ServerListAdapter extends BaseAdapter1<ServerListAdapter.ViewHolder, ServerEntity> {

    /**
     * Compared with each bound entry through equals; while it is null, no row is highlighted.
     */
    private ServerEntity curServer;

    public ServerListAdapter(Context context) {
        super(context);
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_server_list;
    }


    public void setCurServer(ServerEntity server) {
        this.curServer = server;
        // All rows are rebound because both the previously current server and the new one change
        // color.
        notifyDataSetChanged();
    }


    public class ViewHolder extends BaseViewHolder<ServerEntity> implements View.OnLongClickListener {
        private LinearLayout ll_item;
        private TextView tv_server_name;
        private TextView tv_middle;
        private TextView tv_jinyu;
        private TextView tv_message_box;
        private TextView tv_abstract_device;
        private TextView tv_image;
        private TextView tv_web;

        public ViewHolder(View itemView) {
            super(ServerListAdapter.this, itemView);
            ll_item = (LinearLayout) findViewById(R.id.ll_item);
            tv_server_name = (TextView) findViewById(R.id.tv_server_name);
            tv_middle = (TextView) findViewById(R.id.tv_middle);
            tv_jinyu = (TextView) findViewById(R.id.tv_jinyu);
            tv_message_box = (TextView) findViewById(R.id.tv_message_box);
            tv_abstract_device = (TextView) findViewById(R.id.tv_abstract_device);
            tv_image = (TextView) findViewById(R.id.tv_image);
            tv_web = (TextView) findViewById(R.id.tv_web);
            ll_item.setOnLongClickListener(this);
        }

        @Override
        public boolean onLongClick(View v) {
            // The entry is read before it leaves the list, since afterwards this position would
            // point at the next entry.
            ServerEntity serverEntity = ServerListAdapter.this.getItem(getLayoutPosition());
            AppDatabaseHolder databaseHolder = AppDatabaseHolder.getInstance(ServerListAdapter.this.mContext);
            databaseHolder.runInBackground(new ServerDeleteRunnable(databaseHolder, serverEntity));
            ServerListAdapter.this.mDataList.remove(serverEntity);
            // getLayoutPosition still gives the row's old position here, because no layout pass
            // has run since the removal.
            ServerListAdapter.this.notifyItemRemoved(getLayoutPosition());
            // Returning false reports the long press as not consumed.
            return false;
        }

        @Override
        public void showData(ServerEntity server) {
            tv_server_name.setText(server.serverName);
            tv_middle.setText(server.middleUrl);
            tv_jinyu.setText(server.jinyuUrl);
            tv_message_box.setText(server.messageBoxUrl);
            tv_abstract_device.setText(server.abstractDeviceUrl);
            tv_image.setText(server.imageUrl);
            tv_web.setText(server.webUrl);


            int color;
            if (curServer != null && curServer.equals(server)) {
                color = ServerListAdapter.this.mContext.getResources().getColor(R.color.possible_result_points);
            } else {
                color = ServerListAdapter.this.mContext.getResources().getColor(R.color.color_FFFFFF);
            }
            ll_item.setBackgroundColor(color);
        }
    }
}
