/*
 * Shows one user's profile voice clips in a grid and lets the user play them. When the intent
 * grants management rights, the user can also delete clips and record new ones to upload. Loading
 * queries profile resources of type 1 for the uid taken from the intent, then parses the returned
 * JSON rows into ProfileResource objects and swaps them into the adapter as grid items. The
 * adapter binds each cell and shares one playingItem with its VoicePlayer: play() toggles that
 * reference and refreshes the adapter, so only the matching cell shows the playing animation.
 * Local files play directly, missing ones go to a VoiceUploadTask, and onDestroy releases the
 * player's presenter.
 */
package com.renvovan.rainbowchat.logic.profile.voice;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.chat.notify.ContextObserver;
import app.chat.recording.VoiceFileUtils;
import app.profile.media.voice.VoicePathUtils;
import app.profile.media.voice.VoiceUploadTask;
import app.permission.FailToastObserverAlt;
import app.permission.PermissionHelper;
import app.text.TextHelper;
import app.ui.base.Presenter;
import app.ui.BaseAsyncTask;
import app.ui.dialog.CustomAlertDialog;

import com.selsatec.android.DataLoadableActivity;
import com.selsatec.android.widget.AProgressDialog;
import com.selsatec.android.widget.SimpleGridView;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.logic.chat_root.meta.Message;
import com.renvovan.rainbowchat.logic.profile.photo.PhotosViewActivity;
import com.renvovan.rainbowchat.logic.profile.photo.ViewPhotoActivity;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * 我的语音列表界面对应的Activity。
 *
 * 本Activity中以九宫格列表的形式展示个人语音数据。
 */
public class PVoiceViewActivity extends DataLoadableActivity
{
	private static final String TAG = PVoiceViewActivity.class.getSimpleName();

	/** 格子列表的适配器对象 */
	public class VoiceGridAdapter extends SimpleGridView.GridViewAdapter
	{
		/**
		 * Built in the constructor, so each adapter owns one player; the player reads and writes
		 * this adapter's playingItem through getAdapter().
		 */
		public VoicePlayer player = null;
		/** 正在播放的条目对应的数据对象 */
		public PhotosViewActivity.ProfileResource playingItem = null;
		
		/**
		 * The player is created after super(), because the VoicePlayer constructor builds its
		 * presenter from this adapter's context.
		 */
		public VoiceGridAdapter(Activity context, int gridViewResId, int textViewId, int imageViewId)
		{
			super(context, gridViewResId, textViewId, imageViewId);
			this.player = new VoicePlayer();
		}

		/**
		 * Returns the tag of the grid item at position as a ProfileResource. It returns null when
		 * position is outside 0..size-1 (for example -1, or 3 with three items) or when the slot
		 * holds null; getView returns no view for such positions.
		 */
		public PhotosViewActivity.ProfileResource getProfileResource(int position)
		{
			if(position>=0&&position<=this.items.size()-1)
			{
				SimpleGridView.GridItem item = this.items.get(position);
				if(item != null)
				{
					return (PhotosViewActivity.ProfileResource)item.tag;
				}
			}
			return null;
		}
		
