/*
 * The static go() puts the title and HTML content into the launch intent under the keys title and
 * content. initView reads both back, shows the title and passes the content to
 * CommonUtils.loadRichText for the WebView.
 */
package com.megvii.modcom.chat.service.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import app.util.CommonUtils;

import com.megvii.common.base.activity.BaseActivity;
import com.megvii.modcom.R;

/**
 * 显示一段富文本（HTML）内容的界面：标题栏显示标题，下方WebView显示内容（如消息中的图文链接）。
 */
public class CommonWebContentActivity extends BaseActivity {

    public static void go(Context context, String title, String content) {
        Intent intent = new Intent(context, CommonWebContentActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        // A context that is not an Activity has no task to join, so starting a screen from it
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_web_content;
    }

    @Override
    public void initView() {
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.wv_content);
        CommonUtils.loadRichText(webView, null, getIntent().getStringExtra("content"));
    }
}
