/*
 * Shows the logged-in user's own profile and lets them edit nickname, gender, password, what's up
 * and description, and open their photo and voice screens. initViews binds the widgets and takes
 * currentUser from the IM client manager's roster element. It then fills the fields, the "new"
 * flags, the photo and voice counts and the avatar. initListeners wires each entry to a dialog
 * whose save button starts a UserInfoUpdateTask with an IS_CHANGE_* code followed by that type's
 * arguments. The task's result updates currentUser and redraws through refreshDatas.
 * onActivityResult takes the new counts from the photo and voice screens and forwards every other
 * request code to profilePhotoWrapper.
 */
package com.renvovan.rainbowchat.logic.more;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.util3.StringUtils;
import app.ui.BaseAsyncTask;
import app.ui.dialog.CustomAlertDialog;
import com.chat.app.logic.avatar.view.AvatarViewer;
import app.avatar.AvatarLoader;
import lib.app.chat.logic.profile.avatar.ProfilePhotoWrapper;
import app.profile.media.LoadResTypeTask;
import app.util2.PrefsUtils;
import app.text.TextHelper;
import personal.enterprise.api.ViewModelFactories;

import com.selsatec.android.DataLoadableActivity;
import com.selsatec.epc.common.util.RestHashMap;
import com.selsatec.framework.dto.DataFromClient;
import com.selsatec.framework.dto.DataFromServer;
import com.google.gson.Gson;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.profile.photo.PhotosViewActivity;
import com.renvovan.rainbowchat.logic.profile.voice.PVoiceViewActivity;

import java.lang.reflect.Field;

/**
 * 用户个人资料查看(同时也是用户自身的个性设置界面).
 * <br>
 *
 */
public class UserActivity extends DataLoadableActivity
{
	private static final String TAG = UserActivity.class.getSimpleName();
	// 个性设置修改用的几个常量
	private static final int IS_CHANGE_BASE_INFO = 0;
	/**
	 * These codes go first in a UserInfoUpdateTask's arguments and pick the branch in both
	 * doInBackground and onPostExecuteImpl. The rest differ by type: base info (0) takes nickname,
	 * sex and uid; password (1) takes old password, new password and uid; what's up (2) and other
	 * caption (3) take the text and uid.
	 */
	private static final int IS_CHANGE_PASSWORD = 1;
	private static final int IS_CHANGE_WHATSUP = 2;
	private static final int IS_CHANGE_OTHERCAPTION = 3;

	/** 界面控件：用户名 */
	private TextView nameTextView = null;
	/** 界面控件：uid */
	private TextView uidTextView = null;
	/** 界面控件：email */
	private TextView emailTextView = null;
	/** 界面控件：性别 */
	private TextView sexTextView = null;
	/** 界面控件：修改密码按钮 */
	private Button changePswBtn = null;
	/** 界面控件：what's up */
	private TextView whatsupTextView = null;
	/** 界面控件：other caption */
	private TextView othercaptionTextView = null;
	/**
	 * Count labels for the photo and voice entries; each is hidden whenever its count is zero or
	 * less.
	 */
	private TextView viewPhotosCount = null;
	private TextView viewPVoiceCount = null;

	/** 当前登录用户自身的个人信息 */
	private RosterElementEntity currentUser = null;
	
	/**
	 * Preference keys for the "new" flags. refreshNewFlags reads them with a default of true, so a
	 * flag shows until the matching entry is first clicked and sets the key to false.
	 */
	public static final String SHARED_PREFERENCES_KEY_MY$PROFILE_PHOTO_NEW = "__my_profile_photo_new__";
	public static final  String SHARED_PREFERENCES_KEY_MY$PROFILE_VOICE_NEW = "__my_profile_voice_new__";
	/**
	 * Request codes for startActivityForResult. 01 and 02 are octal literals equal to 1 and 2.
	 * onActivityResult handles these two itself and forwards any other code to
	 * profilePhotoWrapper.
	 */
	public static final int RESULT_CODE_FOR_UPLOAD_PHOTOS = 01;
	public static final int RESULT_CODE_FOR_UPLOAD_PVOICES = 02;
	
