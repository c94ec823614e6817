/*
 * Shows the user's group chat list and keeps it current. queryData reads the locally cached group
 * list from the IM client manager and wraps it in a successful DataFromServer. refreshToView
 * expects that same ArrayListObservable type: it points the adapter at the list's data and
 * registers an observer, so later changes to the shared list redraw the screen. A broadcast
 * receiver removes one group's avatar from the adapter's in-memory bitmap cache so the avatar
 * loads again. The title-bar button and the empty-list hint layout both open the create-group
 * screen for a result, and onDestroy removes the observer and the receiver.
 */
package com.renvovan.rainbowchat.logic.sns_group;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.collection.LruCache;

import app.common.base.cache.BitmapCache;
import app.im.core.ui.groups.GroupListAdapter;
import app.util2.BroadcastUtils;
import personal.enterprise.api.ViewModelFactories;

import com.selsatec.android.ArrayListObservable;
import com.selsatec.android.DataLoadableActivity;
import com.selsatec.framework.dto.DataFromServer;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;

import java.lang.ref.SoftReference;
import java.util.Observable;
import java.util.Observer;

public class GroupsActivity extends DataLoadableActivity {
	private static final String TAG = GroupsActivity.class.getSimpleName();
	/**
	 * initListeners passes this code to startActivityForResult, and onActivityResult checks for
	 * it; results with any other code are only logged.
	 */
	public final static int REQUEST_CODE_FOR_CREATE_GROUP = 1;
	
	private ViewGroup addGroupLL = null;
	private Button btnCreateGoup = null;
	private ListView groupListView = null;
	
	private GroupListAdapter groupListAdapter = null;
	private ArrayListObservable<GroupEntity> staticListData = null;// 静态数据用于界面初始化显示用

	// ** 收到群头像缓存重置广播的接收器 */
	private BroadcastReceiver resetGroupAvatarCacheBR = null;
	
	/**
	 * Kept in a field so that onDestroy can take this exact observer back out of the shared list's
	 * observers.
	 */
	private Observer listDatasObserver = null;
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

	@Override
	public void initViews(Bundle savedInstanceState) {
		this.customeTitleBarResId = R.id.groupchat_groups_list_view_titleBar;
		setContentView(R.layout.groupchat_groups_list);
		
		getCustomeTitleBar().setLeftBackButtonVisible(false);
		// 标题栏右侧按钮用作“发起群聊”入口
		getCustomeTitleBar().getRightGeneralButton().setVisibility(View.VISIBLE);
		// The text is cleared so that only the create-group background drawable shows on the
		// button.
		getCustomeTitleBar().getRightGeneralButton().setText("");
		getCustomeTitleBar().getRightGeneralButton().setBackgroundResource(R.drawable.groupchat_groups_list_creategroup_btn);
		// 界面上的“添加群聊”引导小布局
		addGroupLL = (ViewGroup)findViewById(R.id.groupchat_groups_list_view_addGroupLL);
		// “发起群聊”按钮
		btnCreateGoup = getCustomeTitleBar().getRightGeneralButton();
		
		groupListView = (ListView)findViewById(R.id.groupchat_groups_list_listView);
		
		// An empty placeholder keeps the field non-null until refreshToView replaces it with the
		// loaded list.
		if(staticListData == null)
			staticListData = new ArrayListObservable<>();
		groupListAdapter = new GroupListAdapter(this, addGroupLL, groupListView, true);
		groupListView.setAdapter(groupListAdapter);
		
		initBroadCastReciever();
		
		setTitle("群聊");
		goHomeOnBackPressed = true;
	}
	
	// 从创建群聊界面返回到群聊列表界面后，执行数据刷新
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{  
		// Only a RESULT_OK from the create-group screen triggers a redraw, and the redraw uses the
		// adapter's current items.
		if(requestCode == REQUEST_CODE_FOR_CREATE_GROUP)
		{
			if (resultCode == RESULT_OK)
			{
				// 执行界面刷新
				groupListAdapter.notifyDataSetChanged();
			}
		}
		else
			Log.d(TAG, "!!! onActivityResult-> requestCode="+requestCode);
	}
	
