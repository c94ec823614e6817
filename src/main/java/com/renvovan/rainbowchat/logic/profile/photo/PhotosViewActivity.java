/*
 * Shows one user's profile photos (resource type 0) in a grid and opens a full-size viewer on tap.
 * The uid and manage flag come from the launch intent. DataLoadableActivity then runs queryData on
 * a background thread to fetch the photo rows, and refreshToView parses them into the shared
 * photos list that backs both the grid adapter and the empty-state panel. When the viewer reports
 * a deletion, the list is reloaded, and on finish the screen returns the current photo count to
 * its caller. The static query and row-parsing helpers also serve the voice screen, which passes
 * resource type 1.
 */
package com.renvovan.rainbowchat.logic.profile.photo;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.profile.media.photo.PhotoPathUtils;
import app.text.TextHelper;
import app.util3.StringUtils;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvovan.rainbowchat.R;
import com.selsatec.android.DataLoadableActivity;
import com.selsatec.epc.common.util.RestHashMap;
import com.selsatec.framework.dto.DataFromServer;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 个人相册界面：以九宫格显示某用户的照片（个人资源类型0），点击查看大图（ViewPhotoActivity）。
 * <p>
 * 启动参数："__photoOfUid__" 相册所属用户uid，"__canMgr__" 当前用户能否管理（删除）。
 * 个人照片和个人语音（PVoiceViewActivity，资源类型1）同属“个人资源”，本类提供两者共用的查询和解析方法。
 */
public class PhotosViewActivity extends DataLoadableActivity
{
	private static final String TAG = PhotosViewActivity.class.getSimpleName();

	/** 查看大图界面的请求码：删除了照片时返回RESULT_OK，列表随之重新加载 */
	public static final int REQUEST_CODE_VIEW_PHOTO = 1;

	/** 个人资源（照片或语音）的传输（下载）状态：0 没有传输，1 正在传输，2 传输完成，3 传输出错 */
	public static class TransferState
	{
		private int status = 0;
		private int progress = 0;

		public int getStatus() { return status; }
		public void setStatus(int status) { this.status = status; }
		public int getProgress() { return progress; }
		public void setProgress(int progress) { this.progress = progress; }
	}

	/** 一条个人资源（照片或语音）. */
	public static class ProfileResource
	{
		/** 资源记录id */
		public String id;
		/** 所属用户 */
		public String userUid;
		/** 资源类型：0 照片，1 语音 */
		public int resType;
		/** 服务端的文件名（文件的唯一标识） */
		public String fileName;
		/** 文件大小（字节） */
		public String fileSize;
		/** 便于阅读的文件大小，如"12.5KB" */
		public String fileSizeHuman;
		/** 被查看（下载）的次数 */
		public String downloadCount;
		/** 上传时间 */
		public String createTime;
		/** 本地的下载状态 */
		public TransferState state = new TransferState();
	}

	/**
	 * 向服务端查询某用户某类个人资源的列表（1008/10/22）。
	 *
	 * @param resType 0 照片，1 语音
	 * @return 成功时returnValue为行的JSON数组，每行：[资源id, 文件名, 文件大小, 查看次数, 上传时间]
	 */
	public static DataFromServer queryProfileResource(String userUid, int resType)
	{
		// Sends request code 1008/10/22 with a JSON body holding user_uid and res_type, where the
		// type is sent as a string such as "0". Here it is called from queryData, which the base
		// class runs off the main thread.
		return TextHelper.sendToServer(TextHelper.newDataFromClient(1008, 10, 22)
				.setNewData(new Gson().toJson(RestHashMap.create()
						.add("user_uid", userUid)
						.add("res_type", String.valueOf(resType)))));
	}

	/**
	 * 把查询结果的一行解析为ProfileResource（行的格式见queryProfileResource）。
	 */
	public static ProfileResource parseProfileResourceToIdentDTO(Vector row, String userUid, int resType)
	{
		// Columns are read by position, so a row needs at least four entries. For example,
		// ["17","a.jpg","12800","3"] gives id 17 and downloadCount 3, and createTime is null
		// because index 4 is absent.
		ProfileResource r = new ProfileResource();
		r.id = (String) row.get(0);
		r.fileName = (String) row.get(1);
		r.fileSize = (String) row.get(2);
		r.downloadCount = (String) row.get(3);
		r.createTime = row.size() > 4 ? (String) row.get(4) : null;
		r.userUid = userUid;
		r.resType = resType;
		// The byte count text is converted to an int and formatted with two decimals for display.
		r.fileSizeHuman = StringUtils.formatFileSize(StringUtils.toIntSafe(r.fileSize), 2);
		return r;
	}

	private String photoOfUid = null;
	private boolean canMgr = false;

	private LinearLayout llNoData = null;
	private GridView gridView = null;
	/**
	 * Shared by the adapter, the click handler and finish(). refreshToView rebuilds this same list
	 * in place, so the adapter never needs a new one.
	 */
	private final ArrayList<ProfileResource> photos = new ArrayList<ProfileResource>();
	private PhotoGridAdapter adapter = null;

