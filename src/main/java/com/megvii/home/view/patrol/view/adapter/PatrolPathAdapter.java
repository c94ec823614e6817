/*
 * Lists the points of one patrol task as a vertical timeline, with a top line, a circle and a
 * bottom line per row, and lets the user sign a point, view its check requirements or report a
 * repair. The adapter keeps a count of signed points in sortIndex, recomputed whenever the list is
 * replaced or a point is synced. Together with the task status and the sort flag passed to
 * setStatus, that count decides which row's sign button is enabled and which circle is
 * highlighted. Callers feed results back through sysnItem after a sign and synRepairResult after a
 * repair report, and both redraw the list.
 */
package com.megvii.home.view.patrol.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.text.TextHelper;
import app.ui.common.OnViewItemClickListener;
import app.util.CommonUtils;
import patrol.task.dialog.PatrolRequireDialog;
import wechat.bridge.WechatApiHelper;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.home.R;
import com.megvii.home.view.patrol.model.bean.PatrolTask;
import com.megvii.home.view.patrol.model.bean.PatrolTaskPoint;
import com.megvii.home.view.patrol.view.PatrolSignActivity;
import com.megvii.modcom.adapter.ImageAdapter;
import com.megvii.modcom.chat.service.view.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.List;

public class PatrolPathAdapter extends BaseAdapter1<PatrolPathAdapter.ViewHolder,PatrolTaskPoint>{
    /**
     * Zero means points may be signed in any order; any other value means only the point at
     * sortIndex may be signed next.
     */
    private int sort=0;
    /**
     * Task status that drives the sign button: 0 always gives a grey, disabled button, while 1 or
     * 9 can give the blue, enabled one.
     */
    private int status;
    /**
     * Number of points that have signed, also read as the row position of the next point in order.
     * Example: with 5 points of which 2 have signed it is 2, so the third row is the one
     * highlighted.
     */
    private int sortIndex =0;
    /**
     * Supplies the begin and end times and the status that gate signing and hide the repair
     * button.
     */
    private PatrolTask patrolTask;
    /**
     * A value of 1 hides the repair button on every row.
     */
    private int userType;

    public PatrolPathAdapter(Context context,PatrolTask patrolTask,int userType) {
        super(context);
        this.patrolTask=patrolTask;
        this.userType=userType;
    }

