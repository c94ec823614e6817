/*
 * Hosts two patrol task lists, a to-do list and a done list, in one content frame, and switches
 * between them with a tab bar. The launch extras choose the list mode and an optional scanned
 * code. When a code is present, the tab bar and scan button are hidden, so only the to-do list
 * filtered by that code is shown. A scan hands its code to TaskCodeListener, which queries tasks
 * through the shared view model. goSignActivity opens either the signing screen or the task
 * detail, and results or refresh intents reload the to-do fragment.
 */
package com.megvii.home.view.patrol.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.api.AppUtils;
import app.callback.SuccessCallback;
import app.util.FragmentSwitcher;
import app.task.model.QrCodeResponse;
import patrol.task.result.TaskResultCallback;
import app.privacy.callback.PatrolTaskViewModel;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.home.R;
import com.megvii.home.view.patrol.model.bean.PatrolTask;
import com.megvii.home.view.patrol.model.bean.PatrolTaskDetail;
import com.megvii.home.view.patrol.model.bean.PatrolTaskPoint;

@Route(path = "/home/PatrolTaskListActivity")
public class PatrolTaskListActivity extends BaseMVVMActivity<PatrolTaskViewModel>
        implements View.OnClickListener {

    private LinearLayout ll_tabbar, ll_wait_do, ll_done;

    private PatrolTaskListFragment waitDoFragment, doneFragment;
    private FragmentSwitcher fragmentUtil;
    private boolean isScanParolTaskList;

    /**
     * initData reads these extras back under the same keys "type" and "qrcode". A null or empty
     * qrcode gives the normal two-tab mode.
     */
    public static void go(Context context, int type, String qrcode) {
        Intent intent = new Intent(context, PatrolTaskListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("qrcode", qrcode);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_realty_tasklist;
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.realty_task_list));

        ll_tabbar = (LinearLayout) findViewById(R.id.ll_tabbar);
        ll_tabbar.setVisibility(View.VISIBLE);
        ll_wait_do = (LinearLayout) findViewById(R.id.ll_wait_do);
        ll_done = (LinearLayout) findViewById(R.id.ll_done);
        ll_wait_do.setOnClickListener(this);
        ll_done.setOnClickListener(this);

        setOnClick(R.id.iv_right, this);

        fragmentUtil = new FragmentSwitcher(this);
    }

    @Override
    public void initData() {
        // The activity's type is passed to both fragments as their userType argument. Each
        // fragment's own type is 0 for to-do and 1 for done. Only activity type 0 gets the scan
        // icon.
        int type = getInt("type");
        final String qrcode = getString("qrcode");
        if(type == 0){
            setRightImage(R.mipmap.icon_scan);
        }
        if(!TextUtils.isEmpty(qrcode)){
            ll_tabbar.setVisibility(View.GONE);
            findViewById(R.id.iv_right).setVisibility(View.GONE);
        }
        // Only the to-do fragment receives the scanned code. The done fragment always gets an
        // empty string, so it always lists by type.
        waitDoFragment = PatrolTaskListFragment.getInstance(mContext, type, 0, qrcode);
        doneFragment = PatrolTaskListFragment.getInstance(mContext, type, 1, "");

        // The to-do list is the initial content. The tab fragments are built once here and reused
        // on every switch.
        fragmentUtil.replace(R.id.fl_content, waitDoFragment);
    }

    /**
     * Each tab layout must hold its label as child 0 and its underline as child 1. INVISIBLE keeps
     * the unselected underline's space, so the tabs do not shift when the selection changes.
     */
    private void checkView(LinearLayout ll, boolean isCheck) {
        TextView tv = (TextView) ll.getChildAt(0);
        View line = ll.getChildAt(1);
        if(isCheck){
            tv.setTextColor(getResources().getColor(R.color.color_1167D1));
            line.setVisibility(View.VISIBLE);
        }else{
            tv.setTextColor(getResources().getColor(R.color.color_666666));
            line.setVisibility(View.INVISIBLE);
        }
    }
    private void selectView(boolean isWaitDo){
        if(isWaitDo){
            checkView(ll_wait_do, true);
            checkView(ll_done, false);
        }else{
            checkView(ll_done, true);
            checkView(ll_wait_do, false);
        }
    }

    @Override
    public void onClick(View v) {
        // Tab clicks only swap which of the two prebuilt fragments fills fl_content. The fragments
        // are not recreated.
        if(v.getId() == R.id.iv_right){
            scan();
        }else if(v.getId() == R.id.ll_wait_do){
            selectView(true);
            fragmentUtil.replace(R.id.fl_content, waitDoFragment);
        }else if(v.getId() == R.id.ll_done){
            selectView(false);
            fragmentUtil.replace(R.id.fl_content, doneFragment);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the presence of the isRefresh extra matters, not its value, and only the to-do list
        // is reloaded.
        if(intent != null && intent.hasExtra("isRefresh")){
            waitDoFragment.onRefresh();
        }
    }

    public final void goSignActivity(PatrolTask task, String qrcode){
        mViewModel.taskDetail(task, new SuccessCallback() {
            @Override
            public void onSuccess(Object obj) {
                PatrolTaskDetail tastDetail = (PatrolTaskDetail) obj;
                // The task detail is fetched first. Signing opens directly only when three things
                // hold: status is 1, a point matches the code, and getSortPoint returns null or a
                // point with the same id. For example, a scanned point with id 7 while the sort
                // point has id 5 falls through to the detail screen.
                if (tastDetail.status == 1) {
                    PatrolTaskPoint point = tastDetail.getSignPoint(qrcode);
                    PatrolTaskPoint point2 = tastDetail.getSortPoint();
                    if (point != null && (point2 == null || point2.id == point.id)) {
                        PatrolSignActivity.go(mContext, point);
                    }else{
                        Intent intent = new Intent(mContext, PatrolDetailActivity.class);
                        intent.putExtra("task", task);
                        intent.putExtra("userType", 0);
                        intent.putExtra("type", 0);
                        // Request code 100 is not examined on return. Any RESULT_OK reply from
                        // this screen refreshes the to-do list.
                        PatrolTaskListActivity.this.startActivityForResult(intent, 100);
                    }
                }else{
                    Intent intent = new Intent(mContext, PatrolDetailActivity.class);
                    intent.putExtra("task", task);
                    intent.putExtra("userType", 0);
                    intent.putExtra("type", 0);
                    PatrolTaskListActivity.this.startActivityForResult(intent, 100);
                }
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list refreshes regardless of requestCode, so any screen started for a result that
        // finishes with RESULT_OK reloads the to-do list.
        if(resultCode == RESULT_OK){
            waitDoFragment.onRefresh();
        }
    }

    private void scan() {
        // The listener holds this activity and uses its view model once the camera delivers a
        // code.
        AppUtils.requestCamera(mContext, null, new TaskCodeListener(this));
    }

    /**
     * Receives the scanned code and looks up its tasks; TaskResultCallback routes the result.
     */
    public static class TaskCodeListener implements SuccessCallback {
        public final PatrolTaskListActivity activity;

        public TaskCodeListener(PatrolTaskListActivity activity) {
            this.activity = activity;
        }

            @Override
            public void onSuccess(Object obj) {
                // The camera result arrives as an Object and is cast to String. The same code is
                // handed to TaskResultCallback together with the view model's reply.
                String qrCode = (String) obj;
                QrCodeResponse body = new QrCodeResponse(1, 10, qrCode);
                activity.mViewModel.qrcodeTaskList(body, new TaskResultCallback(this, qrCode));
            }
    }
}