	@Override
	public void initDataFromIntent()
	{
		Intent intent = getIntent();
		// Read before the base onCreate continues, so canMgr is already set when initViews picks
		// the title.
		this.photoOfUid = intent.getStringExtra("__photoOfUid__");
		this.canMgr = intent.getBooleanExtra("__canMgr__", false);
	}

	@Override
	public void initViews(Bundle savedInstanceState)
	{
		this.customeTitleBarResId = R.id.main_more_profile_photo_gridview_list_titleBar;
		this.setContentView(R.layout.main_more_profile_photo_gridview_list);

		this.llNoData = (LinearLayout) findViewById(R.id.main_more_profile_photo_gridview_list_noDataLL);
		this.gridView = (GridView) findViewById(R.id.main_more_profile_photo_gridview_list_gridView);
		this.adapter = new PhotoGridAdapter();
		this.gridView.setAdapter(adapter);

		// A user who can manage the album gets the "my album" title; anyone else gets the "their
		// album" title.
		this.setTitle(this.canMgr ? "我的相册" : "TA的相册");
		// The list is still empty at this point, so the no-data panel shows until the first load
		// fills it.
		refreshEmptyHint();
	}

	@Override
	public void initListeners()
	{
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// position indexes photos directly, because getCount and getItem read the same
				// list.
				ProfileResource r = photos.get(position);
				Intent intent = new Intent(PhotosViewActivity.this, ViewPhotoActivity.class);
				intent.putExtra("__photoOfUid__", photoOfUid);
				intent.putExtra("__resourceId__", r.id);
				intent.putExtra("__fileName__", r.fileName);
				intent.putExtra("__canMgr__", canMgr);
				// Started for a result so that a deletion in the viewer can trigger a reload in
				// onActivityResult.
				startActivityForResult(intent, REQUEST_CODE_VIEW_PHOTO);
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// 大图界面中删除了照片：重新加载列表
		if(requestCode == REQUEST_CODE_VIEW_PHOTO && resultCode == RESULT_OK)
			loadData();
	}

	/**
	 * 返回RESULT_OK，"__current_count_"为列表中的照片数。
	 */
	@Override
	public void finish()
	{
		// Any call to finish(), including the default back handling, sets RESULT_OK with the count
		// at close time. For example, the count is 5 after one of six photos was deleted and the
		// list reloaded.
		Intent resultData = new Intent();
		resultData.putExtra("__current_count_", photos.size());
		setResult(RESULT_OK, resultData);
		super.finish();
	}

	private void refreshEmptyHint()
	{
		// Exactly one of the panel and the grid is visible at a time.
		boolean empty = photos.isEmpty();
		llNoData.setVisibility(empty ? View.VISIBLE : View.GONE);
		gridView.setVisibility(empty ? View.GONE : View.VISIBLE);
	}

	@Override
	public DataFromServer queryData(String... params)
	{
		// Resource type 0 selects photos; any params passed to loadData are ignored.
		return queryProfileResource(this.photoOfUid, 0);
	}

	@Override
	public void refreshToView(Object result)
	{
		// Cleared first so each load replaces the previous rows rather than appending to them.
		photos.clear();
		if(result != null)
		{
			// result is the server's returnValue as a JSON string of rows, each row an array of
			// strings such as ["17","a.jpg","12800","3","..."]. A null rows value is treated as no
			// photos.
			Vector<Vector> rows = new Gson().fromJson((String) result, new TypeToken<Vector<Vector>>() {}.getType());
			if(rows != null)
			{
				for(Vector row : rows)
					photos.add(parseProfileResourceToIdentDTO(row, this.photoOfUid, 0));
			}
		}
		else
		{
			Log.w(TAG, "result==null!!");
		}
		// The adapter reads photos directly, so it only needs to be told that the set changed
		// before the visibility is updated.
		adapter.notifyDataSetChanged();
		refreshEmptyHint();
	}

	/** 照片九宫格的适配器：每格显示照片的缩略图. */
	private class PhotoGridAdapter extends BaseAdapter
	{
		@Override
		public int getCount() { return photos.size(); }

		@Override
		public Object getItem(int position) { return photos.get(position); }

		@Override
		public long getItemId(int position) { return position; }

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Reuses a recycled cell when the grid offers one; the layout is inflated only when
			// there is none.
			if(convertView == null)
				convertView = getLayoutInflater().inflate(R.layout.main_more_profile_photo_gridview_item, parent, false);
			ImageView imageView = (ImageView) convertView.findViewById(R.id.main_more_profile_photo_gridview_item_imageView);
			// The server file name is the only per-item input to the URL. Glide shows the default
			// thumbnail while loading and again on failure.
			String url = PhotoPathUtils.buildPhotoUrl(PhotosViewActivity.this, photos.get(position).fileName);
			Glide.with(PhotosViewActivity.this).load(url)
					.placeholder(R.drawable.main_more_profile_photo_default_thumb)
					.error(R.drawable.main_more_profile_photo_default_thumb)
					.into(imageView);
			return convertView;
		}
	}
}
