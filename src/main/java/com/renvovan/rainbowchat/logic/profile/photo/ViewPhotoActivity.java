/*
 * Shows one profile photo at full size and, when the launch intent grants manage rights, lets the
 * user delete it after a confirmation. The delete runs in a background task through the static
 * helper. On success the screen sets RESULT_OK and closes, which tells the album grid to reload.
 * The static delete helpers are shared with the voice screen through the resource type argument.
 * No data load is needed here, so queryData returns null and the base loader does nothing.
 */
package com.renvovan.rainbowchat.logic.profile.photo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import app.profile.media.photo.PhotoPathUtils;
import app.text.TextHelper;
import app.ui.BaseAsyncTask;
import app.ui.dialog.CustomAlertDialog;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.renvovan.rainbowchat.R;
import com.selsatec.android.DataLoadableActivity;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.epc.common.util.RestHashMap;
import com.selsatec.framework.dto.DataFromServer;

/**
 * 查看个人相册中的一张大图，有管理权限时可删除它（删除后以RESULT_OK关闭）。
 * <p>
 * 启动参数："__photoOfUid__"、"__resourceId__"、"__fileName__"、"__canMgr__"。
 */
public class ViewPhotoActivity extends DataLoadableActivity
{
	private String resourceId = null;
	private String fileName = null;
	private boolean canMgr = false;

	private ImageView photoView = null;
	private Button deleteButton = null;

	/**
	 * 在服务端删除一条个人资源（1008/10/9）：按资源id删除记录，并删掉其文件。
	 *
	 * @param resType 0 照片，1 语音
	 */
	public static DataFromServer deleteBinaryRes(String resourceId, String fileName, int resType)
	{
		// Request code 1008/10/9 carries the resource id, the server file name and the type as a
		// string, for example resource_id "17", file_name "a.jpg" and res_type "0".
		return TextHelper.sendToServer(TextHelper.newDataFromClient(1008, 10, 9)
				.setNewData(new Gson().toJson(RestHashMap.create()
						.add("resource_id", resourceId)
						.add("file_name", fileName)
						.add("res_type", String.valueOf(resType)))));
	}

	/** 删除一张个人照片 */
	public static DataFromServer deleteBinaryRes_photo(String resourceId, String fileName)
	{
		return deleteBinaryRes(resourceId, fileName, 0);
	}

	/** 删除一条个人语音 */
	public static DataFromServer deleteBinaryRes_pvoice(String resourceId, String fileName)
	{
		return deleteBinaryRes(resourceId, fileName, 1);
	}

	@Override
	public void initDataFromIntent()
	{
		Intent intent = getIntent();
		this.resourceId = intent.getStringExtra("__resourceId__");
		this.fileName = intent.getStringExtra("__fileName__");
		this.canMgr = intent.getBooleanExtra("__canMgr__", false);
	}

	@Override
	public void initViews(Bundle savedInstanceState)
	{
		this.customeTitleBarResId = R.id.main_more_profile_photo_view_titleBar;
		this.setContentView(R.layout.main_more_profile_photo_view);
		this.photoView = (ImageView) findViewById(R.id.main_more_profile_photo_view_imageView);
		this.deleteButton = (Button) findViewById(R.id.main_more_profile_photo_view_deleteBtn);
		// Without manage rights the delete button is gone, so its listener can never fire.
		this.deleteButton.setVisibility(canMgr ? View.VISIBLE : View.GONE);
		this.setTitle("查看照片");

		// Only an error image is set, so the view stays blank until the photo arrives.
		Glide.with(this).load(PhotoPathUtils.buildPhotoUrl(this, fileName))
				.error(R.drawable.main_more_profile_photo_default_thumb)
				.into(photoView);
	}

	@Override
	public void initListeners()
	{
		deleteButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				CustomAlertDialog.Builder b = new CustomAlertDialog.Builder(ViewPhotoActivity.this);
				b.setTitle2(R.string.general_prompt);
				b.params.message = "确定要删除这张照片吗？";
				b.setPositiveButton(R.string.general_yes, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// doInBackground makes the delete request, and onPostExecuteImpl handles
						// its outcome afterwards.
						new BaseAsyncTask(ViewPhotoActivity.this, "删除中...")
						{
							@Override
							public Object doInBackground(Object... params)
							{
								return deleteBinaryRes_photo(resourceId, fileName);
							}

							@Override
							public void onPostExecuteImpl(Object result)
							{
								DataFromServer dfs = (DataFromServer) result;
								// A null result and a server-side failure are handled the same
								// way: the screen stays open so the user can try again.
								if(dfs == null || !dfs.isSuccess())
								{
									WidgetUtils.showShortToast(ViewPhotoActivity.this, "删除失败，请稍后再试", WidgetUtils.ToastType.WARN);
									return;
								}
								WidgetUtils.showShortToast(ViewPhotoActivity.this, "照片已删除", WidgetUtils.ToastType.OK);
								// PhotosViewActivity checks for RESULT_OK to reload its list. It
								// is set before finish so that it reaches the caller.
								setResult(RESULT_OK);
								finish();
							}
						}.execute(new String[0]);
					}
				});
				b.setNegativeButton(R.string.general_no, null);
				b.show2();
			}
		});
	}

	@Override
	public DataFromServer queryData(String... params)
	{
		// Returning null makes the base loader skip refreshToView, so the empty refreshToView
		// below is never reached from loading.
		return null;
	}

	@Override
	public void refreshToView(Object dataToView)
	{
	}
}
