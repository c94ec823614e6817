/*
 * Collects check results for one task item and hands them back to the caller. It builds one row
 * view per record (a choice, a numeric input or a free text), along with a description field and a
 * grid of up to four pictures. Earlier values are restored from the item's local form data or,
 * failing that, from a preferences draft that onDestroy writes under taskId_itemId. Submitting
 * validates every row, builds a BodyTaskConfirm, returns it as the activity result and finishes;
 * isSubmitSuccess then makes onDestroy clear the draft instead of saving it. A row's repair action
 * opens a repair mini program, and a later result carrying taskLinkId marks that row as repaired.
 */
package com.megvii.home.view.devicecheck.view;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.SuccessCallback;
import app.prefs.PrefsHelper;
import app.ui.dialog2.LoadingDialog;
import app.ui.common.OnViewItemClickListener;
import app.util.CommonUtils;
import app.home.devicecheck.DeviceCheckInfo;
import devicecheck.task.presenter.DeviceCheckTaskPresenter;
import app.album.picker.AlbumPicker;
import wechat.bridge.WechatApiHelper;
import app.text.TextHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.home.R;
import com.megvii.home.model.bean.realty.CheckItemBase;
import com.megvii.home.model.bean.realty.CheckItemChoose;
import com.megvii.home.model.bean.realty.CheckItemInput;
import com.megvii.home.model.bean.realty.CheckItemText;
import com.megvii.home.model.bean.realty.TaskItem;
import com.megvii.home.model.http.body.BodyTaskConfirm;
import com.megvii.home.view.devicecheck.view.control.CheckItemBaseView;
import com.megvii.home.view.devicecheck.view.control.CheckItemCheckView;
import com.megvii.home.view.devicecheck.view.control.CheckItemInputView;
import com.megvii.home.view.devicecheck.view.control.CheckItemTextView;
import com.megvii.modcom.adapter.UploadImageAdapter;
import com.megvii.modcom.chat.service.view.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 物业人员巡检任务明细
 */
