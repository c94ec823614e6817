/*
 * Lists saved server environments and lets the user switch the app to one of them. initView builds
 * the adapter and marks the active environment, which it rebuilds from eight URL keys in
 * SharedPreferences. onResume then calls loadData, which queries the local database in the
 * background and seeds four default environments when the table is empty. Tapping a row runs
 * onItemClick, which writes that row's eight URLs back to the same keys, pushes them into
 * ApiConfig, drops cached HTTP services and calls AppUtils.logout. initView and onItemClick share
 * the preference keys, so renaming one means changing both.
 */
package com.megvii.personal.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.AppUtils;
import app.callback.SuccessCallback;
import app.interceptor.ApiConfig;
import app.interceptor.HttpClientFactory;
import app.prefs.PrefsHelper;
import app.ui.common.OnViewItemClickListener;
import app.util.CommonUtils;
import app.main.presenter.MainPresenter;
import app.server.db.AppDatabaseHolder;
import app.server.db.BatchInsertRunnable;
import app.server.db.ServerQueryRunnable;
import com.megvii.modcom.database.ServerEntity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.personal.R;
import com.megvii.personal.view.adapter.ServerListAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/ServerList")
public class HttpServerListActivity extends BaseMVVMActivity<MainPresenter> implements View.OnClickListener, OnViewItemClickListener {

    /**
     * A single-column list of ServerEntity rows whose adapter is created once in initView and
     * refilled by every loadData call.
     */
    private RecyclerView recyclerView;
    /**
     * Holds both the row list from the database and the entity passed to setCurServer.
     */
    private ServerListAdapter adapter;
    /**
     * Title-bar action that opens the add screen; this activity is its click listener.
     */
    private TextView tv_right;

    @Override
    public int getLayoutId() {
        return R.layout.activity_server_list;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setTitle("环境列表");
        tv_right = findViewById(R.id.tv_right);
        tv_right.setText("添加环境");
        tv_right.setOnClickListener(this);
        recyclerView = findViewById(R.id.rv_list);
        // 设置RecyclerView的布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ServerListAdapter(this);
        recyclerView.setAdapter(adapter);
        // A missing key reads as the empty default, so before any row has been picked the current
        // entity carries no URLs.
        String serverMiddle = PrefsHelper.getInstance(HttpServerListActivity.this).preferences.getString("http_server_middle", "");
        String serverJinyu = PrefsHelper.getInstance(HttpServerListActivity.this).preferences.getString("http_server_jinyu", "");
        String serverMessageBox = PrefsHelper.getInstance(HttpServerListActivity.this).preferences.getString("http_server_message_box", "");
        String serverAbstractDevice = PrefsHelper.getInstance(HttpServerListActivity.this).preferences.getString("http_server_abstract_device", "");
        String serverIm = PrefsHelper.getInstance(HttpServerListActivity.this).preferences.getString("http_server_im", "");
        String serverImTcp = PrefsHelper.getInstance(HttpServerListActivity.this).preferences.getString("http_server_im_tcp", "");
        String serverImage = PrefsHelper.getInstance(HttpServerListActivity.this).preferences.getString("http_server_image", "");
        String serverWeb = PrefsHelper.getInstance(HttpServerListActivity.this).preferences.getString("http_server_web", "");

        // The constructor takes name, middle, jinyu, message box, abstract device, image, web,
        // im, im tcp. Image and web come before im and im tcp, unlike the read order above. The
        // empty name marks this entity as built from prefs, not from a stored row.
        ServerEntity curEntity = new ServerEntity("", serverMiddle, serverJinyu, serverMessageBox, serverAbstractDevice, serverImage, serverWeb, serverIm, serverImTcp);
        // The current entity is set once here and is not refreshed by onItemClick.
        adapter.setCurServer(curEntity);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every click routed here opens the add screen, and tv_right is the only view this class
        // registers with this listener. New rows reach the list because onResume reloads it when
        // the user returns.
        startActivity(new Intent(HttpServerListActivity.this, HttpServerAddActivity.class));
    }