	/**
	 * 将用于显示群聊列表的静态数据观察者绑定到本UI中，目的是：一旦静态数据改变了，UI能马上获知并自动刷新之。
	 */
	@Override
	public void refreshToView(Object dataObj) {
		// This is an unchecked cast, so any other object type passed in fails here with a
		// ClassCastException.
		staticListData = (ArrayListObservable<GroupEntity>)dataObj;

		// add the static data observer monitor
		listDatasObserver = new Observer() 
		{
			@Override
			public void update(Observable o, Object arg) 
			{
				groupListAdapter.notifyDataSetChanged();
			}
		};
		// From now on, each update call on this observer redraws the list.
		staticListData.observers.add(listDatasObserver);

		// The adapter shares the list's dataList reference instead of copying it, so changes to
		// that list show up on the next notifyDataSetChanged.
		groupListAdapter.items = staticListData.dataList;
		groupListAdapter.notifyDataSetChanged();
		
		groupListAdapter.notifyDataSetChanged();	
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		// The list is redrawn on every resume so that changes made while the screen was hidden
		// appear.
		groupListAdapter.notifyDataSetChanged();
	}

	@Override
	public void onDestroy()
	{
		// free the static data observer resource
		if(listDatasObserver != null)
			staticListData.observers.remove(listDatasObserver);
		
		// 注销广播接收器
		BroadcastUtils.unregister(this, resetGroupAvatarCacheBR);

		super.onDestroy();
	}

	public void initBroadCastReciever()
	{
		// 初始化广播接收器
		resetGroupAvatarCacheBR = new BroadcastReceiver()
		{
			public void onReceive(Context context, Intent intent)
			{
				// The gid extra names the group, and its avatar URL serves as the key into the
				// bitmap cache.
				String gid = intent.getStringExtra("gid");
				Log.i(TAG, "【群聊列表界面-收到重置群"+gid+"头像缓存的广播！】");
				// 从头像缓存中移除该群头像，以便重新加载
				String avatarURL = getGroupAvatarDownloadURL(groupListAdapter.context, gid);
				BitmapCache bitmapCache = groupListAdapter.bitmapCache;
				// The URL is null when the client manager has no rosterElement, and in that case
				// nothing is removed.
				if(avatarURL != null)
				{
					// Only the in-memory LRU layer, which holds SoftReference<Bitmap> values, is
					// cleared here.
					LruCache<String, SoftReference<Bitmap>> memoryCache = bitmapCache.memoryCache;
					if(memoryCache != null)
						memoryCache.remove(avatarURL);
				}
			}
		};

		// 注册广播接收器
		BroadcastUtils.register(this, resetGroupAvatarCacheBR);
	}

	@Override
	public void initListeners()
	{	
		// One listener is shared by both entry points, so they behave the same way.
		View.OnClickListener l = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = ViewModelFactories.getLaunchIntent(GroupsActivity.this, 0, null, true);
				// The result comes back to onActivityResult under REQUEST_CODE_FOR_CREATE_GROUP.
				startActivityForResult(intent, REQUEST_CODE_FOR_CREATE_GROUP);
			}
		};
		// 【添加群】点击img及下面的文字均可
		btnCreateGoup.setOnClickListener(l);
		addGroupLL.setOnClickListener(l);
	}

	@Override
	public DataFromServer queryData(String... params)
	{
		// 先立即从本地快速加载
		DataFromServer dfs = new DataFromServer();
		dfs.setSuccess(true);// 立即加载，必然成功
		
		// The cached list becomes the result's return value, which is the object refreshToView
		// casts.
		ArrayListObservable<GroupEntity> dataFromLocal = IMApplication.getInstance(this).getIMClientManager().groupListCache.getGroupList(this, false);
		dfs.setReturnValue(dataFromLocal);
	    
		return dfs;
	}

	///////////////////////////////////////////////////////////////////////////////////////
	
	public static String getGroupAvatarDownloadURL(Context ctx, String gid)
	{
		// The value stays null when the client manager has no rosterElement, and callers have to
		// handle that.
		String downURL = null;
		if (IMApplication.getInstance(ctx).getIMClientManager().rosterElement != null)
		{
			String fileName = gid;
			// For example, gid 1001 and user uid 400070 give the root followed by
			// ?action=gavartar_d&user_uid=400070&file_name=1001.jpg.
			downURL = IMApplication.BBONERAY_DOWNLOAD_CONTROLLER_URL_ROOT+"?action=gavartar_d&user_uid="+IMApplication.getInstance(ctx).getIMClientManager().rosterElement.getUser_uid()+"&file_name="+fileName+".jpg";
		}
		return downURL;
	}

}