        /**
         * A cell is inflated and gets its play and delete listeners only when no recycled view is
         * passed in; each listener is also stored in its view's tag. Every call, recycled or not,
         * rebinds texts, visibility, play icon and progress bar, then points the stored listeners
         * at this position's item. This is why a recycled cell never acts on the item it showed
         * before.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) 
        {
        	// Captured before convertView is reassigned, so the listener setup further down still
        	// knows whether this view is new.
        	boolean isConvertViewNullPointer = (convertView == null);
        	
        	final PhotosViewActivity.ProfileResource item = getProfileResource(position);
			if(item == null)
				return null;
        	
        	if(isConvertViewNullPointer)
        	{
        		convertView = layoutInflater.inflate(this.itemResId, null);
        	}
        	
            // 在下面获得到的控件引用出去，便于进行数据先关方面的逻辑控制
        	ViewGroup voiceClickableMainFL = (ViewGroup) convertView.findViewById(R.id.main_more_profile_pvoice_gridview_item_voiceClickableMainFL);
            ViewGroup deleteViewLL = (ViewGroup) convertView.findViewById(R.id.main_more_profile_pvoice_gridview_item_deleteView_RL);
        	TextView titleView = (TextView) convertView.findViewById(this.textResId);// 在子类中指定一个有效的id哟
        	TextView downloadCountView = (TextView) convertView.findViewById(R.id.main_more_profile_pvoice_gridview_item_downloadCountView);
        	TextView fileSizeViewView = (TextView) convertView.findViewById(R.id.main_more_profile_pvoice_gridview_item_fileSizeHumanView);
            // 语音播放相关
        	TextView durationView = (TextView) convertView.findViewById(R.id.main_more_profile_pvoice_gridview_item_duationView);
        	ImageView playStatusImage = (ImageView) convertView.findViewById(R.id.main_more_profile_pvoice_gridview_item_playStatus_for_voice);
            final ProgressBar progressBar = (ProgressBar) convertView.findViewById(R.id.main_more_profile_pvoice_gridview_item_downloadProgress_for_voice);

            // 根据UI组件的回调所需数据来初始化它们的响应动作（本身因为是从ListView中复用的View，所以始终要将此部分的逻辑放在内存空间
            // 创建判断处内，否则多次调用会造成多次注册监听器而报错）
		    if(isConvertViewNullPointer)
            {
		    	// Keeping the listener in the tag lets later binds change its item instead of
		    	// registering another listener.
		    	final PlayClickListener pcl = new PlayClickListener();
		    	voiceClickableMainFL.setOnClickListener(pcl);
		    	voiceClickableMainFL.setTag(pcl);

		    	final DeleteClickListener dcl = new DeleteClickListener();
                deleteViewLL.setOnClickListener(dcl);
                deleteViewLL.setTag(dcl);
            }
                        
            // 根据显示权限，决定是否显示图片右上角的“删除”按钮
            if(PVoiceViewActivity.this.canMgr)
            {
            	deleteViewLL.setVisibility(View.VISIBLE);
            }
            else
            {
            	deleteViewLL.setVisibility(View.GONE);
            }

            // 将数据填充到视图中
            
            downloadCountView.setText(item.downloadCount);
            fileSizeViewView.setText(item.fileSizeHuman);
            // Duration text is whatever VoiceFileUtils.parseDurationSeconds returns for the stored
            // file name, followed by two apostrophes; for example, a result of 12 shows as 12''.
            // With a null file name the text is left as it was.
            String files = item.fileName;
            if(files != null)
            {
            	durationView.setText(VoiceFileUtils.parseDurationSeconds(files)+"''");
            }

            // 设置播放状态显示的动画ICON
            boolean isItem4Playing = this.playingItem != null
            	&& this.playingItem == item;        	
        	// 正在播放中？
        	if(isItem4Playing)
    		{
    			// Reached only when this cell's item is the very object held in playingItem
    			// (reference comparison, not equality). The drawable is cast to AnimationDrawable
    			// and started each time the cell is rebound.
    			if(R.drawable.main_more_profile_pvoice_playing_anim != 0)
    			{
    				playStatusImage.setImageResource(R.drawable.main_more_profile_pvoice_playing_anim);    		
        			// 播放这个动画进度资源
    				((AnimationDrawable)playStatusImage.getDrawable()).start(); 
    			}
    		}
        	else
    		{
    			// Every other cell gets the static icon; this also replaces an animation left on a
    			// recycled view.
    			playStatusImage.setImageResource(R.drawable.main_more_profile_pvoice_gridview_item_voice_icon);
    		}

            // 显示播放状态进度条
            switch(item.state.getStatus())
            {
            	// 没有传输
            	case 0:
            	{
            		// Status 0 hides the bar, status 1 shows it with the current progress, and 2
            		// or 3 hide it again. Any other value leaves the bar as the recycled view had
            		// it.
            		progressBar.setVisibility(View.GONE);
            		break;
            	}
            	// 正在传输
            	case 1:
            	{
            		progressBar.setVisibility(View.VISIBLE);
            		progressBar.setProgress(item.state.getProgress());
            		break;
            	}
            	// 传完成了
            	case 2:
            	// 传输因异常结束了
            	case 3:
            		progressBar.setVisibility(View.GONE);
            	break;
            }
            
            // 绑定点击“文件相关“的点击监听器使用的数据对象
            ((PlayClickListener)voiceClickableMainFL.getTag()).item = item;
            // 绑定点击“删除”按钮监听器使用的数据对象
            ((DeleteClickListener)deleteViewLL.getTag()).position = position;
            
            return convertView;
        }
        
        /**
         * After the base refresh, shows the empty-state layout and hides the grid when there are
         * zero items, and does the reverse otherwise. llNoAlarms must already be assigned when
         * this runs. The null check on onlineGridView covers calls made before that field is
         * assigned.
         */
        @Override
        public void notifyDataSetChanged() 
        {
        	super.notifyDataSetChanged();
        	
        	if(this.getCount() <= 0)
        	{	
        		llNoAlarms.setVisibility(View.VISIBLE);
        		if(onlineGridView!= null)
            	{
        			onlineGridView.setVisibility(View.GONE);
            	}
        	}
        	else
        	{	
        		llNoAlarms.setVisibility(View.GONE);
            	if(onlineGridView!= null)
            	{
            		onlineGridView.setVisibility(View.VISIBLE);
            	}
        	}
        }
        
