/*
 * Opens the tabbed circle home as its own screen. The title comes from the "ext_title" extra, or
 * the default when that is empty. The tab set depends on the "circle_go_type" extra, which is also
 * passed on to every tab fragment that ARouter builds. Tab titles and fragments are two lists
 * paired by index and given to MyTabView together.
 */
package com.megvii.home.view.circle.view;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import app.circle.presenter.CircleHomePresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.common.view.tabview.MyTabView;
import com.megvii.home.R;

import java.util.ArrayList;

@SuppressWarnings("all")
@Route(path = "/home/CircleHomeActivity")
public class CircleHomeActivity extends BaseMVVMActivity<CircleHomePresenter> implements View.OnClickListener{

    private MyTabView myTabView;

    private int goType;
    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_home;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void initData() {
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();

        String title = getIntent().getStringExtra("ext_title");
        setTitle(TextUtils.isEmpty(title) ? getString(R.string.circle_home_title) : title);
        // When the extra is absent, goType is 0, which keeps the all-posts tab.
        goType = getIntent().getIntExtra("circle_go_type", 0);

        if(goType != 1 && goType != 2){ // go types 1 and 2 have no "all posts" tab
            titles.add(getString(R.string.circle_home_item_1));
            fragments.add((Fragment) ARouter.getInstance().build("/home/CircleAllPostFragment").withInt("circle_go_type", goType).navigation());
        }

        // Titles and fragments are paired by index: item_2 goes with the topic fragment, item_3
        // with vote and item_4 with the activity fragment. Keep the add orders aligned when
        // changing either list.
        titles.add(getString(R.string.circle_home_item_2));
        titles.add(getString(R.string.circle_home_item_3));
        titles.add(getString(R.string.circle_home_item_4));

        Fragment postFragment = (Fragment) ARouter.getInstance().build("/home/CircleActivityFragment").withInt("circle_go_type", goType).navigation();
        Fragment topicFragment = (Fragment) ARouter.getInstance().build("/home/CircleTopicFragment").withInt("circle_go_type", goType).navigation();
        Fragment voteFragment = (Fragment) ARouter.getInstance().build("/home/CircleVoteFragment").withInt("circle_go_type", goType).navigation();

        fragments.add(topicFragment);
        fragments.add(voteFragment);
        fragments.add(postFragment);

        myTabView.setUpTabs(getSupportFragmentManager(), titles, 4, fragments);
    }

    @Override
    public void initView() {
        myTabView = (MyTabView) findViewById(R.id.myTabView);

    }
}