	/** 用户头像显示控件 */
    private ImageView viewAvatar = null;

    /** 各个性设置项的入口按钮 */
    private Button nickNameLinerLayout,sexLinerLayout,whatsupLinerLayout,
    othercaptionLinerLayout,profilePhotoLinerLayout,profileVoiceLinerLayout;
    
    /** 用户头像变更 */
    private ProfilePhotoWrapper profilePhotoWrapper = null;
    


	@Override
	public void initViews(Bundle savedInstanceState)
	{
		this.customeTitleBarResId = R.id.user_info_title_bar;

		this.setContentView(R.layout.user_info);

		// 取到相应的界面控件句柄
		nameTextView = (TextView)findViewById(R.id.user_info_name_text);
		uidTextView = (TextView)findViewById(R.id.user_info_uid_text);
		emailTextView = (TextView)findViewById(R.id.user_info_email_text);
		sexTextView = (TextView)findViewById(R.id.user_info_sex_text);
		changePswBtn = (Button)findViewById(R.id.user_info_update_psw_btn);
		whatsupTextView = (TextView)findViewById(R.id.user_info_update_whatsup_text);
		othercaptionTextView = (TextView)findViewById(R.id.user_info_update_othercaption_text);
		viewPhotosCount = (TextView)findViewById(R.id.user_info_photos_count);
		viewPVoiceCount = (TextView)findViewById(R.id.user_info_voices_count);
		viewAvatar = (ImageView)findViewById(R.id.main_more_settings_avatarView);
		
		nickNameLinerLayout = (Button)findViewById(R.id.user_info_nick_nameBtn);
		sexLinerLayout = (Button)findViewById(R.id.user_info_sexBtn);
		whatsupLinerLayout = (Button)findViewById(R.id.user_info_what_s_up_btn);
		othercaptionLinerLayout = (Button)findViewById(R.id.user_info_other_captionBtn);
		profilePhotoLinerLayout = (Button)findViewById(R.id.user_info_photosBtn);
		profileVoiceLinerLayout = (Button)findViewById(R.id.user_info_profilevoicesBtn);

		this.setTitle(R.string.user_info_title);

		// The base class's own loading is turned off; the shown data comes from the in-memory
		// roster element, and queryData returns null.
		this.setLoadDataOnCreate(false);
		
		
		// This is the client manager's own roster object, not a copy, so the setters in
		// onPostExecuteImpl change the profile the rest of the app reads as well.
		this.currentUser = IMApplication.getInstance(UserActivity.this).getIMClientManager().rosterElement;

		// 刷新界面
		this.refreshNewFlags();
		// refreshDatas also starts the background count query when currentUser is non-null.
		this.refreshDatas();

		// changeAvatar
		profilePhotoWrapper = new ProfilePhotoWrapper(this,  findViewById(R.id.user_info_MainLL));
		this.loadAvatar();

	}
	
    /**
     * 根据本地保存的标志显示或隐藏个人照片和个人语音入口上的"新"标志.
     */
	private void refreshNewFlags()
	{
		// A flag view is visible only while its preference reads true, which is also its default
		// when the key was never written.
		View viewNewFlagPhotos = this.findViewById(R.id.user_info_photos_viewNewFlag);
		View viewNewFlagVoices = this.findViewById(R.id.user_info_voices_viewNewFlag);
		
		// new!
		if(PrefsUtils.getBoolean2(this, SHARED_PREFERENCES_KEY_MY$PROFILE_PHOTO_NEW, true))
    		viewNewFlagPhotos.setVisibility(View.VISIBLE);
    	// old~!
    	else
    		viewNewFlagPhotos.setVisibility(View.GONE);
		
		// new!
		if(PrefsUtils.getBoolean2(this, SHARED_PREFERENCES_KEY_MY$PROFILE_VOICE_NEW, true))
			viewNewFlagVoices.setVisibility(View.VISIBLE);
    	// old~!
    	else
    		viewNewFlagVoices.setVisibility(View.GONE);
	}