    @Override
    public void onItemClick(View view, int position) {
        // position is the adapter position of the tapped row, and the entity comes straight from
        // the adapter's data.
        ServerEntity entity = adapter.getItem(position);
        SharedPreferences.Editor editor;
        String currentServerMiddle = entity.middleUrl;
        // Each key gets its own editor and a commit(), which writes synchronously, so all eight
        // values are stored before ApiConfig is changed below.
        editor = PrefsHelper.getInstance(HttpServerListActivity.this).preferences.edit();
        editor.putString("http_server_middle", currentServerMiddle);
        editor.commit();
        String currentServerJinyu = entity.jinyuUrl;
        editor = PrefsHelper.getInstance(HttpServerListActivity.this).preferences.edit();
        editor.putString("http_server_jinyu", currentServerJinyu);
        editor.commit();
        String currentServerMessageBox = entity.messageBoxUrl;
        editor = PrefsHelper.getInstance(HttpServerListActivity.this).preferences.edit();
        editor.putString("http_server_message_box", currentServerMessageBox);
        editor.commit();
        String currentServerAbstractDevice = entity.abstractDeviceUrl;
        editor = PrefsHelper.getInstance(HttpServerListActivity.this).preferences.edit();
        editor.putString("http_server_abstract_device", currentServerAbstractDevice);
        editor.commit();
        String currentServerIm = entity.imUrl;
        editor = PrefsHelper.getInstance(HttpServerListActivity.this).preferences.edit();
        editor.putString("http_server_im", currentServerIm);
        editor.commit();
        String currentServerImTcp = entity.imTCPUrl;
        editor = PrefsHelper.getInstance(HttpServerListActivity.this).preferences.edit();
        editor.putString("http_server_im_tcp", currentServerImTcp);
        editor.commit();
        String currentServerImage = entity.imageUrl;
        editor = PrefsHelper.getInstance(HttpServerListActivity.this).preferences.edit();
        editor.putString("http_server_image", currentServerImage);
        editor.commit();
        String currentServerWeb = entity.webUrl;
        editor = PrefsHelper.getInstance(HttpServerListActivity.this).preferences.edit();
        editor.putString("http_server_web", currentServerWeb);
        editor.commit();

        // ApiConfig takes im and im tcp before image and web, which differs from the ServerEntity
        // constructor order, so keep the arguments matched by name when editing.
        ApiConfig.setConfig(entity.middleUrl, entity.jinyuUrl, entity.messageBoxUrl, entity.abstractDeviceUrl,
                entity.imUrl, entity.imTCPUrl, entity.imageUrl, entity.webUrl);
        // This runs after setConfig, so any service created from here on is built once the new
        // URLs are in place.
        HttpClientFactory.clearServiceCache();
        CommonUtils.showMessage(HttpServerListActivity.this,"服务器url修改成功");
        // Logout comes last, after the new URLs are both stored and applied.
        AppUtils.logout(HttpServerListActivity.this, mViewModel);
    }

    /**
     * Queries the stored environments through runInBackground and fills the adapter in the
     * callback once ServerQueryRunnable reports its result.
     */
    private void loadData() {
        AppDatabaseHolder appDatabaseHolder = AppDatabaseHolder.getInstance(HttpServerListActivity.this);
        SuccessCallback successCallback = new SuccessCallback() {
            @Override
            public void onSuccess(Object result) {
                // The result is cast without a check, and a null result is handled the same way as
                // an empty table.
                List<ServerEntity> entityList = (List<ServerEntity>) result;
                if (entityList == null || entityList.size() == 0) {
                    entityList = new ArrayList<>();
                    // The seed order sets the list order: development, test, QA, then site. The
                    // last argument, im tcp, is a host:port pair without a scheme, unlike the
                    // other URLs.
                    entityList.add(new ServerEntity("开发环境", "https://dev-gateway.example/middle-api/", "https://dev-gateway.example/business-api/", "https://dev-gateway.example/message-box-server-api/",
                            "https://dev-gateway.example/abstrat-device-api/", "https://dev-gateway.example/oss-img/", "https://dev-gateway.example/h5/",
                            "https://dev-gateway.example/RainbowChatServer/", "10.122.130.254:31103"));
                    entityList.add(new ServerEntity("测试环境", "https://test-gateway.example/middle-api/", "https://test-gateway.example/business-api/", "https://test-gateway.example/message-box-server-api/",
                            "https://test-gateway.example/abstrat-device-api/", "https://test-gateway.example/oss-img/", "https://test-gateway.example/h5/",
                            "https://test-gateway.example/RainbowChatServer/", "10.122.130.150:30427"));
                    entityList.add(new ServerEntity("QA外网环境", "http://qa-web.example/middle-api/", "http://qa-web.example/business-api/", "http://qa-web.example/message-box-server-api/",
                            "http://qa-web.example/abstrat-device-api/", "http://qa-web.example/oss-img/", "http://qa-h5.example/",
                            "http://qa-web.example/RainbowChatServer/", "10.122.130.254:31203"));
                    entityList.add(new ServerEntity("示例现场环境", "https://site-gateway.example/middle-api/", "https://site-gateway.example/business-api/", "https://site-gateway.example/msg-api/",
                            "https://site-gateway.example/abstrat-device-api/", "https://site-gateway.example/oss-img/", "https://site-gateway.example/h5/",
                            "https://site-gateway.example/RainbowChatServer/", "203.0.113.10:8082"));
                    AppDatabaseHolder databaseHolder = AppDatabaseHolder.getInstance(mContext);
                    // The insert is queued in the background and not awaited. The adapter shows
                    // the in-memory list right away, and the next resume reads the same rows back
                    // from the database.
                    databaseHolder.runInBackground(new BatchInsertRunnable(databaseHolder, entityList.toArray(new ServerEntity[0])));
                }
                adapter.setDataList(entityList);
            }
        };
        appDatabaseHolder.runInBackground(new ServerQueryRunnable(appDatabaseHolder, successCallback));
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }
}
