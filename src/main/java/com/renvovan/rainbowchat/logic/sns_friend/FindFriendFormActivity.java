/*
 * A search form with two modes picked by radio buttons. Random search turns the online-status and
 * gender choices into string codes and opens FindFriendResultActivity2 with them as extras. Exact
 * search checks a typed uid or mail value and passes it to FindFriendByMailTask. initViews must
 * bind every widget field before initListeners runs, because all the handlers read those fields.
 * The two mode radios switch which of the two input groups is visible, and this screen loads
 * nothing itself, so queryData and refreshToView do no work.
 */
package com.renvovan.rainbowchat.logic.sns_friend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import app.util3.StringUtils;
import app.roster.task.FindFriendByMailTask;
import app.util2.CommonUtils;

import com.selsatec.android.DataLoadableActivity;
import com.selsatec.framework.dto.DataFromServer;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;

import java.text.MessageFormat;

// 添加好友主界面
public class FindFriendFormActivity extends DataLoadableActivity {

	private ViewGroup randomSearchLL = null;
	private ViewGroup strictSearchLL = null;
	private RadioButton randomSearchRadio = null;
	private RadioButton strictSearchRadio = null;
	private RadioButton randomStatusALLRadio = null;
	private RadioButton randomOnlineRadio = null;
	private RadioButton randomOfflineRadio = null;
	private RadioButton randomSexALLRadio = null;
	private RadioButton randomMaleRadio = null;
	private RadioButton randomFemaleRadio = null;
	private EditText uidEditText = null;
	private Button searchBtn = null;
	
	@Override
	public void initViews(Bundle savedInstanceState)
	{
		this.customeTitleBarResId = R.id.sns_add_friend_form_random_titleBar;
		setContentView(R.layout.sns_find_friend_form_all);
		
		randomSearchLL = findViewById(R.id.sns_add_friend_form_random_search_LL);
		strictSearchLL = findViewById(R.id.sns_add_friend_form_strict_search_LL);
		randomSearchRadio = findViewById(R.id.sns_add_friend_form_random_search_radio);
		strictSearchRadio = findViewById(R.id.sns_add_friend_form_strict_search_radio);
		
		randomStatusALLRadio = findViewById(R.id.sns_add_friend_form_random_search_isonline_all_radio);
		randomOnlineRadio = findViewById(R.id.sns_add_friend_form_random_search_online_radio);
		randomOfflineRadio = findViewById(R.id.sns_add_friend_form_random_search_offline_radio);
		randomSexALLRadio = findViewById(R.id.sns_add_friend_form_random_search_gender_all_radio);
		randomMaleRadio = findViewById(R.id.sns_add_friend_form_random_search_male_radio);
		randomFemaleRadio = findViewById(R.id.sns_add_friend_form_random_search_female_radio);
		
		uidEditText =findViewById(R.id.sns_add_friend_form_strict_uidEdit);
		searchBtn = findViewById(R.id.sns_add_friend_form_search_btn);
		
		setTitle(R.string.sns_find_firend_form_title);
		this.setLoadDataOnCreate(false);
		
		// 显示随机搜索时的说明文字
		RosterElementEntity localUserInfo = IMApplication.getInstance(this).getIMClientManager().rosterElement;
		((TextView)findViewById(R.id.sns_add_friend_form_random_hintView)).setText(MessageFormat.format($$(R.string.sns_find_firend_form_random_search_hint), (localUserInfo==null?"1":localUserInfo.getMaxFriend()) ));
	}

	@Override
	public void initListeners()
	{	
		randomSearchRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				// The listener also fires with false when this radio is unchecked. Acting only on
				// true means unchecking does nothing here and the layout is set by the radio that
				// became checked.
				if(isChecked)
				{
					randomSearchLL.setVisibility(View.VISIBLE);
					strictSearchLL.setVisibility(View.GONE);
				}
			}
		});
		
		strictSearchRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if(isChecked)
				{
					randomSearchLL.setVisibility(View.GONE);
					strictSearchLL.setVisibility(View.VISIBLE);
				}
			}
		});
		
		searchBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// 当前选择的是“随机”搜索
				if(randomSearchRadio.isChecked())
				{
					// The code is "-1" for all, "1" for online and "0" otherwise. With the offline
					// radio checked, all and online are both false, so the result is "0". The same
					// "0" comes out if none of the three is checked.
					String onlineStatus = randomStatusALLRadio.isChecked()?"-1":(randomOnlineRadio.isChecked()?"1":"0");
					// Gender uses the same scheme: "-1" for all, "1" for male and "0" for anything
					// else, such as female.
					String sex = randomSexALLRadio.isChecked()?"-1":(randomMaleRadio.isChecked()?"1":"0");
					
					Intent intent = new Intent(FindFriendFormActivity.this, FindFriendResultActivity2.class);
					
					// Both filters travel as Strings. The result screen reads them with
					// getSerializableExtra and casts them back to String.
					intent.putExtra(FindFriendResultActivity2.INTENT_ONLINE_STATUS, onlineStatus);
					intent.putExtra(FindFriendResultActivity2.INTENT_MALE, sex);
					// 显示好友搜索结果界面
					FindFriendFormActivity.this.startActivity(intent);
				}
				// 当前选择的是“精确”搜索
				else if(strictSearchRadio.isChecked())
				{
					// getText is wrapped in String.valueOf and trimmed, so input of only spaces
					// becomes "" and is rejected by the empty check below.
					String uid_or_mail = String.valueOf(uidEditText.getText()).trim();
					
					// 输入非空判断
					if(StringUtils.isEmptyTrimmed(uid_or_mail))
					{
						uidEditText.setError($$(R.string.sns_find_firend_form_check_text_empty));
						return;
					}
					// 输入格式合法判断（邮箱或uid格式）
					else if(!uid_or_mail.matches("^[0-9_]+$") && !CommonUtils.matchesPattern(uid_or_mail))
					{
						// The input is rejected only when it is neither digits and underscores
						// only nor accepted by CommonUtils.matchesPattern. For example, "10086"
						// and "12_3" pass the uid test.
						uidEditText.setError($$(R.string.sns_find_firend_form_check_mail_format));
						return;
					}
					
					boolean isMail = CommonUtils.matchesPattern(uid_or_mail);
					// The task gets the mode flag, then the mail value or "", then the uid or "".
					// For example, "10086" that does not match the pattern gives (false, "",
					// "10086").
					new FindFriendByMailTask(FindFriendFormActivity.this).execute(isMail,isMail?uid_or_mail:"",isMail?"":uid_or_mail);
				}
			}
		});
	}

	@Override
	public DataFromServer queryData(String... params)
	{
		// Nothing is fetched for this form, so a null result is returned.
		return null;
	}

	@Override
	public void refreshToView(Object dataFromServer)
	{}

}
