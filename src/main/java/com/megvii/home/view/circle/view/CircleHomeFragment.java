/*
 * Embeds the circle home as a fragment with four fixed tabs, all built with go type 0, plus a
 * floating create menu. The menu comes from the server's button list: each known button name maps
 * to an icon resource, and that icon id then serves as the action key. No icons hides the menu,
 * one icon shows a single button, and two or more show the arc menu. Every tap goes through
 * clickMenu, which checks company authorization and opens the matching create screen. The shown
 * tab is refreshed when a result comes back.
 */
package com.megvii.home.view.circle.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import app.callback.SuccessCallback;
import circle.model.ButtonInfo;
import app.circle.presenter.CircleHomePresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMFragment;
import com.megvii.common.view.arcmenu.YArcMenuView;
import com.megvii.common.view.tabview.MyTabView;
import com.megvii.home.R;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
@Route(path = "/home/CircleHomeFragment")
public class CircleHomeFragment extends BaseMVVMFragment<CircleHomePresenter> implements View.OnClickListener{

    private MyTabView myTabView;
    private YArcMenuView arcMenuView;
    private ImageView iv_menu;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_circle_home;
    }


    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.iv_menu){
            // The tag is set only in the single-icon case of initArcMenu, and iv_menu is visible
            // only then, so it holds an Integer icon id whenever it can be tapped.
            clickMenu((Integer) iv_menu.getTag());
        }
    }

    @Override
    public void initData() {
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();

        setTitle(getString(R.string.circle_home_title));

        titles.add(getString(R.string.circle_home_item_1));
        titles.add(getString(R.string.circle_home_item_2));
        titles.add(getString(R.string.circle_home_item_3));
        titles.add(getString(R.string.circle_home_item_4));

        // The fragment order below must match the title order: item_1 goes with all posts, item_2
        // with topic, item_3 with vote and item_4 with activity.
        Fragment actFragment = (Fragment) ARouter.getInstance().build("/home/CircleActivityFragment").withInt("circle_go_type", 0).navigation();
        Fragment topicFragment = (Fragment) ARouter.getInstance().build("/home/CircleTopicFragment").withInt("circle_go_type", 0).navigation();
        Fragment voteFragment = (Fragment) ARouter.getInstance().build("/home/CircleVoteFragment").withInt("circle_go_type", 0).navigation();

        Fragment allPostFragment = (Fragment) ARouter.getInstance().build("/home/CircleAllPostFragment").withInt("circle_go_type", 0).navigation();
        fragments.add(allPostFragment);
        fragments.add(topicFragment);
        fragments.add(voteFragment);
        fragments.add(actFragment);

        // The tab fragments are nested in this fragment, so the child fragment manager owns them.
        myTabView.setUpTabs(getChildFragmentManager(), titles, 4, fragments);

        loadMenuInfo();
    }

    @Override
    public void initView() {
        // There is no back action at this level, so that control is hidden.
        findViewById(R.id.ll_back).setVisibility(View.GONE);
        myTabView = (MyTabView) findViewById(R.id.myTabView);
        arcMenuView = (YArcMenuView) findViewById(R.id.arc_menu);
        iv_menu = (ImageView) findViewById(R.id.iv_menu);
        iv_menu.setOnClickListener(this);
    }

    private void loadMenuInfo(){
        mViewModel.getCircleMenuInfo(new SuccessCallback<List<ButtonInfo>>(){

            @Override
            public void onSuccess(List<ButtonInfo> data) {
                List<Integer> menuIcons = new ArrayList<>();
                for (int i = 0; i < data.size(); ++i) {
                    ButtonInfo curMenuInfo = data.get(i);
                    // Only the three known button names produce icons. Others are skipped, so the
                    // icon list can be shorter than data. For example, two known names and one
                    // unknown name give two icons and the arc menu.
                    if (curMenuInfo.buttonName.equals("话题"))
                        menuIcons.add(R.mipmap.icon_circle_topic);
                    else if (curMenuInfo.buttonName.equals("投票"))
                        menuIcons.add(R.mipmap.icon_circle_vote);
                    else if (curMenuInfo.buttonName.equals("活动"))
                        menuIcons.add(R.mipmap.icon_circle_activity);
                }

                initArcMenu(menuIcons);
            }

        });
    }

    private void initArcMenu(List<Integer> menu_icons) {
        // With no icons, both menu views are hidden, so no create action is reachable.
        if(menu_icons == null || menu_icons.size() == 0){
            arcMenuView.setVisibility(View.GONE);
            iv_menu.setVisibility(View.GONE);
        }else if(menu_icons.size() == 1){
            arcMenuView.setVisibility(View.GONE);
            iv_menu.setVisibility(View.VISIBLE);
            iv_menu.setImageResource(menu_icons.get(0));
            iv_menu.setTag(menu_icons.get(0));
        }else{
            arcMenuView.setVisibility(View.VISIBLE);
            iv_menu.setVisibility(View.GONE);
            arcMenuView.setMenuItems(menu_icons);
            arcMenuView.setClickItemListener(new YArcMenuView.ClickItemListener() {
                @Override
                public void onClickItem(int item_icon) {
                    clickMenu(item_icon);
                }
            });
        }
    }

    /**
     * The icon resource id chooses the screen, and an id that is not recognized does nothing. All
     * three screens share request code 100.
     */
    public final void clickMenu(int item_icon){
        // The authorization check runs before any screen opens; when it fails, nothing opens.
        if (!mViewModel.hasCompanyAuth(true)) {
            return;
        }
        if(item_icon == R.mipmap.icon_circle_vote){
            startActivityForResult(new Intent(mContext, CircleVoteAddActivity.class), 100);
        }else if(item_icon == R.mipmap.icon_circle_activity){
            startActivityForResult(new Intent(mContext, CircleActivityAddActivity.class), 100);
        }else if(item_icon == R.mipmap.icon_circle_topic){
            startActivityForResult(new Intent(mContext, CircleTopicAddActivity.class), 100);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResultToRefreshData() {
        ((BaseMVVMFragment)myTabView.getCurFragment()).onRefresh();
    }
}
