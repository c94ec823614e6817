/*
 * Shows one task item's check results as read-only details: device name, type and location, a
 * normal or abnormal label, each record's result, the description and any attached pictures.
 * initView binds the views and reads the TaskItem from the intent, and initData then fills them,
 * so initView must run first. When status is 0 and the item carries local form data, record
 * results, description and pictures come from that local draft. Otherwise the records are shown as
 * received, and the picture list is fetched through the view model. Tapping the picture row opens
 * a preview, loading the pictures first if none are cached.
 */
package com.megvii.home.view.devicecheck.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.FailableCallback;
import devicecheck.task.presenter.DeviceCheckTaskPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.home.R;
import com.megvii.home.model.bean.realty.TaskItem;
import com.megvii.home.model.http.body.BodyTaskConfirm;
import com.megvii.home.view.devicecheck.view.adapter.DeviceCheckItemAdapter;
import com.megvii.modcom.chat.service.view.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 物业人员巡检任务明细
 */
@Route(path = "/home/DeviceCheckItemActivity")
public class CheckItemActivity extends BaseMVVMActivity<DeviceCheckTaskPresenter> implements View.OnClickListener {
    private TextView tv_status;
    private TextView tv_name;
    private TextView tv_spec;
    private TextView tv_address;
    private TextView tv_tag;
    private ImageView iv_look_img;
    private TextView tv_look_img;
    private View ll_look_imgs;
    private RecyclerView rv_list;
    private DeviceCheckItemAdapter adapter;
    private TextView tv_list;

    private TaskItem curTaskItem;
    private int status;
    private int type;
    private List<String> itemImgs;

    /**
     * Opened for a result with request code 100; initData reads "status" and "type" back and
     * initView reads "taskItem", so the extra keys must match those reads.
     */
    public static void go(Activity activity, int status, int type, TaskItem taskItem) {
        Intent intent = new Intent(activity, CheckItemActivity.class);
        intent.putExtra("taskItem", taskItem);
        intent.putExtra("status", status);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, 100);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_realty_task_check_item;
    }

    @Override
    public void initData() {
        // A type of 0 picks one list heading string and any other value picks the other; the same
        // type is also handed to the view model before any picture request.
        type = getInt("type");
        status = getInt("status");
        mViewModel.setType(type);
        tv_list.setText(type == 0 ? R.string.realty_plan_list_content_xj : R.string.realty_plan_list_content_by);
        tv_status.setText(curTaskItem.isNormal() ? "正常" : "异常");
        tv_name.setText(curTaskItem.item.deviceName);
        tv_spec.setText(curTaskItem.item.deviceTypeName);
        tv_address.setText(curTaskItem.item.logicLocationName);
        // Must run before the description is shown and before the adapter gets the records,
        // because it overwrites itemDesc and record fields in place.
        setRecordsValue();
        tv_tag.setText(curTaskItem.item.itemDesc);

        adapter.setDataList(curTaskItem.records);
        // With false, loading only sets whether the picture icon and label are visible; no preview
        // opens on screen entry.
        loadPics(false);
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.realty_task_check_item));
        tv_status = findViewById(R.id.tv_status);
        tv_name = findViewById(R.id.tv_name);
        tv_spec = findViewById(R.id.tv_spec);
        tv_address = findViewById(R.id.tv_address);
        tv_tag = findViewById(R.id.tv_tag);
        iv_look_img = findViewById(R.id.iv_look_img);
        tv_look_img = findViewById(R.id.tv_look_img);
        // The picture icon and label stay hidden until showImageStatus finds at least one picture.
        tv_look_img.setVisibility(View.GONE);
        iv_look_img.setVisibility(View.GONE);
        ll_look_imgs = findViewById(R.id.ll_look_imgs);
        ll_look_imgs.setOnClickListener(this);
        tv_list = findViewById(R.id.tv_list);
        // The item is read here rather than in initData, which dereferences it on its first use.
        curTaskItem = (TaskItem) getIntent().getSerializableExtra(
                "taskItem");
        rv_list = findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new DeviceCheckItemAdapter(mContext);
        rv_list.setAdapter(adapter);
    }

    /**
     * 展示设备巡检/保养记录项里面的结果
     */
    private void setRecordsValue() {
        // Only status 0 takes values from the local draft; any other status leaves the records as
        // they arrived.
        if (status == 0) {
            //未提交的需要用本地的值
            BodyTaskConfirm localFormData = curTaskItem.localFormData;
            if (localFormData != null) {
                Map<String, BodyTaskConfirm.RecordValue> recordsMap = localFormData.getRecordsMap();
                List<TaskItem.Record> records = curTaskItem.records;
                for (TaskItem.Record record : records) {
                    // Records whose id is missing from the draft map keep their original values.
                    if (recordsMap.containsKey(record.id)) {
                        // For checkType "0" a boolean becomes a pass code: ok true gives isPass
                        // "2" and ok false gives "1". Any other check type copies realValue
                        // instead.
                        if (record.checkType.equals("0")) {
                            record.isPass = recordsMap.get(record.id).ok ? "2" : "1";
                        } else {
                            record.realValue = recordsMap.get(record.id).realValue;
                        }
                    }
                }
                //设备巡检、保养记录相关说明
                curTaskItem.item.itemDesc = curTaskItem.localFormData.itemDesc;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_look_imgs) {
            showPics();
        }
    }

    private void showPics() {
        // A non-empty cached list opens the preview directly; otherwise pictures are reloaded with
        // isShow true so the preview opens once they arrive.
        if (itemImgs != null && itemImgs.size() > 0) {
            ImagePreviewActivity.go(mContext, (ArrayList<String>) itemImgs);
        } else {
            loadPics(true);
        }
    }

    private void loadPics(boolean isShow) {
        if (status == 0 && curTaskItem.localFormData != null) {
            //未提交的需要用本地的值
            List<String> images = curTaskItem.localFormData.getImages();
            showImageStatus(isShow, images);
        } else {
            // On failure the message is toasted and the icon state is left as it was.
            mViewModel.taskDevicePics(curTaskItem.item.id, new FailableCallback<List<String>>() {
                @Override
                public void onFailure(String message) {
                    showToast(message);
                }

                @Override
                public void onSuccess(List<String> object) {
                    showImageStatus(isShow, object);
                }
            });
        }
    }

    private void showImageStatus(boolean isShow, List<String> object) {
        // Requires a non-null, non-empty list; e.g. an empty server list hides both views and
        // detaches the click listener.
        boolean canShow = object != null && object.size() > 0;

        tv_look_img.setVisibility(canShow ? View.VISIBLE : View.GONE);
        iv_look_img.setVisibility(canShow ? View.VISIBLE : View.GONE);
        if (canShow) {
            // Re-attached because the empty branch removes it. The list is cached only when
            // non-empty, so a later tap goes straight to the preview.
            ll_look_imgs.setOnClickListener(this);
            itemImgs = object;
            if (isShow) {
                ImagePreviewActivity.go(mContext, (ArrayList<String>) itemImgs);
            }
        } else {
            ll_look_imgs.setOnClickListener(null);
        }
    }
}
