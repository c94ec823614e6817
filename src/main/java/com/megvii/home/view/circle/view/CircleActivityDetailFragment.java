/*
 * Shows an activity's detail text and its image or video list, with an empty-state panel when both
 * are missing. showData stores the activity before touching any view. If it is called before
 * initView, the resulting exception is only logged, and initData later replays the stored
 * activity. Tapping a list item opens a full-screen preview of the activity's videos or images at
 * that position.
 */
package com.megvii.home.view.circle.view;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.common.OnViewItemClickListener;
import app.circle.presenter.CircleHomePresenter;
import circle.model.Activity2;
import app.util.CommonUtils;
import app.util.log.Logger2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMFragment;
import com.megvii.home.R;
import com.megvii.modcom.adapter.ImageVideoAdapter;
import com.megvii.modcom.chat.service.view.ImagePreviewActivity;

@Route(path = "/home/CircleActivityDetailCommentFragment")
public class CircleActivityDetailFragment extends BaseMVVMFragment<CircleHomePresenter> implements View.OnClickListener {

    private Activity2 cirecleActInfo;

    private TextView tv_content;
    private View ll_data;
    private RecyclerView rv_list;
    private ImageVideoAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_circle_detail;
    }

    @Override
    public void initData() {
        // The activity may have been handed in before this page was created.
        if (cirecleActInfo != null) {
            showData(cirecleActInfo);
        }
    }

    @Override
    public void initView() {
        ll_data = findViewById(R.id.ll_data);
        // Unlike ll_data, these two views are looked up in the host activity's layout, not in the
        // fragment's own view.
        tv_content = mContext.findViewById(R.id.tv_content);
        rv_list = mContext.findViewById(R.id.rv_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rv_list.setLayoutManager(layoutManager);

        DisplayMetrics dm = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // Each item is a 16:9 box across the screen width minus 30dp. For example, 1080px wide
        // with 90px of margin gives 990 × 9 / 16 = 556.875, truncated to 556.
        int tempHeight = (int) ((screenWidth - getResources().getDimensionPixelSize(R.dimen.dp_30)) * 9f / 16f);
        mAdapter = new ImageVideoAdapter(mContext, tempHeight);
        rv_list.setAdapter(mAdapter);

        CommonUtils.addSpacingDecoration(rv_list, R.dimen.dp_15, R.dimen.dp_0, R.dimen.dp_15, R.dimen.dp_16);
        mAdapter.setOnItemClickListener(new OnViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The listener reads the stored activity at click time, so it follows whatever
                // showData last supplied.
                if (cirecleActInfo.isVideo()) {
                    ImagePreviewActivity.go(mContext, cirecleActInfo.getVideos(), position);
                } else {
                    ImagePreviewActivity.go(mContext, cirecleActInfo.getImages(), position);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
    }


    public void showData(Activity2 activityInfo) {
        cirecleActInfo = activityInfo;

        // Any failure here, including views that are not yet created, is logged and swallowed; the
        // stored activity is still kept for initData.
        try {
            tv_content.setText(activityInfo.getActivityDetail());
            mAdapter.setDataList(activityInfo.getImagesData());
            // The empty state needs both a blank detail text and no images. It then shows "暂无详情"
            // and gives the stub a fixed 300dp height.
            if (TextUtils.isEmpty(activityInfo.getActivityDetail()) && activityInfo.getImages().size() == 0) {
                showEmptyView(ll_data);
                setText(R.id.tv_no_data, "暂无详情");
                setViewHeight(R.id.viewStub, getContext().getResources().getDimensionPixelSize(R.dimen.dp_300));
            } else {
                hideEmptyView(ll_data);
            }
        } catch (Exception e) {
            Logger2.logThrowable(e);
        }
    }
}