    	/** “删除”按钮的点击事件监听器 */
    	public class DeleteClickListener implements View.OnClickListener
    	{
    		/**
    		 * Rewritten by getView on every bind, so a recycled cell's listener always targets the
    		 * cell's current position.
    		 */
    		public int position = 0;
    		
    		@Override
            public void onClick(View v)
            {
                // Captured before the dialog opens, so the id and file name sent to the server
                // belong to the tapped cell even if the list changes meanwhile.
                final PhotosViewActivity.ProfileResource item = VoiceGridAdapter.this.getProfileResource(position);
                final SimpleGridView.GridItem gridItem = VoiceGridAdapter.this.items.get(position);

        		// Nothing is deleted until the user confirms; the negative button has no listener
        		// and only closes the dialog.
        		CustomAlertDialog.Builder b = new CustomAlertDialog.Builder(VoiceGridAdapter.this.context);
        		b.setTitle2(R.string.general_prompt);
        		b.params.message = PVoiceViewActivity.this.$$(R.string.main_more_profile_pvoice_viewall_deletehint);
        		b.setPositiveButton(R.string.general_yes, new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) 
					{
						// Runs the server delete in the background behind a progress message. A
						// null or unsuccessful DataFromServer shows a warning toast and leaves the
						// grid untouched.
						new BaseAsyncTask(VoiceGridAdapter.this.context,
								PVoiceViewActivity.this.$$(R.string.main_more_profile_pvoice_viewall_deleting))
						{
							@Override
							public Object doInBackground(Object... params)
							{
								return ViewPhotoActivity.deleteBinaryRes_pvoice(item.id, item.fileName);
							}

        					@Override
        					public void onPostExecuteImpl(Object result)
        					{
        						DataFromServer dfs = (DataFromServer) result;
        						if(dfs == null || !dfs.isSuccess())
        						{
        							WidgetUtils.showShortToast(VoiceGridAdapter.this.context, "删除失败，请稍后再试", WidgetUtils.ToastType.WARN);
        							return;
        						}
        						// Removes the cell that was tapped, wherever it now stands.
        						VoiceGridAdapter.this.items.remove(gridItem);
	        					// Refreshing here also brings up the empty-state view when the
	        					// last clip has been removed.
	        					VoiceGridAdapter.this.notifyDataSetChanged();
        					}
						}.execute(new String[0]);
					}});
        		b.setNegativeButton(VoiceGridAdapter.this.context.getString(R.string.general_no)
        				, null);
        		b.show();
            }
    	}

    	/** “播放语音”按钮的点击事件监听器 */
    	public class PlayClickListener implements View.OnClickListener
    	{
    		/**
    		 * Set by getView on each bind; it stays null until the first bind.
    		 */
    		public PhotosViewActivity.ProfileResource item = null;
    		
    		@Override
            public void onClick(View v)
            {
    			// Tapping the cell that is already playing stops it; tapping any other cell
    			// switches playback to that cell.
    			player.play(item);
            }
    	}


    	/**
    	 * 语音文件播放辅助工具类。
    	 * 
    	 */
    	public class VoicePlayer
    	{
    		/** 语音播放界面展现器 */
    		public Presenter presenter = null;
    		
    		/**
    		 * The presenter's observer calls reset(true). So whenever the ContextObserver
    		 * notifies, the playing mark is cleared and every cell is redrawn to the static icon.
    		 */
    		public VoicePlayer()
    		{
    			// 初始化媒体播放界面展现器。
    			ContextObserver playerPresenter = new ContextObserver(VoiceGridAdapter.this.context, true);
    			this.presenter = playerPresenter;
    			playerPresenter.observer = new Observer() {
    				@Override
    				public void update(Observable ob, Object arg)
    				{
    					reset(true);
    				}};
    		}

        	/**
        	 * 强制停止播放、重置所有播放资源占用情况及播放状态视图对象。
        	 * <p>
        	 * 调用本方法后，用户必须重新进行播放操作。
        	 * 
        	 * @param forceRefreshView true表示会同时刷新整个Grid视图对象，否则不刷新
        	 */
        	public void reset(boolean forceRefreshView)
        	{
        		// 清除播放状态时各条目的播放状态标识
            	getAdapter().playingItem = null;

        		// 是否在重置后立即刷新视图（仅在需要立即重置视图时为true，即刷新一个正在播放条目的View的同时也刷新其它所有View，以便
        		// 重置其它View的播放状态）
        		if(forceRefreshView)
        			getAdapter().notifyDataSetChanged();
        	}
    		
    	    /**
    	     * Toggle rule: if item is the same object as playingItem, the mark is cleared, the
    	     * grid redrawn and the presenter stopped; any exception from stop is only logged.
    	     * Otherwise item becomes playingItem and the grid is redrawn. Next, the file is looked
    	     * up in the voice directory: a local copy is played through the presenter, and a
    	     * missing one starts a VoiceUploadTask. The mark survives only a successful local
    	     * play. A null file name, a play exception or the download branch all end in
    	     * reset(true), so no cell stays marked while a download runs.
    	     */
    	    public void play(PhotosViewActivity.ProfileResource item)
    	    {
    	    	// 如果当前正在播放的条目和被点击要播放的条目是同一个，则视为本操作是“停止播放”的操作
           	    if(getAdapter().playingItem != null
           	    		&& getAdapter().playingItem == item)
           	    {
           	    	// 清除正在播放的条目标识
           	    	getAdapter().playingItem = null;
           	    	// The redraw happens before stop(), so the icon returns to static even when
           	    	// stopping throws.
           	    	getAdapter().notifyDataSetChanged();

           	    	try 
           	    	{
           	    		// 停止播放
           	    		this.presenter.stop();
           	    	} 
           	    	catch (Exception e) 
           	    	{
           	    		Log.w(PVoiceViewActivity.TAG, e);
           	    	}
           	    	
           	    	return;
           	    }
           	    
           	    // 修改正在播放的条目引用
           	    getAdapter().playingItem = item;
           	    // 同时刷新界面展现
           		getAdapter().notifyDataSetChanged();
    	    	
    	    	// Becomes true only after presenter.play returns without an exception.
    	    	boolean isPlayFromDownloaded = false;
    	    	
    	    	if(getAdapter().playingItem != null)
    	    	{
    	    		String files4Play = item.fileName;
        	    	if(files4Play != null)
        	    	{
        	    		// The local path is the voice directory with a trailing slash followed by
        	    		// the file name the server reported.
        	    		String relFile = VoicePathUtils.getVoiceDirWithSlash(VoiceGridAdapter.this.context)+files4Play;
    					if(TextHelper.fileExists(relFile))
    					{
    						// 本地已有此语音文件，直接播放（不需后台下载）
    						try
    						{
    							this.presenter.play(relFile);
    							isPlayFromDownloaded = true;
    						}
    						catch (Exception e) 
    						{
    							WidgetUtils.showShortToast(VoiceGridAdapter.this.context
    									, VoiceGridAdapter.this.context.getString(R.string.chat_playvoice_play_faild)
    									, WidgetUtils.ToastType.WARN);
    						}
    					}
    					else
    					{
    						// The task receives this player, the activity, a query URL, the voice
    						// directory and the item. The URL holds action pvoice_d,
    						// rosterElement's user_uid and the file name, and is null when
    						// rosterElement is null.
    						AsyncTask vut = new VoiceUploadTask(
    								this
    								, (Activity)VoiceGridAdapter.this.context
    								, (IMApplication.getInstance(VoiceGridAdapter.this.context).getIMClientManager().rosterElement != null) ? IMApplication.BBONERAY_DOWNLOAD_CONTROLLER_URL_ROOT+"?"
    										+ "action=pvoice_d"
    										+ "&user_uid="+IMApplication.getInstance(VoiceGridAdapter.this.context).getIMClientManager().rosterElement.getUser_uid()
    										+ "&file_name="+files4Play
    									: null
    									, VoicePathUtils.getVoiceDir(VoiceGridAdapter.this.context), item);
    						vut.execute();
    					}
        	    	}
    	    	}
    	    	
    	    	if(!isPlayFromDownloaded)
    	    	{
    	    		reset(true);
    	    	}
    	    }
    	    
    	    /**
    	     * Gives the player access to the enclosing adapter's shared playingItem and its
    	     * refresh.
    	     */
    	    public VoiceGridAdapter getAdapter()
    	    {
    	    	return VoiceGridAdapter.this;
    	    }
    	}
	}

	
	/** 要进行“我的语音”的会员uid */
	private String voiceOfUid = null;
	/** 当前登录用户，是否有权限操作本页面（删除、上传等） */
	private boolean canMgr = false;
	
	/**
	 * Empty-state view that VoiceGridAdapter.notifyDataSetChanged toggles against the grid.
	 */
	private LinearLayout llNoAlarms = null;
	/** 语音列表的GridView对象 */
	private SimpleGridView onlineGridView = null;
	
	/** 上传语音弹窗对象 */
	private UploadPVoiceDialog sendVoiceDialog = null;

	/** 语音上传请求过程中的进度提示框对象 */
	private AProgressDialog uploadingPd = null;
	
	/**
	 * Reads the uid under the key __photoOfUid__ and the management flag, which defaults to false.
	 * Both pass unchanged through a temporary list. A missing uid leaves voiceOfUid null, and
	 * queryData passes it on as is.
	 */
	@Override
	public void initDataFromIntent()
	{
		Intent intent = getIntent();

		ArrayList<Object> otherObjs = new ArrayList<Object>();
		otherObjs.add(intent.getStringExtra("__photoOfUid__"));
		otherObjs.add(intent.getBooleanExtra("__canMgr__", false));
		
		this.voiceOfUid = (String)otherObjs.get(0);
		this.canMgr = (Boolean)otherObjs.get(1);
	}

	/**
	 * llNoAlarms is looked up before the grid is built, because createAdapter already calls the
	 * adapter's notifyDataSetChanged, which uses it. The grid starts with an empty list and is
	 * filled later by refreshToView.
	 */
	@Override
	public void initViews(Bundle savedInstanceState)
	{
		this.customeTitleBarResId = R.id.main_more_profile_pvoice_gridview_list_titleBar;
		this.setContentView(R.layout.main_more_profile_pvoice_gridview_list);
		
		// 数据为空时显示的视图
		this.llNoAlarms = (LinearLayout) findViewById(R.id.main_more_profile_pvoice_gridview_list_noAlarmsLL);

        // 创建新版在线上的GridView并绑定相应数据
        onlineGridView = this.createGridViewObjForOnline(this, this.getOnlineGridViewListDatas(this));
        ((ViewGroup)findViewById(R.id.main_more_profile_pvoice_gridview_list_contentLL)).addView(onlineGridView);

        // 即将上传的进度提示框
        this.uploadingPd = new AProgressDialog(this
        		, this.$$(R.string.main_more_profile_pvoice_viewall_uploading));
		
		// 根据权限，决定UI控制元素的显示
        if(this.canMgr)
        {
        	// Managers get the visible add button with its icon and the title for their own
        	// voices; everyone else gets a hidden button and the title for someone else's voices.
        	this.getCustomeTitleBar().getRightGeneralButton().setVisibility(View.VISIBLE);
        	this.getCustomeTitleBar().getRightGeneralButton().setBackgroundResource(R.drawable.main_more_profile_voice_add_btn);
        	
            this.setTitle(this.$$(R.string.main_more_profile_pvoice_viewall_forme_title));
        }
        else
        {
        	this.getCustomeTitleBar().getRightGeneralButton().setVisibility(View.GONE);

            this.setTitle(this.$$(R.string.main_more_profile_pvoice_viewall_forother_title));
        }
        
        // With the initial empty list, this refresh shows the empty-state view until data is
        // loaded.
        this.onlineGridView.getGridViewAdapter().notifyDataSetChanged();
	}

	/**
	 * Tapping the add button first requests RECORD_AUDIO. Once the permission callback fires, the
	 * recording dialog is created on first use, reused afterwards and shown. The recorded file
	 * path it reports goes to uploadNewVoice, and a refusal is passed to FailToastObserverAlt.
	 */
	@Override
	public void initListeners()
	{
		// “上传语音”按钮
		this.getCustomeTitleBar().getRightGeneralButton().setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(final View v)
			{
				PermissionHelper.requestPermissions(PVoiceViewActivity.this
						, new Observer() {
							@Override
							public void update(Observable o, Object arg) {
								if(sendVoiceDialog == null) {
									sendVoiceDialog = new UploadPVoiceDialog(PVoiceViewActivity.this) {
										@Override
										public void processUploadVoice(String amrfile)
										{
											uploadNewVoice(amrfile);
										}
									};
								}
								sendVoiceDialog.show();
							}
						}
						, new FailToastObserverAlt(PVoiceViewActivity.this)
						, true
						, new String[]{Manifest.permission.RECORD_AUDIO});
			}
		});
	}

	/**
	 * Passes the recorded file to VoiceFileUtils.sendVoice, which reports back through three
	 * callbacks. processing shows the progress dialog. processOk dismisses it, shows a success
	 * toast and calls loadData to reload the grid from the server. processFaild dismisses it and
	 * warns.
	 */
	private void uploadNewVoice(String amrfile) {
		// 点击上传音频按钮，执行上传操作
		VoiceFileUtils.sendVoice(PVoiceViewActivity.this, amrfile, new Message.SendStatusSecondaryResult() {
			@Override
			public void processOk() {
				// The isShowing check lets an end callback run safely even if processing never
				// showed the dialog.
				if (uploadingPd.isShowing())
					uploadingPd.dismiss();
				WidgetUtils.showShortToast(PVoiceViewActivity.this
						, PVoiceViewActivity.this.$$(R.string.main_more_profile_pvoice_viewall_uploadok)
						, WidgetUtils.ToastType.OK);

				// 上传成功了，就再刷新列表
				loadData();
			}

			@Override
			public void processing() {
				// 显示“上传中...”的ProgressDialog
				uploadingPd.show();
			}

			@Override
			public void processFaild() {
				if (uploadingPd.isShowing())
					uploadingPd.dismiss();
				WidgetUtils.showShortToast(PVoiceViewActivity.this
						, PVoiceViewActivity.this.$$(R.string.main_more_profile_pvoice_viewall_uploadfaild)
						, WidgetUtils.ToastType.WARN);
			}
		}, true);
	}

	/**
	 * Returns RESULT_OK with __current_count_ set to the number of items now in the grid, so the
	 * caller sees any deletions made here. The result is set before super.finish() so it is
	 * delivered.
	 */
	@Override
	public void finish()
	{
		// 本Activity销毁时要返回的结果
		Bundle result = new Bundle();
		// 原列表中已加载的条数
		result.putInt("__current_count_", this.onlineGridView.getGridViewAdapter().items.size());
		
		// 创建intent对象
		Intent resultData = new Intent();
		// 把结果参数打进intent对象
		resultData.putExtras(result);
		// 本Activity关闭时要返回的数据、
		// 参数1 = 处理结果：比如可以是RESULT_OK/RESULT_CANCEL，但更多的时候是应用自已提义的结果码
		// 参数2 = 结果值：此参数通过上一行代码被正式封装到intent对象中了
		setResult(RESULT_OK, resultData);
		
		super.finish();
	}
	
	/**
	 * Releases the player's presenter so playback does not outlive the screen. It then dismisses
	 * the recording dialog, whose dismiss also stops recording, before the base teardown.
	 */
	@Override
	public void onDestroy()
	{
		if(this.onlineGridView.getGridViewAdapter() != null)
		{
    		// 销毁时确保已经停止播放了
    		((VoiceGridAdapter)this.onlineGridView.getGridViewAdapter())
    			.player.presenter.release();
		}
		
		// 关闭发送语音弹出窗口
		if(this.sendVoiceDialog != null)
			this.sendVoiceDialog.dismiss();
		
		super.onDestroy();
	}
	
	/**
	 * The dialog is hidden rather than dismissed, so it stays available for reuse; its hide also
	 * stops recording.
	 */
	@Override
	public void onPause()
	{
		super.onPause();
		
		// 关闭发送语音弹出窗口
		if(this.sendVoiceDialog != null)
			this.sendVoiceDialog.hide();
	}

	/**
	 * The grid starts empty; the server data is put in place later by refreshToView.
	 */
	private ArrayList<SimpleGridView.GridItem> getOnlineGridViewListDatas(Activity context)
	{
		ArrayList<SimpleGridView.GridItem> items = new ArrayList<SimpleGridView.GridItem>();
		return items;
	}

	/**
	 * Wraps rd in an ItemCallback whose action does nothing; play and delete taps are handled by
	 * the listeners bound in getView.
	 */
	private SimpleGridView.ItemCallback createOnlineSenceAction(final Context context, final Object rd)
	{
		SimpleGridView.ItemCallback c = new SimpleGridView.ItemCallback(rd)
		{
			@Override
			public void onAction(Object rd)
			{
			}
		};
		return c;
	}
	
	/**
	 * Overrides createAdapter so the grid uses VoiceGridAdapter. The adapter is handed the initial
	 * items and refreshed before it is returned.
	 */
	private SimpleGridView createGridViewObjForOnline(Activity context, ArrayList<SimpleGridView.GridItem> gi)
	{
		SimpleGridView gv = new SimpleGridView(context
				, R.layout.main_more_profile_pvoice_gridview
				, R.id.main_more_profile_pvoice_gridview_id
				, R.layout.main_more_profile_pvoice_gridview_item
				, R.id.main_more_profile_pvoice_gridview_item_textView
				, R.id.main_more_profile_pvoice_gridview_item_imageView
				, gi)
		{
			@Override
			public SimpleGridView.GridViewAdapter createAdapter(Activity context
				, int gridViewId, int itemLayoutId, int textViewId, ArrayList<SimpleGridView.GridItem> items)
			{
				SimpleGridView.GridViewAdapter adapter = new VoiceGridAdapter(context
						, gridViewId, itemLayoutId, textViewId);
				adapter.items = items;
				adapter.notifyDataSetChanged();
				return adapter;
			}
		};
		return gv;
	}

	
	// ---------------------------------------------- 数据加载部分（START）

	@Override
	public DataFromServer queryData(String... params)
	{
		// Resource type 1 here must match the type passed to parseProfileResourceToIdentDTO in
		// refreshToView.
		DataFromServer dfs = PhotosViewActivity.queryProfileResource(this.voiceOfUid, 1);
		return dfs;
	}

	/**
	 * Expects result to be a JSON string holding an array of arrays. Each inner row is parsed into
	 * a ProfileResource and becomes one grid item, in server order. The adapter's list is replaced
	 * wholesale, so the new objects no longer match an older playingItem by reference. A null
	 * result only logs a warning and keeps the current grid.
	 */
	@Override
	public void refreshToView(Object result)
	{
		if(result != null)
        {
        	Vector<Vector> datasFromServer = (new Gson()).fromJson((String)result
           			, new TypeToken<Vector<Vector>>() {}.getType());

			ArrayList<SimpleGridView.GridItem> gi = new ArrayList<SimpleGridView.GridItem>();
			for(Vector e : datasFromServer)
    		{
        		PhotosViewActivity.ProfileResource rd = PhotosViewActivity.parseProfileResourceToIdentDTO(e
        				, this.voiceOfUid, 1);
	        	gi.add(new SimpleGridView.GridItem(createOnlineSenceAction(this, rd), "", null));
    		}
    		SimpleGridView.GridViewAdapter adapter = this.onlineGridView.getGridViewAdapter();
    		adapter.items = gi;
    		adapter.notifyDataSetChanged();

    		this.onlineGridView.getGridViewAdapter().notifyDataSetChanged();
        }
        else
        {
            // 服务端没有该用户相关的数据，则返回个null
            Log.w(PVoiceViewActivity.class.getSimpleName(), "result==null!!");
        }
	}
	
	// ---------------------------------------------- 数据加载部分（END）
	
}
