/*
 * Builds an about screen whose buttons open other screens: mail starts SendMailActivity, terms,
 * privacy and website go through startWebAcvitity to CommonWebActivity2, and the three social
 * buttons share one listener that opens the system share chooser. onCreate looks up the views
 * before wiring listeners, so each button field is set before a listener is attached to it.
 */
package com.renvovan.rainbowchat.logic.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.base.core.data.config.build.AppVersion;
import app.util2.NavigationUtils;

import com.selsatec.android.widget.ActivityRoot;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.R;

/**
 * 关于界面，显示隐私政策和服务条款等信息。
 *
 */
public class AboutActivity extends ActivityRoot
{
	private Button termsBtn = null;
	private Button privacyBtn = null;
	
	private Button websiteBtn = null;
	private Button mailBtn = null;
	
	private Button facebookBtn = null;
	private Button twitterBtn = null;
	private Button tumblrBtn = null;
	
	private TextView versionView = null;
	
	private void initViews()
    {
    	this.customeTitleBarResId = R.id.main_about_titleBar;
    	setContentView(R.layout.main_about);

    	termsBtn = (Button)findViewById(R.id.main_about_terms_conditions);
    	privacyBtn = (Button)findViewById(R.id.main_about_privacy_policy);
    	
    	facebookBtn = (Button)findViewById(R.id.main_about_facebook);
    	twitterBtn = (Button)findViewById(R.id.main_about_twitter);
    	tumblrBtn = (Button)findViewById(R.id.main_about_tumblr);
    	
    	websiteBtn = (Button)findViewById(R.id.main_about_official_website);
    	mailBtn = (Button)findViewById(R.id.main_about_mail);

    	versionView = (TextView)findViewById(R.id.main_about_versionView);
    	// Shows the name followed by the build number in parentheses, e.g. versionName 3.0 and
    	// buildNumber 120 give "3.0(120)".
    	versionView.setText(AppVersion.versionName + "(" + AppVersion.buildNumber +")");

    	setTitle(R.string.main_about_title);
    }
	
	private void initListeners()
	{
		mailBtn.setOnClickListener(new View.OnClickListener() 
    	{
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(AboutActivity.this, SendMailActivity.class));
			}
		});
		
		// 服务条款。
		termsBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Picks the Chinese agreement page when isDefaultLocale returns true and the
				// English one otherwise. The final true turns on safe mode, so CommonWebActivity2
				// refuses to copy this link or open it in another app.
				startWebAcvitity(NavigationUtils.isDefaultLocale()?IMApplication.RBCHAT_REGISTER_AGREEMENT_CN_URL:IMApplication.RBCHAT_REGISTER_AGREEMENT_EN_URL,
						$$(R.string.main_about_terms_conditions), true);
			}
		});
		// 隐私政策。
		privacyBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Uses the same locale choice as the terms button, and also opens in safe mode.
				startWebAcvitity(NavigationUtils.isDefaultLocale()?IMApplication.RBCHAT_PRIVACY_CN_URL:IMApplication.RBCHAT_PRIVACY_EN_URL,
						$$(R.string.main_about_privacy_policy), true);
			}
		});
		
		// 官网链接。
		websiteBtn.setOnClickListener(new View.OnClickListener() 
    	{
			@Override
			public void onClick(View v)
			{
				// Passes false, so the web screen's more menu allows copying this link and opening
				// it elsewhere.
				startWebAcvitity("http://www.official-site.example", $$(R.string.main_about_official_website)
						, false);
			}
		});
		
		// 社交按钮都使用系统自带的分享。
		facebookBtn.setOnClickListener(shareOnClickListener);
		
		twitterBtn.setOnClickListener(shareOnClickListener);
		
		tumblrBtn.setOnClickListener(shareOnClickListener);
	}
	
    private void initDatas()
    {}
    
    /**
     * One listener serves all three social buttons. It ignores which view was clicked and always
     * sends the same plain-text ACTION_SEND intent through a chooser, so the user picks the target
     * app.
     */
    public View.OnClickListener shareOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
        	// 使用安卓系统自带的分享机制。
        	Intent backIntent = new Intent();
            backIntent.setAction(Intent.ACTION_SEND);
            backIntent.putExtra(Intent.EXTRA_TEXT, "The email subject text");
            backIntent.setType("text/plain");
            
            startActivity(Intent.createChooser(backIntent, "Choose Share Client"));
        }
    };
    
    
	/**
	 * Packs the three extras that CommonWebActivity2.initDataFromIntent reads back by the same
	 * keys. A key renamed here must be renamed there too, and all three must always be supplied.
	 */
	private void startWebAcvitity(String url, String title, boolean forSafe)
    {
    	Intent i = new Intent(AboutActivity.this, CommonWebActivity2.class);
    	i.putExtra("__url__", url);
		i.putExtra("__title__", title);
		i.putExtra("__for_safe__", forSafe);
    	startActivity(i);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
    	
    	// initViews must run first because initListeners dereferences the button fields it
    	// assigns.
    	initViews();
    	initListeners();
    	initDatas();
    }
}