@Route(path = "/home/CheckItemSubmitActivity")
public class CheckItemSubmitActivity extends BaseMVVMActivity<DeviceCheckTaskPresenter> implements
        View.OnClickListener, OnViewItemClickListener, TextWatcher {

    private TextView tv_name;
    private TextView tv_content;
    private TextView tv_address;
    private TextView tv_item_count;
    private LinearLayout ll_content_list;
    private EditText et_tag_content;
    private TextView tv_input_count;
    private RecyclerView rv_picture;
    private TextView tv_submit;
    private TextView check_item_tip;

    private List<CheckItemBaseView> checkItemViews;
    private UploadImageAdapter imageAdapter;
    private TaskItem taskItem;
    private CheckItemBaseView recordItemView;//单条设备的巡检记录:需要维修;状 态
    private int type;
    private boolean isSubmitSuccess;//是否成功提交过

    /**
     * Uses request code 100; initData reads the "item" and "type" extras back.
     */
    public static void go(Activity activity, int type, TaskItem item) {
        Intent intent = new Intent(activity, CheckItemSubmitActivity.class);
        intent.putExtra("item", item);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, 100);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_realty_task_check_item_input;
    }

    @Override
    public void initData() {
        type = getInt("type");
        taskItem = (TaskItem) getIntent().getSerializableExtra("item");
        mViewModel.setType(type);
        check_item_tip.setText(type == 0 ? R.string.realty_plan_list_content1 : R.string.realty_plan_list_content2);
        tv_name.setText(taskItem.item.deviceName);
        tv_content.setText(taskItem.item.standardName);
        tv_address.setText(taskItem.item.logicLocationName);
        List<TaskItem.Record> list = taskItem.getRecords();
        // With no records the count and row list stay empty, and validate later passes with no
        // rows.
        if (list == null) {
            return;
        }
        // E.g. three records give "全部(3)".
        tv_item_count.setText(TextHelper.newBuilder("全部(").append(list.size()).append(")").toString());

        showData(list);
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.realty_task_check_item));
        tv_name = findViewById(R.id.tv_name);
        tv_content = findViewById(R.id.tv_content);
        tv_item_count = findViewById(R.id.tv_item_count);
        tv_address = findViewById(R.id.tv_address);

        tv_input_count = findViewById(R.id.tv_input_count);
        check_item_tip = findViewById(R.id.check_item_tip);
        ll_content_list = findViewById(R.id.ll_content_list);
        et_tag_content = findViewById(R.id.et_tag_content);
        et_tag_content.addTextChangedListener(this);
        rv_picture = findViewById(R.id.rv_picture);
        tv_submit = findViewById(R.id.tv_submit);

        checkItemViews = new ArrayList<>();

        rv_picture.setLayoutManager(new GridLayoutManager(mContext, 4));
        imageAdapter = new UploadImageAdapter(mContext);
        // Deferred with post so the item height is computed after the grid is laid out; 4 matches
        // the grid's column count.
        rv_picture.post(new Runnable() {
            @Override
            public void run() {
                imageAdapter.caculateItemHeight(rv_picture, 4, 0);
            }
        });
        imageAdapter.setOnItemClickListener(this);
        rv_picture.setAdapter(imageAdapter);

        initKeyboardListener();
    }


    private void showData(List<TaskItem.Record> list) {
        //取出之前存储的信息: the saved form, else the draft onDestroy kept
        DeviceCheckInfo deviceCheckInfo = taskItem.localFormData != null ? taskItem.getLastSaveData() : getLastSaveData();
        // Row numbers start at 1, and only the last row gets the bottom-space flag.
        for (int i = 0; i < list.size(); i++) {
            CheckItemBase itemBase = list.get(i).change();
            boolean isBottomSpace = i == list.size() - 1;
            CheckItemBaseView itemView = null;
            if (itemBase instanceof CheckItemChoose) {
                // A choice row defaults to normal when there is no draft or no extras. Otherwise
                // the stored string is parsed, so "true" gives normal, while "false" or an absent
                // entry gives abnormal.
                itemView = new CheckItemCheckView(mContext, i + 1, (CheckItemChoose) itemBase, isBottomSpace, deviceCheckInfo == null || deviceCheckInfo.extras == null || getBooleanValue(deviceCheckInfo.extras.get(itemBase.taskItemRecordId)), onRepairNowCallback);
            } else if (itemBase instanceof CheckItemInput) {
                // Numeric rows start at 0 when there is no draft or when the conversion throws.
                itemView = new CheckItemInputView(mContext, i + 1, (CheckItemInput) itemBase, isBottomSpace, deviceCheckInfo == null ? 0 : getIntValue(deviceCheckInfo, itemBase.taskItemRecordId), onRepairNowCallback);
            } else {
                // Text rows start empty when there is no draft; otherwise they take the stored
                // string for this record id.
                itemView = new CheckItemTextView(mContext, i + 1, (CheckItemText) itemBase, isBottomSpace, deviceCheckInfo == null ? "" : getTextValue(deviceCheckInfo, itemBase.taskItemRecordId));
            }
            checkItemViews.add(itemView);
        }
        // Rows are attached only after all have been built, in record order.
        for (int i = 0; i < checkItemViews.size(); i++) {
            ll_content_list.addView(checkItemViews.get(i));
        }
        // The draft keeps the description in url and the image paths in items, mirroring what
        // getFillData writes.
        if (deviceCheckInfo != null) {
            et_tag_content.setText(deviceCheckInfo.url);
            imageAdapter.addData(deviceCheckInfo.items);
        }
    }

    /**
     * The default of true survives only if parsing throws.
     */
    private boolean getBooleanValue(String text) {
        boolean isNormal = true;
        try {
            isNormal = Boolean.parseBoolean(text);
        } catch (Exception e) {
        }
        return isNormal;
    }

    private int getIntValue(DeviceCheckInfo deviceCheckInfo, String taskItemRecordId) {
        int value = 0;
        try {
            value = CommonUtils.toInt(deviceCheckInfo.extras.get(taskItemRecordId));
        } catch (Exception e) {
        }
        return value;
    }

    private String getTextValue(DeviceCheckInfo deviceCheckInfo, String taskItemRecordId) {
        String text = "";
        try {
            text = deviceCheckInfo.extras.get(taskItemRecordId);
        } catch (Exception e) {
        }
        return text;
    }

    private DeviceCheckInfo getLastSaveData() {
        // Same taskId_itemId key that onDestroy builds from name and type; an empty or missing
        // value means there is no draft.
        String key = taskItem.item.taskId + "_" + taskItem.item.id;
        String data = PrefsHelper.getInstance(mContext).getString(key);
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        return (DeviceCheckInfo) CommonUtils.fromJson(data, DeviceCheckInfo.class);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are ignored, and the keyboard is hidden before any validation toast
        // appears.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        CommonUtils.hideSoftKeyboard(mContext);
        boolean validate = validate();
        if (!validate) {
            return;
        }

        List<String> images = imageAdapter.getImages();
        // With no pictures an empty image list is passed; otherwise each path is wrapped first.
        if (images == null || images.size() == 0) {
            saveForm(new ArrayList<>());
        } else {
            uploadImages(images);
        }
    }


    /**
     * 立即报修回调
     */
    private SuccessCallback<CheckItemBaseView> onRepairNowCallback = new SuccessCallback<CheckItemBaseView>() {
        @Override
        public void onSuccess(CheckItemBaseView object) {
            // Only the most recent row is remembered; a later repair result can mark only this
            // row.
            recordItemView = object;
            //打开报修小程序
            WechatApiHelper.launchMiniProgram(mContext, "pages/repairs/repairs", "MINI_PROGRAM_ORIGINAL_ID", 0);
        }
    };

    private void tagRepairSuccess(String taskLinkId) {
        // A returned id that doesn't match the remembered row's record id is ignored.
        if (recordItemView != null && recordItemView.item.taskItemRecordId.equals(taskLinkId)) {
            recordItemView.item.isRepair = 1;
            recordItemView.refresh();
        }
    }

    private void uploadImages(final List<String> imagePaths) {
        // Each local path becomes a TaskImg with its first three fields empty and the path last;
        // nothing is sent over the network here.
        final ArrayList<BodyTaskConfirm.TaskImg> imgs = new ArrayList<>();
        for (int i = 0; i < imagePaths.size(); i++) {
            imgs.add(new BodyTaskConfirm.TaskImg("", "", "", imagePaths.get(i)));
        }
        saveForm(imgs);
    }

    private DeviceCheckInfo getFillData() {
        DeviceCheckInfo checkInfo = new DeviceCheckInfo();
        // name and type carry the task id and item id so onDestroy can build the draft key.
        checkInfo.name = taskItem.item.taskId;
        checkInfo.type = taskItem.item.id;
        checkInfo.items = imageAdapter.getImages();
        checkInfo.url = TextHelper.editTextValue(et_tag_content);
        checkInfo.extras = new HashMap<>();
        for (CheckItemBaseView baseView : checkItemViews) {
            if (baseView instanceof CheckItemCheckView) {
                // Choice rows are stored as "true" or "false", which getBooleanValue reads back.
                checkInfo.extras.put(baseView.getTaskItemRecordId(), String.valueOf(((CheckItemCheckView) baseView).choice.isNormal));
            } else if (baseView instanceof CheckItemInputView) {
                CheckItemInputView checkItemInputView = (CheckItemInputView) baseView;
                checkInfo.extras.put(baseView.getTaskItemRecordId(), checkItemInputView.getContent());
            } else if (baseView instanceof CheckItemTextView) {
                checkInfo.extras.put(baseView.getTaskItemRecordId(), ((CheckItemTextView) baseView).getContent());
            }
        }
        return checkInfo;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //未提交时保存填写内容,已提交则清空
        DeviceCheckInfo fillData = getFillData();
        String key = fillData.name + "_" + fillData.type;
        if (!isSubmitSuccess) {
            String data = CommonUtils.toJson(fillData);
            PrefsHelper.getInstance(mContext).putString(key, data);
        } else {
            PrefsHelper.getInstance(mContext).putString(key, "");
        }
    }

    /**
     * Nothing is sent from here: the body goes back to the caller under "body". isSubmitSuccess is
     * set before finish so the following onDestroy clears the draft.
     */
    private void saveForm(List<BodyTaskConfirm.TaskImg> imageUrls) {
        BodyTaskConfirm bodyTaskConfirm = new BodyTaskConfirm();
        bodyTaskConfirm.itemDesc = TextHelper.editTextValue(et_tag_content);
        bodyTaskConfirm.taskItemId = taskItem.item.id;
        bodyTaskConfirm.pics = imageUrls;
        bodyTaskConfirm.records = getRecords();
        isSubmitSuccess = true;
        Intent intent = new Intent();
        intent.putExtra("body", bodyTaskConfirm);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * Follows row order. Choice rows report isNormal, input rows report item2.isCorrect() plus
     * their content, and text rows always report true with their content.
     */
    private List<BodyTaskConfirm.RecordValue> getRecords() {
        ArrayList<BodyTaskConfirm.RecordValue> list = new ArrayList<>();
        for (CheckItemBaseView baseView : checkItemViews) {
            if (baseView instanceof CheckItemCheckView) {
                list.add(new BodyTaskConfirm.RecordValue(((CheckItemCheckView) baseView).choice.isNormal, baseView.getTaskItemRecordId()));
            } else if (baseView instanceof CheckItemInputView) {
                CheckItemInputView inputView = (CheckItemInputView) baseView;
                list.add(new BodyTaskConfirm.RecordValue(inputView.item2.isCorrect(), inputView.getContent(), baseView.getTaskItemRecordId()));
            } else if (baseView instanceof CheckItemTextView) {
                list.add(new BodyTaskConfirm.RecordValue(true, ((CheckItemTextView) baseView).getContent(), baseView.getTaskItemRecordId()));
            }
        }
        return list;
    }

    /**
     * Stops at the first empty row and toasts its tip; e.g. if the second of three rows is empty,
     * its tip shows and nothing is submitted.
     */
    private boolean validate() {
        for (CheckItemBaseView baseView : checkItemViews) {
            boolean empty = baseView.isEmpty();
            if (empty) {
                showToast(baseView.getTip());
                return false;
            }
        }

        return true;
    }

    @Override
    public void onItemClick(View v, int position) {
        // The add slot opens the picker; any other slot opens a preview starting at the tapped
        // position.
        if (imageAdapter.isAdd(position)) {
            choosePicture(v);
        } else {
            ImagePreviewActivity.go(mContext, (ArrayList<String>) imageAdapter.getImages(), position);
        }
    }

    private void choosePicture(View v) {
        CommonUtils.hideSoftKeyboard(CheckItemSubmitActivity.this);
        // The picker may add up to four minus the current count; e.g. one picture already chosen
        // allows three more.
        AlbumPicker.showPickerPopup(CheckItemSubmitActivity.this, v, true, 4 - imageAdapter.getImages().size(), new SuccessCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> object) {
                imageAdapter.addData(object);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result carrying taskLinkId is handled, whatever its request or result code.
        if (data != null && data.hasExtra("taskLinkId")) {
            String taskLinkId = data.getStringExtra("taskLinkId");
            tagRepairSuccess(taskLinkId);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Counts trimmed text, so "  ab " shows "2/500".
        int len = et_tag_content.getText().toString().trim().length();
        tv_input_count.setText(len + "/500");
    }

    public LoadingDialog loadingDialog = null;
}