    /**
     * Counts every signed point in the list, wherever it sits, so the result runs from 0 to the
     * list size. callNotify is false when the caller redraws on its own, which avoids a second
     * refresh.
     */
    private void caculateSortIndex(boolean callNotify){
        sortIndex =0;
        if(mDataList!=null){
            for(int i=0;i<mDataList.size();i++){
                if(mDataList.get(i).hasSign()){
                    sortIndex++;
                }
            }
        }
        if(callNotify){
            notifyDataSetChanged();
        }
    }
    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_patrol_point;
    }

    /**
     * Reports whether any point's qrCode equals the scanned code; it returns false when there is
     * no list.
     */
    public boolean hasDevice(String code){
        if(mDataList==null){
            return false;
        }
        for(PatrolTaskPoint point:mDataList){
            if(point.qrCode.equals(code)){
                return true;
            }
        }
        return false;
    }

    @Override
    public void setDataList(List<PatrolTaskPoint> list) {
        super.setDataList(list);
        caculateSortIndex(true);
    }

    public class ViewHolder extends BaseViewHolder<PatrolTaskPoint> implements View.OnClickListener{

        private View topLine = findViewById(R.id.topLine);
        private TextView tv_point_name = findViewById(R.id.tv_point_name);
        private View midelCircle = findViewById(R.id.midelCircle);
        private View bottomLine = findViewById(R.id.bottomLine);
        private TextView tv_sign_address = findViewById(R.id.tv_sign_address);
        private TextView tv_sign_date = findViewById(R.id.tv_sign_date);
        private TextView tv_sign_result = findViewById(R.id.tv_sign_result);
        private TextView tv_sign = findViewById(R.id.tv_sign);
        private TextView tv_desc = findViewById(R.id.tv_desc);
        private TextView tv_reoairs = findViewById(R.id.tv_reoairs);
        private RecyclerView rv_images = findViewById(R.id.rv_images);

        private LinearLayout ll_sign_content = findViewById(R.id.ll_sign_content);

        private ImageAdapter imageAdapter;

        /**
         * Rows show images in a 4-column grid. Tapping an image opens a preview of the whole list
         * at the tapped position.
         */
        public ViewHolder(View itemView) {
            super(PatrolPathAdapter.this, itemView);
            rv_images.setLayoutManager(new GridLayoutManager(mContext,4));
            CommonUtils.setSpacing(rv_images,R.dimen.dp_3);
            tv_sign.setOnClickListener(this);
            tv_reoairs.setOnClickListener(this);
            findViewById(R.id.ll_require).setOnClickListener(this);

            imageAdapter = new ImageAdapter(mContext);
            rv_images.setAdapter(imageAdapter);
            imageAdapter.setOnItemClickListener(new OnViewItemClickListener() {
                @Override
                public void onItemClick(View view, int rvPosition) {
                    ImagePreviewActivity.go(mContext, (ArrayList) imageAdapter.getDataList(),rvPosition);
                }
            });
        }

        /**
         * Picks the sign button background, which also decides whether the button is enabled.
         * Example: with status 1, sort 1 and sortIndex 2, only row 2 gets shape_blue_light, and
         * every other row stays grey.
         */
        private int getSignBtnImg(){
            if(status == 0){
                return R.drawable.shape_gray_white;
            }else if(status == 1 || status == 9){
                // without a required order every point can be signed
                if(sort == 0){
                    return R.drawable.shape_blue_light;
                }else if(sortIndex == getLayoutPosition()){
                    return R.drawable.shape_blue_light;
                }
            }
            return R.drawable.shape_gray_white;
        }
        /**
         * The first row hides its top line and the last row hides its bottom line, so the timeline
         * starts and ends at a circle.
         */
        private void showLeftLine(boolean sign){
            topLine.setVisibility(getLayoutPosition() == 0 ? View.INVISIBLE :View.VISIBLE);
            bottomLine.setVisibility(getLayoutPosition() == getItemCount() - 1 ? View.INVISIBLE:View.VISIBLE);
            // A signed point draws both lines blue and a larger 16dp check icon in place of a
            // plain circle.
            if(sign){
                topLine.setBackgroundColor(context.getResources().getColor(R.color.color_2F86F6));
                midelCircle.setBackgroundResource( R.mipmap.check_contacts_on);
                int size = context.getResources().getDimensionPixelSize(R.dimen.dp_16);
                midelCircle.setLayoutParams(new LinearLayout.LayoutParams(size,size));
                bottomLine.setBackgroundColor(context.getResources().getColor(R.color.color_2F86F6));
            }else{
                // An unsigned row's top line turns blue only when the row above it has signed, so
                // the blue part of the line stops at the last signed point.
                PatrolTaskPoint point = getItem(getLayoutPosition()-1);
                if(point!=null && point.hasSign()) {
                    topLine.setBackgroundColor(context.getResources().getColor(R.color.color_2F86F6));
                }else{
                    topLine.setBackgroundColor(context.getResources().getColor(R.color.color_C5CAD5));
                }
                int size = context.getResources().getDimensionPixelSize(R.dimen.dp_14);
                midelCircle.setLayoutParams(new LinearLayout.LayoutParams(size,size));
                // The unsigned row whose position equals sortIndex gets a blue circle as the next
                // point; the others stay grey.
                if(sortIndex == getLayoutPosition()){
                    midelCircle.setBackgroundResource( R.drawable.circle_blue);
                }else {
                    midelCircle.setBackgroundResource( R.drawable.circle_gray1);
                }
                bottomLine.setBackgroundColor(context.getResources().getColor(R.color.color_C5CAD5));
            }
        }


        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.ll_require){
                // Opens a dialog listing the check items of this row's point.
                PatrolRequireDialog requireDialog = new PatrolRequireDialog(context,getItem(getLayoutPosition()).checkItemList);
                requireDialog.show();
            }else if(v.getId() == R.id.tv_reoairs){
                // Opens the repairs page of a mini program through WechatApiHelper. The listener
                // is removed once the point is marked fixed, so this runs only for unreported
                // points.
                WechatApiHelper.launchMiniProgram(mContext,"pages/repairs/repairs","YOUR_MINI_PROGRAM_ID",0);
            }else{
                // Signing is refused with a toast, naming the begin time, when the task cannot
                // begin yet.
                if(patrolTask.cantBegin()){
                    CommonUtils.showToast(mContext,TextHelper.newBuilder("此计划需要在")
                            .append(patrolTask.beginTime).append("后开始执行").toString());
                    return;
                }else if(patrolTask.hasPass() && patrolTask.status!=9) {
                    if(!TextUtils.isEmpty(patrolTask.execBeginTime)) {
                        CommonUtils.showToast(mContext, TextHelper.newBuilder("此计划已经在").append(patrolTask.endTime).append("后过期").toString());
                        return;
                    }
                }
                PatrolTaskPoint point = getItem(getLayoutPosition());
                // The context is cast to Activity here, so the adapter must be built with an
                // Activity for signing to open.
                PatrolSignActivity.go((Activity) mContext,point);
            }
        }

        @Override
        public void showData(PatrolTaskPoint item) {
            showLeftLine(item.hasSign());
            tv_point_name.setText(item.pointName);
            tv_sign_address.setText(item.coordinate);
            tv_sign_date.setText(item.getSignDate());
            tv_sign_result.setText(item.getSignResult());
            // Result text is green only for execStatus 1 and red for any other value.
            tv_sign_result.setTextColor(item.execStatus ==1?context.getResources().getColor(R.color.color_28AA91):context.getResources().getColor(R.color.color_C50101));
            // The repair button is offered only for execStatus 2. When fixed parses to 1 it reads
            // "already reported", loses its background, turns grey and gets no click listener.
            tv_reoairs.setVisibility(item.execStatus ==2?View.VISIBLE:View.GONE);
            boolean isFixed = CommonUtils.parseInt(item.fixed) == 1;
            tv_reoairs.setText(isFixed?"已报修":"立即报修");
            tv_reoairs.setBackgroundResource(isFixed?0:R.drawable.shape_blue_light_5);
            tv_reoairs.setTextColor(mContext.getResources().getColor(isFixed?R.color.color_999999:R.color.color_FFFFFF));
            tv_reoairs.setOnClickListener(isFixed?null:this);
            // Task statuses 2, 3, 7 and 8, or userType 1, hide the repair button whatever the
            // point's own state.
            if (patrolTask.status == 2 ||
                    patrolTask.status == 3 ||
                    patrolTask.status == 7 ||
                    patrolTask.status == 8 ||
                    userType == 1
            ){
                tv_reoairs.setVisibility(View.GONE);
            }
            // A signed point shows its result block, with the description and images hidden when
            // empty, and hides the sign button.
            if(item.hasSign()){
                ll_sign_content.setVisibility(View.VISIBLE);
                tv_desc.setText(item.execStatusDesc);
                tv_desc.setVisibility(TextUtils.isEmpty(item.execStatusDesc)?View.GONE:View.VISIBLE);
                rv_images.setVisibility(!item.hasImages()?View.GONE:View.VISIBLE);
                imageAdapter.setDataList(item.getImages());
                tv_sign.setVisibility(View.GONE);
            }else{
                ll_sign_content.setVisibility(View.GONE);
                tv_sign.setVisibility(View.VISIBLE);
                int imgId = getSignBtnImg();
                tv_sign.setBackgroundResource(imgId);
                // The button is enabled exactly when getSignBtnImg chose the blue background, so
                // background and clickability never disagree.
                tv_sign.setEnabled(imgId==R.drawable.shape_blue_light);
            }
        }
    }

    /**
     * Returns null when no order is required; otherwise it returns the point at sortIndex, the
     * next one to sign in order.
     */
    public PatrolTaskPoint getSortPoint(){
        if(sort == 0){
            return null;
        }else {
            return getItem(sortIndex);
        }
    }

    /**
     * Both values feed getSignBtnImg, so the whole list is redrawn to update every sign button.
     */
    public void setStatus(int status,int sort) {
        this.status = status;
        this.sort = sort;
        notifyDataSetChanged();
    }

    /**
     * Marks every point whose numeric id matches the parsed id as fixed and redraws, which
     * switches its repair button to the reported state.
     */
    public void synRepairResult(String id) {
        if(mDataList!=null){
            for(PatrolTaskPoint point:mDataList){
                if(point.id==CommonUtils.parseInt(id)){
                    point.fixed = "1";
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Copies fresh data into the first point with the same pointId, then recounts the signed
     * points without notifying so that only one redraw follows.
     */
    public void sysnItem(PatrolTaskPoint item) {
        if(item!=null && mDataList!=null){
            for(PatrolTaskPoint patrolTaskPoint:mDataList){
                if(patrolTaskPoint.pointId == item.pointId){
                    patrolTaskPoint.copyData(item);
                    break;
                }
            }
            caculateSortIndex(false);
            notifyDataSetChanged();
        }
    }
}