	@Override
	public void initListeners()
	{
		// 点击用户头像时要执行的方法
		viewAvatar.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The click reads the roster element again instead of using currentUser; with no
				// logged-in user nothing is shown.
				RosterElementEntity u = IMApplication.getInstance(UserActivity.this).
						getIMClientManager().rosterElement;
				if(u != null)
				{
					AvatarViewer.showAvatar(UserActivity.this, u.getUser_uid(), null);
				}
			}
		});

		// 修改昵称的事件监听器
		nickNameLinerLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
        		LayoutInflater inflater = getLayoutInflater();  
        		
        		View modifyLayout = inflater.inflate(R.layout.user_info_update_user_nickname, 
        				(LinearLayout)findViewById(R.id.user_info_update_user_nickname_LL));
        		
        		final EditText nicknameEdit = (EditText)modifyLayout.findViewById(R.id.user_info_update_user_nicknameView);
        		// The dialog opens prefilled with the current nickname, or empty when there is no
        		// user.
        		nicknameEdit.setText(currentUser == null ? "":currentUser.getNickname());
        		
        		CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(UserActivity.this);
				builder.params.title = $$(R.string.user_info_update_nick_name_title);
				builder.params.iconId = R.drawable.user_info_edit_icon_nick;
				builder.params.view = modifyLayout;
				builder.setPositiveButtonText($$(R.string.general_save), new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// Input that is blank after trimming only shows a toast. Otherwise a
						// request is sent only when the trimmed text differs from the stored
						// nickname, and the untrimmed text is what gets sent. Example: stored
						// "Ann" and input " Ann " sends nothing. The current sex and uid go along
						// because the base-info update carries both fields.
						if (!StringUtils.isEmptyTrimmed(nicknameEdit.getText().toString()))
						{
							if(!currentUser.getNickname().equals(nicknameEdit.getText().toString().trim()))
								new UserInfoUpdateTask().execute(IS_CHANGE_BASE_INFO, nicknameEdit.getText().toString(), currentUser.getUser_sex(),currentUser.getUser_uid());
						}
						else
						{
							Toast.makeText(UserActivity.this, R.string.user_info_update_nick_name_validate, Toast.LENGTH_LONG).show();
						}
					}
				});
				builder.setNegativeButtonText($$(R.string.general_cancel), null);
				builder.show2();
			}
		});

		// 修改性别的事件监听器
		sexLinerLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
        		LayoutInflater inflater = getLayoutInflater();  
        		
        		View genderLayout = inflater.inflate(
        				R.layout.user_info_update_gender, (RadioGroup)findViewById(R.id.user_info_update_gender_radio_group));
        		
        		final RadioButton maleButton = (RadioButton)genderLayout.findViewById(R.id.user_info_update_gender_male);
        		final RadioButton femaleButton = (RadioButton)genderLayout.findViewById(R.id.user_info_update_gender_female);
        		// Male is preselected only for a male user; any other case, including a null
        		// currentUser, preselects female.
        		if(currentUser != null && currentUser.isMan())
				{
        			maleButton.setChecked(true);
				}
        		else
        		{
        			femaleButton.setChecked(true);
        		}
        		
        		CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(UserActivity.this);
				builder.params.title = $$(R.string.user_info_update_gender_title);
				builder.params.iconId = R.drawable.user_info_edit_icon_sex;
				builder.params.view = genderLayout;
				builder.setPositiveButtonText($$(R.string.general_save), new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						if(!currentUser.isMan() || !maleButton.isChecked())
							new UserInfoUpdateTask().execute(IS_CHANGE_BASE_INFO, currentUser.getNickname(), maleButton.isChecked() ? "1" : "0", currentUser.getUser_uid());
					}
					
				});
				builder.setNegativeButtonText(UserActivity.this.$$(R.string.general_cancel), null);
				builder.show2();
			}
		});

		// 修改密码的事件监听器
		changePswBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
        		LayoutInflater inflater = getLayoutInflater();  
        		
        		View modifyLayout = inflater.inflate(
        				R.layout.user_info_update_user_psw
        				, (LinearLayout)findViewById(R.id.user_info_update_user_psw_LL));
        		
        		final EditText oldPswEdit = (EditText)modifyLayout.findViewById(R.id.user_info_update_user_psw_old_psw);
        		final EditText newPswEdit = (EditText)modifyLayout.findViewById(R.id.user_info_update_user_psw_new_psw);
        		final EditText repeatPswEdit = (EditText)modifyLayout.findViewById(R.id.user_info_update_user_psw_repeat_new_psw);
        		// The three password fields start empty every time the dialog opens.
        		oldPswEdit.setText("");
        		newPswEdit.setText("");
        		repeatPswEdit.setText("");
        		
        		CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(UserActivity.this);
				builder.params.title = $$(R.string.user_info_update_psw_title);
				builder.params.iconId = R.drawable.user_info_edit_icon_changepsw;
				builder.params.view = modifyLayout;
				builder.setPositiveButtonText($$(R.string.general_save), new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// When validation fails, checkPasswordValide has already set the field
						// error, and the dialog is kept open so the user can correct the input.
						boolean b = checkPasswordValide(oldPswEdit, newPswEdit, repeatPswEdit);
						if(b)
						{
							String newPsw = String.valueOf(newPswEdit.getText());
							String oldPsw = String.valueOf(oldPswEdit.getText());
							new UserInfoUpdateTask().execute(IS_CHANGE_PASSWORD,oldPsw,newPsw,currentUser.getUser_uid());
							// Closing is re-enabled before the dialog's own dismiss runs, so a
							// save that passes also closes it after an earlier failed attempt.
							allowCloseDialog(dialog, true);
						}
						else
						{
							allowCloseDialog(dialog, false);
						}
					}
				});
				builder.setNegativeButtonText(UserActivity.this.$$(R.string.general_cancel), new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// Cancel must restore closability too; after a failed save the dialog
						// would otherwise stay on screen.
						allowCloseDialog(dialog, true);
				}
				});
				builder.show2();
			}
		});

		// 修改what's up的事件监听器
		whatsupLinerLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
        		LayoutInflater inflater = getLayoutInflater();  
        		
        		View modifyLayout = inflater.inflate(R.layout.user_info_update_whatsup
        				, (LinearLayout)findViewById(R.id.user_info_update_what_s_up_LL));
        		final EditText whatsupEdit = (EditText)modifyLayout.findViewById(R.id.user_info_update_whatsupView);
        		whatsupEdit.setText(currentUser == null?"":currentUser.getWhatsUp());

        		CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(UserActivity.this);
				builder.params.title = $$(R.string.user_info_what_s_up);
				builder.params.view = modifyLayout;
				builder.params.iconId = R.drawable.user_info_edit_icon_whatsup;
				builder.setPositiveButtonText($$(R.string.general_save), new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// A request is sent only when the stored value (null read as empty) differs
						// from the trimmed input.
						if(!(currentUser.getWhatsUp()==null ? "" : currentUser.getWhatsUp()).equals(whatsupEdit.getText().toString().trim()))
							new UserInfoUpdateTask().execute(IS_CHANGE_WHATSUP, whatsupEdit.getText().toString(),currentUser.getUser_uid());
					}
					
				});
				builder.setNegativeButtonText($$(R.string.general_cancel), null);
				builder.show2();
			}
		});

		// 修改other caption的事件监听器
		othercaptionLinerLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
        		LayoutInflater inflater = getLayoutInflater();  
        		
        		View modifyLayout = inflater.inflate(R.layout.user_info_update_othercaption
        				, (LinearLayout)findViewById(R.id.user_info_update_othercaption_LL));
        		final EditText captionEdit = (EditText)modifyLayout.findViewById(R.id.user_info_update_othercaptionView);
        		captionEdit.setText(currentUser == null?"":currentUser.getUserDesc());

        		CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(UserActivity.this);
				builder.params.title = $$(R.string.user_info_other_caption);
				builder.params.iconId = R.drawable.user_info_edit_icon_othercaption;
				builder.params.view = modifyLayout;
				builder.setPositiveButtonText($$(R.string.general_save), new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// Same rule as what's up: the stored description (null read as empty) must
						// differ from the trimmed input.
						if(!(currentUser.getUserDesc() == null ? "" : currentUser.getUserDesc()).equals(captionEdit.getText().toString().trim()))
							new UserInfoUpdateTask().execute(IS_CHANGE_OTHERCAPTION, captionEdit.getText().toString(),currentUser.getUser_uid());
					}
					
				});
				builder.setNegativeButtonText($$(R.string.general_cancel), null);
				builder.show2();
			}
		});

		// 点击用户照片事件监听器
		profilePhotoLinerLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The uid is passed under "__photoOfUid__", and "__canMgr__" true opens the screen
				// in management mode.
				if(currentUser != null)
				{
					String uid = currentUser.getUser_uid();
					
					Intent photosViewActivity = new Intent(UserActivity.this, PhotosViewActivity.class);
					photosViewActivity.putExtra("__photoOfUid__", uid);
					photosViewActivity.putExtra("__canMgr__", true);
					UserActivity.this.startActivityForResult(photosViewActivity, RESULT_CODE_FOR_UPLOAD_PHOTOS);
				}
				
				// 清除个人相册的新照片标志
				PrefsUtils.putBoolean(UserActivity.this, UserActivity.SHARED_PREFERENCES_KEY_MY$PROFILE_PHOTO_NEW, false);
				// 新标志刷新
				refreshNewFlags();
			}
		});
		
		// 点击用户语音事件监听器
		profileVoiceLinerLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(currentUser != null)
				{
					String uid = currentUser.getUser_uid();
					
					Intent pVoiceViewActivity = new Intent(UserActivity.this, PVoiceViewActivity.class);
					// The voice screen receives the uid under the same "__photoOfUid__" key as the
					// photo screen.
					pVoiceViewActivity.putExtra("__photoOfUid__", uid);
					pVoiceViewActivity.putExtra("__canMgr__", true);
					UserActivity.this.startActivityForResult(pVoiceViewActivity, RESULT_CODE_FOR_UPLOAD_PVOICES);
				}
				
				// 清除个人语音的新语音标志
				PrefsUtils.putBoolean(UserActivity.this, UserActivity.SHARED_PREFERENCES_KEY_MY$PROFILE_VOICE_NEW, false);
				// 新标志刷新
				refreshNewFlags();
			}
		});

		// The base class's listeners are registered after this screen's own.
		super.initListeners();
	}

	@Override
	public DataFromServer queryData(String... params)
	{
		return null;
	}

	@Override
	public void refreshToView(Object o)
	{
		// nop
	}

	/**
	 * Fills the text views from currentUser. An empty what's up or description shows its hint text
	 * instead. With a null user every view keeps its layout default and no counts are requested.
	 */
	private void refreshDatas()
	{
		Log.e(TAG, TextHelper.newBuilder("----> u=").append(this.currentUser).
				toString());
		
		if (this.currentUser != null)
		{
			Log.e(TAG, "----> u is not null");

			nameTextView.setText(this.currentUser.getNickname());
			uidTextView.setText(this.currentUser.getUser_uid());
			emailTextView.setText(this.currentUser.getUser_mail());
			sexTextView.setText(this.$$(this.currentUser.isMan() ? R.string.user_info_sex_male : R.string.user_info_sex_female));

			if (!StringUtils.isEmptyString(this.currentUser.getWhatsUp(), true))
				whatsupTextView.setText(this.currentUser.getWhatsUp());
			else
				whatsupTextView.setText(this.$$(R.string.user_info_what_s_up_enter_hint));

			if (!StringUtils.isEmptyString(this.currentUser.getUserDesc(), true))
				othercaptionTextView.setText(this.currentUser.getUserDesc());
			else
				othercaptionTextView.setText(this.$$(R.string.user_info_other_caption_hint));

			Log.e(TAG, TextHelper.newBuilder("----> u.getUserAvatarFileName=").
					append(this.currentUser.getUserAvatarFileName()).
					append(", isNull?").append(this.currentUser.getUserAvatarFileName() == null).
					toString());
			// A missing avatar file name only produces a log line here; the avatar image itself is
			// drawn by loadAvatar.
			if (StringUtils.isEmptyTrimmed(this.currentUser.getUserAvatarFileName()))
			{
				Log.e(TAG, TextHelper.newBuilder("----> u.isMan?").append(this.currentUser.isMan()).
						toString());
			}
		
			// Called only inside the null check, because the count task needs currentUser's uid.
			this.loadPhotosAndVoicesCount();
		}
	}
	
	/**
	 * 载入个人照片和语音的总量并显示.
	 */
	private void loadPhotosAndVoicesCount()
	{
		// The task reports one count per resource type: type zero goes to the photo label and type
		// one to the voice label.
		LoadResTypeTask loadResTypeTask = new LoadResTypeTask(this
				, this.currentUser.getUser_uid())
		{
			@Override
			public void onResTypeOne(int resCount)
			{
				refreshPVoiceCount(resCount);
			}

			@Override
			public void onResTypeZero(int resCount)
			{
				refreshPhotoCountShow(resCount);
			}
		};
		loadResTypeTask.execute();
	}
	
	private void refreshPhotoCountShow(int count)
	{
		// Example: a count of 3 shows "3"; a count of 0 or a negative one hides the label.
		if(count > 0)
		{
			this.viewPhotosCount.setVisibility(View.VISIBLE);
			this.viewPhotosCount.setText(String.valueOf(count));
		}
		else
			this.viewPhotosCount.setVisibility(View.GONE);			
	}
	
	private void refreshPVoiceCount(int count)
	{
		if(count > 0)
		{
			this.viewPVoiceCount.setVisibility(View.VISIBLE);
			this.viewPVoiceCount.setText(String.valueOf(count));
		}
		else
			this.viewPVoiceCount.setVisibility(View.GONE);
	}

	/**
	 * 个人照片、个人语音管理界面以及头像变更的回传结果处理入口.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
		if(requestCode == this.RESULT_CODE_FOR_UPLOAD_PHOTOS ||
				requestCode == this.RESULT_CODE_FOR_UPLOAD_PVOICES)
		{
			// On RESULT_OK the returned Intent is read without a null check.
			if(resultCode == RESULT_OK)
            {
				Bundle extras = data.getExtras();
				// 将更新后的最新总数更新到界面中
				if(extras != null)
				{
					// getInt returns 0 when "__current_count_" is missing, which hides the label.
					int currentCount = extras.getInt("__current_count_");
					if(requestCode == this.RESULT_CODE_FOR_UPLOAD_PHOTOS)
					{
						this.viewPhotosCount.setText(String.valueOf(currentCount));
						this.refreshPhotoCountShow(currentCount);
					}
					else if(requestCode == this.RESULT_CODE_FOR_UPLOAD_PVOICES)
					{
						this.viewPVoiceCount.setText(String.valueOf(currentCount));
						this.refreshPVoiceCount(currentCount);
					}
				}
            }
		}
		else
		{
			// 其它请求码交由头像变更处理
			this.profilePhotoWrapper.onActivityResult(requestCode, resultCode, data);
		}
    }

	/**
	 * 个性设置（昵称、性别、密码、whatsup和other caption信息）修改提交的异步线程.
	 */
	public class UserInfoUpdateTask extends BaseAsyncTask
	{
		/** 记录本次修改的信息类别，见IS_CHANGE_xxxx系列常量定义 */
		public int updateType = 0;
		// 要传入的参数
		public Object[] params = null;

		public UserInfoUpdateTask()
		{
			// The dialog text shown while the request is in progress.
			super(UserActivity.this, UserActivity.this.$$(R.string.general_submitting));
		}

		@Override
		public void onPostExecuteImpl(Object output)
		{
			// The output is read as a String status. "1" means success; for a password change "2"
			// means the old password was wrong; any other value keeps the general error message.
			String result = (String)output;

			boolean updateStatus = "1".equals(result);
			int dialogTip = updateStatus ? R.string.user_info_update_success : R.string.general_error;
			// 修改密码
			if (updateType == IS_CHANGE_PASSWORD)
			{
				if ("2".equals(result))
				{
					// 原密码不正确
					dialogTip = R.string.user_info_update_user_psw_old_psw_false;
				}
			}
			else
			{
				// Only base info has its own failure message. What's up and caption failures fall
				// back to general_error.
				if(updateType == IS_CHANGE_BASE_INFO)
				{
					if(updateStatus)
					{
						// The stored values are the ones sent, so a nickname with surrounding
						// spaces is saved as typed.
						currentUser.setNickname((String)params[1]);// 昵称
						currentUser.setUser_sex((String)params[2]);// 性别
						refreshDatas();

						dialogTip = R.string.user_info_update_success;
					}
					else
					{
						dialogTip = R.string.user_info_update_failure;
					}
				}
				else if(updateType == IS_CHANGE_WHATSUP)
				{
					if(updateStatus)
					{
						currentUser.setWhatsUp((String)params[1]);// whatsup
						refreshDatas();
					}
				}
				else if(updateType == IS_CHANGE_OTHERCAPTION)
				{
					if(updateStatus)
					{
						currentUser.setUserDesc((String)params[1]);// othercaption
						refreshDatas();
					}
				}
			}

			Toast.makeText(UserActivity.this, dialogTip, Toast.LENGTH_LONG).show();
		}

		@Override
		public Object doInBackground(Object[] params)
		{
			DataFromServer returnValue = null;

			this.params = params;

			// The int code passed to execute arrives as a boxed Integer in params[0].
			this.updateType = (Integer)params[0];

			if (this.updateType == IS_CHANGE_PASSWORD)
			{
				String oldPsw = (String)params[1];
				String newPsw = (String)params[2];
				String uid = (String)params[3];

				// The password request carries the uid and the old password, plus the new password
				// under the key "psw".
				DataFromClient fromClient = TextHelper.newDataFromClient(1008, 1, 9);
				Gson gson = new Gson();
				returnValue = TextHelper.sendToServer(TextHelper.putAndSetNewData(
						TextHelper.newRestMap("uid", uid, "old_psw", oldPsw), "psw", newPsw, gson, fromClient));
			}
			else if(this.updateType == IS_CHANGE_BASE_INFO)
			{
				returnValue = ViewModelFactories.updateUserInfo((String)params[1],(String)params[2],(String)params[3]);
			}
			else if(this.updateType == IS_CHANGE_WHATSUP)
			{
				String whatsup = (String)params[1];
				String uid = (String)params[2];
				DataFromClient fromClient = TextHelper.newDataFromClient(1008, 1, 22);
				// The what's up text and uid are serialised with Gson into the request's data.
				String initData = new Gson().toJson(RestHashMap.create().add("uid", uid).
						add("whats_up", whatsup));
				fromClient.setNewData(initData);
				returnValue = TextHelper.sendToServer(fromClient);
			}
			else if(updateType == IS_CHANGE_OTHERCAPTION)
			{
				String desc = (String)params[1];
				String uid = (String)params[2];

				// The description request is built the same way as what's up, with the text under
				// "user_desc".
				DataFromClient fromClient = TextHelper.newDataFromClient(1008, 1, 24);
				String data = new Gson().toJson(RestHashMap.create().
						add("uid", uid).add("user_desc", desc));
				fromClient.setNewData(data);
				returnValue = TextHelper.sendToServer(fromClient);
			}
			else if(this.updateType == IS_CHANGE_BASE_INFO)
			{
				returnValue = new DataFromServer();
				returnValue.setSuccess(false);
			}

			// A type that matches no branch returns null.
			return returnValue;
		}
	}
	
	/**
	 * 加载用户头像并显示到界面上.
	 */
	private void loadAvatar()
	{
		// Nothing is drawn without a current user; otherwise the uid's avatar is loaded into the
		// header view at 120 by 120.
		if(this.currentUser != null)
		{
			// 加载并显示头像
			new AvatarLoader(UserActivity.this,
					this.currentUser.getUser_uid(),
					(ImageView)UserActivity.this.findViewById(R.id.main_more_settings_avatarView),
					false
					, 120, 120).load();
		}
	}


	/**
	 * 检查输入的用户密码是否有效.
	 * 
	 * @param oldPsw  旧密码输入框句柄
	 * @param newPsw  新密码输入框句柄
	 * @param repeatPsw  重复新密码输入框句柄
	 * @return true表示有效
	 */
	private boolean checkPasswordValide(TextView oldPsw, TextView newPsw, TextView repeatPsw)
	{
		// Checks run in a fixed order, and the first failure sets an error on its field and
		// returns false. The order is: old empty, new empty, repeat empty, new and repeat differ,
		// new shorter than 6, new equals old. Emptiness is tested on trimmed text, but equality
		// and length use the raw text. Example: new "abc" and repeat "abc" pass the match check
		// and then fail on length.
		String oldPswStr = String.valueOf(oldPsw.getText());
		String newPswStr = String.valueOf(newPsw.getText());
		String repeatPswStr = String.valueOf(repeatPsw.getText());

		if(StringUtils.isEmptyTrimmed(oldPswStr))
		{
			oldPsw.setError($$(R.string.user_info_update_user_psw_invalid_hint1));
			return false;
		}
		// 新密码为空的验证
		if(StringUtils.isEmptyTrimmed(newPswStr))
		{
			newPsw.setError($$(R.string.user_info_update_user_psw_invalid_hint2));
			return false;
		}
		// 重复密码为空的验证
		if(StringUtils.isEmptyTrimmed(repeatPswStr))
		{
			repeatPsw.setError($$(R.string.user_info_update_user_psw_invalid_hint3));
			return false;
		}

		// 新密码两次密码不一样
		if(!newPswStr.equals(repeatPswStr))
		{
			newPsw.setError($$(R.string.user_info_update_user_psw_new_psw_not_equal));
			repeatPsw.setError($$(R.string.user_info_update_user_psw_new_psw_not_equal));
			return false;
		}

		// 新密码位数验证
		if(newPswStr.length() < 6)
		{
			newPsw.setError($$(R.string.user_info_update_user_psw_length));
			return false;
		}
		if (oldPswStr.equals(newPswStr))
		{
			newPsw.setError($$(R.string.user_info_update_user_psw_old_equal_new));
			return false;
		}

		return true;
	}


	/**
	 * 退出本页面时将结果设为RESULT_OK.
	 */
	@Override
	public void finish()
	{
		// Every exit from this screen reports RESULT_OK to the caller, whether or not anything was
		// changed.
		setResult(RESULT_OK);
		super.finish();
	}

	/**
	 * 设置DialogInterface接口的mShowing属性，可以达到点对话框确定按钮后不自动关闭
	 * 对话框的目的。
	 * 
	 * @param dialog 要设置的对话框对象
	 * @param closeable 设置为true则表示对话框将可以正常自动关闭，否则将不可以。
	 */
	private void allowCloseDialog(DialogInterface dialog, boolean closeable)
	{
		try
		{
			// The field is looked up on the immediate superclass of the dialog's runtime class.
			// Setting mShowing to false makes the framework's dismiss treat the dialog as already
			// hidden, so it stays open; true restores normal closing. If the field is not found
			// there, the exception is only logged and the dialog closes as usual.
			Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, closeable);
		}
		catch (Exception e)
		{
			Log.w(TAG, e.getMessage(), e);
		}
	}
}
