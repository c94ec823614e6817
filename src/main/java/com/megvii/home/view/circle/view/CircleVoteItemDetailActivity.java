/*
 * Displays one circle vote fetched by id and lets the user vote on its options and act on it from
 * a "more" menu. initData reads the vote id and entry type from the intent, then loadData fetches
 * the vote, restores each option's show flag from the previous copy and fills the header, the
 * option list and the status label. Voting updates the list locally first, sends every selected id
 * to the server, and then either reloads or reverts. The menu actions are handled by
 * MoreMenuClickListener and its callbacks, which read and change this activity's mCircleVoteInfo,
 * itemId, goType and mViewModel directly.
 */
package com.megvii.home.view.circle.view;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.FailableCallback;
import app.callback.SuccessCallback;
import app.util.CommonUtils;
import app.util.StringUtils;
import app.util.event.EventManager;
import app.ui.common.OnViewItemClickListener;
import app.ui.popup.AlertListPopupWindow;
import app.api.AppUtils;
import com.app.module.home.circle.model.vote.VoteMoreItem;
import circle.model.CircleVote;
import app.circle.presenter.CircleHomePresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.common.data.AppData;
import com.megvii.home.R;
import com.megvii.home.view.circle.view.adapter.CircleVoteItemDetailAdapter;
import com.megvii.home.view.circle.view.adapter.CircleVoteMoreAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/CircleVoteItemDetailActivity")
public class CircleVoteItemDetailActivity extends BaseMVVMActivity<CircleHomePresenter> implements View.OnClickListener {


    private RecyclerView rv_list;
    private ImageView img_portrait;
    private TextView tv_name;
    private TextView tv_vote_time_public;
    private TextView tv_vote_title;
    private TextView tv_vote_content;
    private TextView tv_vote_deadline;
    private TextView tv_cancel_state;
    private ImageView iv_right;
    /**
     * Holds the most recently loaded vote and stays null until the first fetch succeeds; the menu
     * listeners and callbacks in this package read and change it directly.
     */
    CircleVote mCircleVoteInfo;
    private CircleVoteItemDetailAdapter mAdapter;
    /**
     * Entry type from the "circle_go_type" extra, defaulting to 0; VoteDeleteSuccessCallback skips
     * its list-update events when it is 1.
     */
    int goType;

    /**
     * Vote id from the "ext_detail" extra; it is used for fetching, voting, editing, reporting and
     * deleting.
     */
    int itemId = 0;
    /**
     * Ids of the options whose show flag was set in the previous copy of the vote, so those flags
     * survive a reload.
     */
    private ArrayList<Integer> showIdsList = new ArrayList<>();

    /**
     * Builds the menu by ownership and status. On your own vote, status 2 gives collect and
     * delete, status 3 gives collect only, and any other status gives collect, edit and delete. On
     * someone else's vote the menu is collect and report.
     */
    private ArrayList<VoteMoreItem> getShowItemList(int userId, int status) {

        ArrayList<VoteMoreItem> items = new ArrayList<>();
        VoteMoreItem collectItem = new VoteMoreItem(R.mipmap.icon_collect, getString(R.string.circle_more_item_collect));
        VoteMoreItem reportItem = new VoteMoreItem(R.mipmap.icon_complaint, getString(R.string.circle_more_item_report));
        VoteMoreItem editItem = new VoteMoreItem(R.mipmap.icon_edit, getString(R.string.circle_more_item_edit));
        VoteMoreItem deleteItem = new VoteMoreItem(R.mipmap.icon_delete, getString(R.string.circle_more_item_delete));

        if (AppData.getInstance().isMine(String.valueOf(userId))) {
            switch (status) {
                case 2:
                    items.add(collectItem);
                    items.add(deleteItem);
                    break;
                case 3:
                    items.add(collectItem);
                    break;
                default:
                    items.add(collectItem);
                    items.add(editItem);
                    items.add(deleteItem);
            }

        } else {
            items.add(collectItem);
            items.add(reportItem);
        }

        return items;
    }

    /**
     * Flips one option in place and moves its count and the adapter total by one, so the list
     * changes before the server answers. It is called again with the opposite flag to undo the
     * change.
     */
    private void itemSelect(int position, boolean isSelect) {
        boolean isMultiple = StringUtils.isOne(mCircleVoteInfo.getIsMultiple());
        mCircleVoteInfo.clearSelect(isMultiple);

        CircleVote.VoteOption item = mAdapter.getItem(position);
        if (isSelect) {
            item.setSelect(true);
            item.setNums(item.getNums() + 1);
            mAdapter.setTotal(mAdapter.getTotal() + 1);
        } else {
            item.setSelect(false);
            item.setNums(item.getNums() - 1);
            mAdapter.setTotal(mAdapter.getTotal() - 1);
        }
    }


