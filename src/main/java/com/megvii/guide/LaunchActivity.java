package com.megvii.guide;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.prefs.PrefsHelper;
import app.ui.privacy.PrivacyDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.megvii.common.base.activity.BaseActivity;
import com.megvii.common.base.adapter.BasePageAdapter;
import com.megvii.common.data.AppData;

import java.util.Arrays;

/**
 * The first screen: the privacy policy until the user has agreed to it, the guide pages on the
 * first run, then the main screen for a signed-in user or the sign-in screen.
 */
@Route(path = "/guide/LaunchActivity")
public class LaunchActivity extends BaseActivity implements View.OnClickListener {
    private static final int[] GUIDE_TITLES = {R.string.guide_title_1, R.string.guide_title_2, R.string.guide_title_3};
    private static final int[] GUIDE_CONTENTS = {R.string.guide_content_1, R.string.guide_content_2, R.string.guide_content_3};

    private ViewPager vp_guide;
    private TextView tv_guide_jump;
    private TextView tv_guide_begin;

    @Override
    public int getLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    public void initView() {
        setSwipeBackEnable(false);
        vp_guide = findViewById(R.id.vp_guide);
        tv_guide_jump = findViewById(R.id.tv_guide_jump);
        tv_guide_begin = findViewById(R.id.tv_guide_begin);
        tv_guide_jump.setOnClickListener(this);
        tv_guide_begin.setOnClickListener(this);
    }

    @Override
    public void initData() {
        if (PrefsHelper.getInstance(mContext).prefs.getBoolean("is_agreen_privacy", false)) {
            showGuideOrEnter();
            return;
        }
        // Declining closes the app inside the dialog; agreeing is saved before the dismiss
        // listener runs.
        PrivacyDialog dialog = new PrivacyDialog(mContext);
        dialog.setCancelable(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (PrefsHelper.getInstance(mContext).prefs.getBoolean("is_agreen_privacy", false)) {
                    showGuideOrEnter();
                }
            }
        });
        dialog.show();
    }

    private void showGuideOrEnter() {
        if (PrefsHelper.getInstance(mContext).prefs.getBoolean("is_guide_shown", false)) {
            enter();
            return;
        }
        BasePageAdapter<Integer> adapter = new BasePageAdapter<Integer>(mContext) {
            @Override
            public View getView(int position) {
                View page = LayoutInflater.from(mContext).inflate(R.layout.item_guide_page, vp_guide, false);
                ((TextView) page.findViewById(R.id.tv_guide_title)).setText(GUIDE_TITLES[position]);
                ((TextView) page.findViewById(R.id.tv_guide_content)).setText(GUIDE_CONTENTS[position]);
                return page;
            }
        };
        adapter.setDataList(Arrays.asList(0, 1, 2));
        vp_guide.setAdapter(adapter);
        vp_guide.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tv_guide_begin.setVisibility(position == GUIDE_TITLES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        vp_guide.setVisibility(View.VISIBLE);
        tv_guide_jump.setVisibility(View.VISIBLE);
        tv_guide_begin.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_guide_jump || v.getId() == R.id.tv_guide_begin) {
            PrefsHelper.getInstance(mContext).prefs.edit().putBoolean("is_guide_shown", true).commit();
            enter();
        }
    }

    /**
     * The main screen when a user is stored (pref login_user), else the sign-in screen.
     */
    private void enter() {
        String path = AppData.getInstance().getUser() != null ? "/main/MainActivity" : "/sign/LoginActivity";
        ARouter.getInstance().build(path).navigation(mContext);
        finish();
    }
}
