/*
 * Shows one circle activity's detail page. It reads the activity id and a go type from the
 * launching intent, fetches the activity through the view model, and on success binds it to a
 * header view and to two tab fragments, a detail tab and a comment tab. The loaded Activity2 is
 * kept in mCirecleActInfo and shared with the overflow-menu listener and callback classes in this
 * package, which read and change it directly. The enlist button and overflow icon start hidden and
 * appear only once data has loaded and the tab and activity state allow it. The first load,
 * pull-to-refresh and returning from a child screen all run the same fetch, and stopping the
 * screen posts the latest data as an event.
 */
package com.megvii.home.view.circle.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import app.ui.popup.AlertListPopupWindow;
import circle.model.Activity2;
import com.app.module.home.circle.model.vote.VoteMoreItem;
import app.circle.presenter.CircleHomePresenter;

import app.callback.FailableCallback;
import app.util.event.EventManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.common.data.AppData;
import com.megvii.common.view.tabview.MyTabView;
import com.megvii.home.R;
import com.megvii.home.view.circle.view.adapter.CircleVoteMoreAdapter;
import com.megvii.home.view.circle.view.widget.ActivityDetailView;

import java.util.ArrayList;

@Route(path = "/home/CircleActivityItemDetailActivity")
public class CircleActivityItemDetailActivity extends BaseMVVMActivity<CircleHomePresenter> implements View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * Activity id from the ext_detail extra, 0 when absent; the delete, report, edit and enlist
     * flows all send this value.
     */
    int itemId = 0;
    /**
     * Launch mode from circle_go_type; when it is 1, DeleteSuccessCallback posts no list-refresh
     * events after a delete.
     */
    int goType;

    private ImageView iv_right;
    private ActivityDetailView activity_detail_view;
    private MyTabView myTabView;
    private LinearLayout ll_activity_detail_comment;
    private CircleActivityDetailFragment detailFragment;
    private CircleActivityItemDetailCommentFragment commentFragment;
    private Button btn_enlist;

    /**
     * Null until the first successful fetch, so any code that can run before then, such as
     * onPageSelected, must check it.
     */
    Activity2 mCirecleActInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_item_detail;
    }

    @Override
    public void initData() {
        itemId = getIntent().getIntExtra("ext_detail", 0);
        goType = getIntent().getIntExtra("circle_go_type", 0);
        loadData();
    }

    private void loadData() {
        // Both outcomes call refreshFinished so the refresh indicator stops either way; only
        // success replaces the cached activity and rebinds the views.
        mViewModel.getActivityDetail(String.valueOf(itemId), new FailableCallback() {
            @Override
            public void onSuccess(Object obj) {
                refreshFinished();
                mCirecleActInfo = (Activity2) obj;
                updateData();
            }

            @Override
            public void onFailure(String msg) {
                refreshFinished();
            }
        });
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.circle_activity_detail));
        setRightImage(R.mipmap.icon_right_more);
        iv_right = findViewById(R.id.iv_right);
        iv_right.setOnClickListener(this);
        // Stays hidden until updateData sets its visibility from loaded data, so the menu cannot
        // open before there is an activity to read.
        iv_right.setVisibility(View.GONE);
        activity_detail_view = findViewById(R.id.activity_detail_view);
        myTabView = findViewById(R.id.myTabView);
        ll_activity_detail_comment = findViewById(R.id.ll_activity_detail_comment);
        btn_enlist = findViewById(R.id.btn_enlist);
        btn_enlist.setOnClickListener(this);
        btn_enlist.setVisibility(View.GONE);
        initKeyboardListener();
        initFragment();

        findViewById(R.id.iv_right).setOnClickListener(this);
        findViewById(R.id.iv_add).setOnClickListener(this);
        myTabView.setOnPageChangeListener(this);
    }

    private void initFragment() {
        // The two routes are cast to concrete fragment types, and list order sets tab order: index
        // 0 is the detail tab and index 1 the comment tab, which setLoadMore, onLoadMore and
        // onPageSelected rely on.
        detailFragment = (CircleActivityDetailFragment) ARouter.getInstance().build("/home/CircleActivityDetailCommentFragment").navigation();
        commentFragment = (CircleActivityItemDetailCommentFragment) ARouter.getInstance().build("/home/CircleTopicDetailCommentFragment").navigation();
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(detailFragment);
        fragmentList.add(commentFragment);

        ArrayList<String> tabTitleList = new ArrayList<>();
        tabTitleList.add(getString(R.string.circle_activity_detail_item_1));
        tabTitleList.add(getString(R.string.circle_activity_detail_item_2));
        myTabView.setUpTabs(getSupportFragmentManager(), tabTitleList, 4, fragmentList);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // The menu is rebuilt on every tap from the owner id and the current status, so status
        // changes made while on the page are picked up.
        if (vId != R.id.iv_add && vId == R.id.iv_right) {
            ArrayList<VoteMoreItem> mMoreMenuList = getShowItemList(mCirecleActInfo.getUserId(), mCirecleActInfo.getStatus());
            showMore(v, mMoreMenuList);
        }

        if (vId == R.id.btn_enlist) {
            signUpNow();
        }
    }

    private void showMore(View v, ArrayList<VoteMoreItem> menuItems) {
        CircleVoteMoreAdapter moreAdapter = new CircleVoteMoreAdapter(this);
        moreAdapter.setFavorite(mCirecleActInfo.getRelation().isFavorite());
        AlertListPopupWindow popWindow = showListPopWindow(v, true, 0, moreAdapter);
        moreAdapter.setOnItemClickListener(new MoreMenuItemClickListener(this, moreAdapter, popWindow));
        moreAdapter.setDataList(menuItems);
    }

    /**
     * Owner with status 2 gets collect and delete, status 3 only collect, any other status
     * collect, edit and delete; a non-owner gets collect and report. The click listener tells
     * items apart by icon id, so the icons must stay distinct.
     */
    private ArrayList<VoteMoreItem> getShowItemList(int userId, int status) {
        ArrayList<VoteMoreItem> lists = new ArrayList<>();
        VoteMoreItem menuItemRegister = new VoteMoreItem(R.mipmap.icon_collect, getString(R.string.circle_more_item_collect));
        VoteMoreItem menuItemPush = new VoteMoreItem(R.mipmap.icon_complaint, getString(R.string.circle_more_item_report));
        VoteMoreItem menuItemEdit = new VoteMoreItem(R.mipmap.icon_edit, getString(R.string.circle_more_item_edit));
        VoteMoreItem menuItemDelete = new VoteMoreItem(R.mipmap.icon_delete, getString(R.string.circle_more_item_delete));

        if (AppData.getInstance().isMine(String.valueOf(userId))) {
            switch (status) {
                default:
                    lists.add(menuItemRegister);
                    lists.add(menuItemEdit);
                    lists.add(menuItemDelete);
                    break;
                case 2:
                    lists.add(menuItemRegister);
                    lists.add(menuItemDelete);
                    break;
                case 3:
                    lists.add(menuItemRegister);
                    break;
            }
        } else {
            lists.add(menuItemRegister);
            lists.add(menuItemPush);
        }
        return lists;
    }

    private void updateData() {
        // The overflow icon needs an enabled, non-cancelled activity; enabled but cancelled gives
        // GONE.
        int visibility = mCirecleActInfo.isEnable() && !mCirecleActInfo.isActivityCancel() ? View.VISIBLE : View.GONE;
        iv_right.setVisibility(visibility);

        activity_detail_view.bind(mCirecleActInfo);
        checkEnlistStatus();
        detailFragment.showData(mCirecleActInfo);
        commentFragment.showData(mCirecleActInfo);
    }

    @Override
    public void setLoadMore(boolean enable) {
        // Load-more is allowed only on the comment tab (index 1); on the detail tab it is forced
        // off whatever the caller passed.
        if (myTabView.getSelectIndex() == 1) {
            super.setLoadMore(enable);
        } else {
            super.setLoadMore(false);
        }
    }

    @Override
    public void onKeyboardHide() {
        if (commentFragment != null && commentFragment.isAdded()) {
            commentFragment.onKeyboardHide();
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The detail tab shows the enlist button only once data exists, hides the comment bar and
        // turns off load-more. The comment tab does the reverse and lets the fragment decide
        // load-more if it is attached.
        if (position == 0) {
            btn_enlist.setVisibility(mCirecleActInfo != null ? View.VISIBLE : View.GONE);
            ll_activity_detail_comment.setVisibility(View.GONE);
            setLoadMore(false);
        } else {
            btn_enlist.setVisibility(View.GONE);
            ll_activity_detail_comment.setVisibility(View.VISIBLE);
            if (commentFragment != null && commentFragment.isAdded()) {
                commentFragment.checkLoadMore();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Paging applies only to comments, so the detail tab ignores load-more requests.
        if (myTabView.getSelectIndex() == 1) {
            commentFragment.loadComment();
        }
    }

    /**
     * The button shows only on the detail tab. An existing sign-up record gives the outlined
     * enlisted style; otherwise the background is solid or greyed by checkCanSignUp, called
     * without toasts.
     */
    private void checkEnlistStatus() {
        btn_enlist.setVisibility(myTabView.getSelectIndex() == 0 ? View.VISIBLE : View.GONE);
        boolean signed = mCirecleActInfo.getSignUpInfo() != null;
        if (signed) {
            btn_enlist.setBackgroundResource(signed ? R.drawable.shape_btn_blue_empty_50 : R.drawable.shape_btn_blue);
            btn_enlist.setTextColor(getResources().getColor(signed ? R.color.color_0080FF : R.color.color_FFFFFF));
            btn_enlist.setText(signed ? R.string.circle_vote_enlist_has : R.string.circle_vote_enlist_now);
        } else {
            boolean canSignUp = checkCanSignUp(false);
            if (canSignUp) {
                btn_enlist.setBackgroundResource(R.drawable.shape_btn_blue);
            } else {
                btn_enlist.setBackgroundResource(R.drawable.shape_btn_blue_unuse);
            }
        }
    }

    /**
     * The activity must first be enabled. After that, status 1 or 4 and above counts as cancelled,
     * 2 as sign-up closed and 3 as ended; for example status 0 returns true, while status 5
     * returns false with the cancelled message when showToast is set.
     */
    private boolean checkCanSignUp(boolean showToast) {
        //是否可报名
        if (!mCirecleActInfo.isEnable()) {
            showToast("活动已取消", showToast);
            return false;
        }
        int status = mCirecleActInfo.getStatus();
        if (status == 1 || status >= 4) {
            showToast("活动已取消", showToast);
            return false;
        } else if (status == 2) {
            showToast("活动报名已截止", showToast);
            return false;
        } else if (status == 3) {
            showToast(getString(R.string.circle_activity_status_end), showToast);
            return false;
        }
        return true;
    }

    /**
     * Lets checkCanSignUp share one code path for silent checks and checks that explain the
     * refusal.
     */
    public void showToast(String msg, boolean showToast) {
        if (showToast) {
            showToast(msg);
        }
    }


    /**
     * Stops unless hasCompanyAuth(true) passes. A user who already signed up is sent to the enlist
     * detail screen; otherwise the enlist form opens only if checkCanSignUp passes, with a toast
     * giving the reason when it does not. Both use request code 100.
     */
    private void signUpNow() {
        if (!mViewModel.hasCompanyAuth(true)) {
            return;
        }
        boolean attend = mCirecleActInfo.getSignUpInfo() != null;
        if (attend) {
            ARouter.getInstance().build("/home/CircleActivityEnlistDetailActivity").withInt("ext_detail", itemId).navigation(mContext, 100);
            return;
        }
        boolean canSignUp = checkCanSignUp(true);
        if (canSignUp) {
            ARouter.getInstance().build("/home/CircleActivityEnlistActivity").withInt("ext_detail", itemId).navigation(mContext, 100);
        }
    }

    @Override
    public void onActivityResultToRefreshData() {
        // Reuses the same fetch as onRefresh so the button and header reflect a sign-up made on
        // the child screen.
        loadData();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Posts the current activity under circle_activity_update each time the screen stops, once
        // loaded, so subscribers get changes made here such as favorite state or deletion status.
        if (mCirecleActInfo != null) {
            EventManager.get().post("circle_activity_update", mCirecleActInfo);
        }
    }
}