    private void loadData() {
        if (mCircleVoteInfo != null) {
            // The ids are captured before the fetch because mCircleVoteInfo is replaced by the new
            // object in the callback.
            showIdsList = getShowIds(mCircleVoteInfo.getResultList());
        }

        mViewModel.getVoteDetail(String.valueOf(itemId), new SuccessCallback() {
            @Override
            public void onSuccess(Object o) {
                CircleVote circleVote = (CircleVote) o;
                refreshFinished();
                mCircleVoteInfo = circleVote;
                // This must run before updateData, because updateData hands getResultList to the
                // adapter.
                updateShowState();
                updateData();
            }
        });
    }


    /**
     * The favorite flag is set on the adapter before the list, so the collect row shows the
     * current state when it is drawn.
     */
    private void showMore(View v, ArrayList<VoteMoreItem> list) {
        CircleVoteMoreAdapter adapter = new CircleVoteMoreAdapter(this);
        adapter.setFavorite(mCircleVoteInfo.getRelation().isFavorite());
        AlertListPopupWindow popupWindow = showListPopWindow(v, true, 0, adapter);
        adapter.setOnItemClickListener(new MoreMenuClickListener(this, adapter, popupWindow));
        adapter.setDataList(list);
    }
    private void updateData() {
        // This is the only place the more button becomes visible. Because initView hides it, a
        // click on it can only happen after a vote has loaded.
        int visibility = (mCircleVoteInfo.isEnable() && !mCircleVoteInfo.isVoteCancel()) ? View.VISIBLE : View.GONE;
        iv_right.setVisibility(visibility);
        CommonUtils.loadAvatar(this, img_portrait, mCircleVoteInfo.getPortrait(), R.mipmap.icon_default_head);
        tv_name.setText(mCircleVoteInfo.getUserName());
        tv_vote_time_public.setText(CommonUtils.formatTime(mCircleVoteInfo.getCreateTime()));
        String over = mCircleVoteInfo.getIsOver() ? getString(R.string.circle_vote_over) : "";
        AppUtils.setTagText(tv_vote_title, mCircleVoteInfo.getTitle(), over, mCircleVoteInfo.getLabelName());
        // The label is four characters long, which the span below depends on; a label of a
        // different length would colour the wrong characters.
        String voteType = StringUtils.isOne(mCircleVoteInfo.getIsMultiple())?"【多选】" :"【单选】";
        String voteContent = mCircleVoteInfo.getVoteDesc() + voteType;
        // colour the four-character vote type suffix
        SpannableStringBuilder foregroundColorSpan = new SpannableStringBuilder(voteContent);
        foregroundColorSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_2F86F6))
                , voteContent.length()-4, voteContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_vote_content.setText(foregroundColorSpan);
        tv_vote_deadline.setText(mCircleVoteInfo.getShowEndTime());
        mAdapter.setPostId(mCircleVoteInfo.getId());
        mAdapter.setAnonymous(StringUtils.isOne(mCircleVoteInfo.getIsAnonymous()));
        mAdapter.setTotal(mCircleVoteInfo.getTotal());
        mAdapter.setDataList(mCircleVoteInfo.getResultList());
        // A banned state takes priority over cancellation when both hold. INVISIBLE, rather than
        // GONE, keeps the label's space in the layout.
        if(mCircleVoteInfo.isBanned()) {
            tv_cancel_state.setVisibility(View.VISIBLE);
            tv_cancel_state.setText(R.string.circle_state_revoke);
        }
        else if(mCircleVoteInfo.isVoteCancel()){
            tv_cancel_state.setVisibility(View.VISIBLE);
            tv_cancel_state.setText(R.string.circle_state_activity_cancel);
        }
        else {
            tv_cancel_state.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets an option's show flag to true when its id appears in showIdsList and to false
     * otherwise. If showIdsList is empty, the inner loop never runs and the flags stay as the
     * server sent them.
     */
    private void updateShowState() {
        for (CircleVote.VoteOption item : mCircleVoteInfo.getResultList()) {
            for (int id : showIdsList) {
                if (item.getId() == id) {
                    item.setShow(true);
                    break;
                }
                // This is reached only for an id that did not match. A later match sets the flag
                // back to true and breaks out of the loop, so the flag ends up true only if some
                // id matched.
                item.setShow(false);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_vote_item_detail;
    }

    @Override
    public void initData() {
        itemId = getIntent().getIntExtra("ext_detail", 0);
        goType = getIntent().getIntExtra("circle_go_type", 0);
        loadData();
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.circle_vote_detail));
        setRightImage(R.mipmap.icon_right_more);
        iv_right = findViewById(R.id.iv_right);
        iv_right.setOnClickListener(this);
        // The button stays hidden until updateData decides whether this vote can be acted on.
        iv_right.setVisibility(View.GONE);

        img_portrait = findViewById(R.id.img_portrait);
        img_portrait.setOnClickListener(this);
        tv_name = findViewById(R.id.tv_name);
        tv_vote_time_public = findViewById(R.id.tv_vote_time_public);
        tv_vote_title = findViewById(R.id.tv_vote_title);
        tv_vote_content = findViewById(R.id.tv_vote_content);
        tv_cancel_state = findViewById(R.id.tv_cancel_state);
        rv_list = findViewById(R.id.rv_list);
        tv_vote_deadline = findViewById(R.id.tv_vote_deadline);

        rv_list = findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CircleVoteItemDetailAdapter(this);
        rv_list.setAdapter(mAdapter);
        rv_list.setNestedScrollingEnabled(false);
        CommonUtils.setRecyclerSpacing(rv_list, R.dimen.dp_0, R.dimen.dp_0, R.dimen.dp_0, R.dimen.dp_6);

        mAdapter.setOnItemClickListener(new OnViewItemClickListener() {
            @Override
            public void onItemClick(View viewItem, final int position) {
                // The new state is the opposite of the current one, so tapping a selected option
                // removes your vote for it.
                final boolean isSelect = !mAdapter.getItem(position).isSelect();
                itemSelect(position, isSelect);
                // The request sends the full set of selected ids rather than just the tapped one.
                // After you deselect your only choice, that set is empty.
                mViewModel.circleVoteResult(itemId, getSelectIds(mAdapter.getDataList()), new FailableCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        // A successful vote reloads the vote, so the counts and total come from
                        // the server rather than from the local change.
                        loadData();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // undo the local selection when the vote request fails
                        itemSelect(position, !isSelect);
                        mAdapter.notifyDataSetChanged();
                    }
                });

            }
        });
    }

    @Override
    public void onActivityResultToRefreshData() {
        loadData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_right) {
            // mCircleVoteInfo is used without a null check here, which relies on the button
            // staying hidden until a load has succeeded.
            ArrayList<VoteMoreItem> showList = getShowItemList(mCircleVoteInfo.getUserId(), mCircleVoteInfo.getStatus());
            showMore(v, showList);
        } else if (v.getId() == R.id.img_portrait && mCircleVoteInfo != null) {
            ARouter.getInstance().
                    build("/home/CirclePortraitActivity")
                    .withInt("ext_id", mCircleVoteInfo.getId())
                    .withInt("ext_detail", mCircleVoteInfo.getUserId())
                    .navigation();
        }
    }

    @Override
    public void onRefresh() {
        loadData();
    }


    /**
     * Collects, in list order, the ids of the options whose show flag is set; it returns an empty
     * list when none are set.
     */
    public ArrayList<Integer> getShowIds(List<CircleVote.VoteOption> options) {
        ArrayList<Integer> showIds = new ArrayList<>();
        for (CircleVote.VoteOption item : options) {
            if (item.isShow()) {
                showIds.add(item.getId());
            }
        }
        return showIds;
    }


    /**
     * Collects, in list order, the ids of the selected options; this is the payload for
     * circleVoteResult.
     */
    public List<Integer> getSelectIds(List<CircleVote.VoteOption> options) {
        ArrayList<Integer> selectIds = new ArrayList<>();
        for (CircleVote.VoteOption item : options) {
            if (item.isSelect()) {
                selectIds.add(item.getId());
            }
        }
        return selectIds;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Once a vote has loaded, every stop publishes its current state under
        // "circle_vote_update", including the status that VoteDeleteSuccessCallback sets before
        // finish.
        if (mCircleVoteInfo != null) {
            EventManager.getInstance().post("circle_vote_update", mCircleVoteInfo);
        }
    }
}
