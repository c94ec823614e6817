/*
 * Screen for publishing a circle activity, or editing one when it is opened with an "id" extra, in
 * which case the saved activity is fetched and its fields are put back into the form. The cover,
 * detail text and media, label, three dates, location, head-count limit and sign-in flag are
 * filled in, partly through sub-screens whose results come back in onActivityResult. The two
 * checkbox images keep their state as a "0"/"1" string tag, which later feeds both validation and
 * the request body. Publishing runs date checks, then field checks, then uploads the cover if
 * needed, and only then saves the activity.
 */
package com.megvii.home.view.circle.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callback.FailableCallback;
import app.callback.SuccessCallback;
import app.ui.dialog2.LoadingDialog;
import app.util.CommonUtils;
import app.task.model.Activity2;
import app.circle.presenter.CircleActivityPresenter;
import app.text.TextHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseCameraActivity;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.home.R;
import com.megvii.home.view.circle.model.bean.NearAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布活动
 */
@Route(path = "/home/CircleAddActivityActivity")
public class CircleActivityAddActivity extends BaseMVVMActivity<CircleActivityPresenter> implements View.OnClickListener,
    TextWatcher {

  /**
   * Cover preview; the same view opens the picker again when tapped, so the cover can be replaced.
   */
  private ImageView     iv_cover;
  private ImageView     iv_delete_pic;
  private LinearLayout  ll_add_cover;
  private EditText      et_title;
  private TextView      tv_title_count;
  private LinearLayout  ll_activity_detail;
  private TextView      tv_activity_detail;
  private LinearLayout  ll_choose_lable;
  private TextView      tv_lable;
  private LinearLayout  ll_begin_date;
  private TextView      tv_begin_date;
  private LinearLayout  ll_end_date;
  private TextView      tv_end_date;
  private LinearLayout  ll_stop_date;
  private TextView      tv_stop_date;
  private LinearLayout  ll_location;
  private TextView      tv_location;
  /**
   * Its tag ("0" or "1") is the head-count limit flag and is sent as isLimit; it also decides
   * whether ll_limit is shown.
   */
  private ImageView     iv_person_limit;
  private ImageView     iv_activity_sign;
  /**
   * Holds the min and max head-count fields; hidden until the limit flag becomes "1".
   */
  private LinearLayout  ll_limit;
  private EditText      et_user_min_count;
  private EditText      et_user_max_count;

  private String        locationName;             //地点描述
  private String        locationLongitude;        //经度
  private String        locationLatitude;         //纬度

  private String        detailDesc;               //详情描述
  private List<String>  imageList;                //详情图片列表
  private List<String>  frameList;                //视频封面列表
  private List<String>  videoList;                //视频列表
  /**
   * Local path of a newly picked cover, which still has to be uploaded before saving.
   */
  private String        converImgFile;            //封面图片
  /**
   * Remote cover address from an activity being edited; it is reused as is when no new file was
   * picked.
   */
  private String        converImgUrl;             //封面图片
  /**
   * Empty for a new activity; when set, the form is in edit mode and the id is sent with the save
   * request.
   */
  private String        activityId;

  /**
   * Starts this screen for result with request code 100; the context must be an Activity because
   * of the cast.
   */
  public static void go(Context mContext, String activityId){
    Intent intent = new Intent(mContext, CircleActivityAddActivity.class);
    intent.putExtra("id", activityId);
    ((Activity) mContext).startActivityForResult(intent, 100);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_circle_activity_add;
  }

  @Override
  public void initView() {
    setTitle(getString(R.string.circle_home_add_activity));
    setRightText("发布");
    iv_cover = (ImageView) findViewById(R.id.iv_cover);
    ll_add_cover = (LinearLayout) findViewById(R.id.ll_add_cover);
    et_title = (EditText) findViewById(R.id.et_title);
    tv_title_count = (TextView) findViewById(R.id.tv_title_count);
    ll_activity_detail = (LinearLayout) findViewById(R.id.ll_activity_detail);
    tv_activity_detail = (TextView) findViewById(R.id.tv_activity_detail);
    ll_choose_lable = (LinearLayout) findViewById(R.id.ll_choose_lable);
    tv_lable = (TextView) findViewById(R.id.tv_lable);
    ll_begin_date = (LinearLayout) findViewById(R.id.ll_begin_date);
    tv_begin_date = (TextView) findViewById(R.id.tv_begin_date);
    ll_end_date = (LinearLayout) findViewById(R.id.ll_end_date);
    tv_end_date = (TextView) findViewById(R.id.tv_end_date);
    ll_stop_date = (LinearLayout) findViewById(R.id.ll_stop_date);
    tv_stop_date = (TextView) findViewById(R.id.tv_stop_date);
    ll_location = (LinearLayout) findViewById(R.id.ll_location);
    tv_location = (TextView) findViewById(R.id.tv_location);
    iv_person_limit = (ImageView) findViewById(R.id.iv_person_limit);
    // Both checkbox tags start at "0" so the getTag().toString() calls in onClick, validate and
    // activityPublish never see a null tag.
    iv_person_limit.setTag("0");
    iv_activity_sign = (ImageView) findViewById(R.id.iv_activity_sign);
    iv_activity_sign.setTag("0");
    ll_limit = (LinearLayout) findViewById(R.id.ll_limit);
    ll_limit.setVisibility(View.GONE);
    et_user_min_count = (EditText) findViewById(R.id.et_user_min_count);
    et_user_max_count = (EditText) findViewById(R.id.et_user_max_count);
    et_title.addTextChangedListener(this);
    iv_delete_pic = (ImageView) findViewById(R.id.iv_delete_pic);
    iv_delete_pic.setOnClickListener(this);
    ll_activity_detail.setOnClickListener(this);
    ll_add_cover.setOnClickListener(this);
    iv_cover.setOnClickListener(this);
    ll_choose_lable.setOnClickListener(this);
    setOnClick(R.id.tv_right, this);
    ll_begin_date.setOnClickListener(this);
    ll_end_date.setOnClickListener(this);
    ll_stop_date.setOnClickListener(this);
    ll_location.setOnClickListener(this);
    iv_person_limit.setOnClickListener(this);
    iv_activity_sign.setOnClickListener(this);

    // All three date labels share one watcher, so any picked date is checked at once against the
    // others and the current time.
    tv_begin_date.addTextChangedListener(dateWatcher);
    tv_end_date.addTextChangedListener(dateWatcher);
    tv_stop_date.addTextChangedListener(dateWatcher);
  }

  /**
   * Runs validateDate(true) after every change, so a bad date is cleared right after it is picked.
   * Clearing it fires this watcher again, but with that field now empty its checks are skipped.
   */
  private TextWatcher dateWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
      validateDate(true);
    }
  };

  @Override
  public void initData() {
    // A missing or empty id leaves the form blank for a new activity.
    activityId = getString("id");
    if(!TextUtils.isEmpty(activityId)){
      loadDetail();
    }
  }

  private void loadDetail() {
    mViewModel.getActivityDetail(activityId, new SuccessCallback() {
      @Override
      public void onSuccess(Object data) {
        // The result is cast to circle.model.Activity2, the read model, which is a different type
        // from the app.task.model.Activity2 body used when saving.
        circle.model.Activity2 activity = (circle.model.Activity2) data;
        showData(activity);
      }
    });
  }

  /**
   * Puts a loaded activity back into the form. The cover goes into converImgUrl and not
   * converImgFile, so uploadCoverImg skips the upload unless the user picks a new image.
   */
  private void showData(circle.model.Activity2 activity){
    et_title.setText(activity.getTitle());
    converImgUrl = activity.getCoverUrlPath();
    CommonUtils.loadImage(mContext, converImgUrl, iv_cover, 0, false);
    ll_add_cover.setVisibility(View.GONE);

    detailDesc = activity.getActivityDetail();
    imageList = activity.getImageList();
    frameList = activity.getFrameList();
    videoList = activity.getVideoList();

    tv_lable.setText(activity.getLabelName());
    // Stored as an Integer here but as a String in onActivityResult; activityPublish reads it with
    // toString(), so either type works.
    tv_lable.setTag(Integer.valueOf(activity.getLabelId()));

    tv_begin_date.setText(activity.getStartTime());
    tv_end_date.setText(activity.getEndTime());
    tv_stop_date.setText(activity.getSignUpEndTime());

    tv_location.setText(activity.getLocationName());
    locationLatitude = activity.getLocationLatitude();
    locationLongitude = activity.getLocationLongitude();

    showCheckView(iv_person_limit,activity.getIsLimit());
    // Limit counts are only filled in when the saved flag is "1"; otherwise the limit fields stay
    // hidden and empty.
    if(activity.getIsLimit().equals("1")){
      ll_limit.setVisibility(View.VISIBLE);
      et_user_min_count.setText(activity.getLowerLimit()+"");
      et_user_max_count.setText(activity.getUpperLimit()+"");
    }
    showCheckView(iv_activity_sign,activity.getIsSignIn());
  }

  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.ll_add_cover || view.getId() == R.id.iv_cover) {
      addCoverPic(view);
    } else if (view.getId() == R.id.tv_right) {//发布
      // validateDate(true) runs first and clears a bad date, then validate() checks every field,
      // including validateDate(false), and publishing starts only if both pass.
      if(validateDate(true) && validate()) {
        activityPublish();
      }
    } else if (view.getId() == R.id.ll_choose_lable) {//选择标签
      // Passes the current label tag so the picker can preselect it, or "" when no label has been
      // chosen yet.
      CircleLableActivity.go(mContext, "2", tv_lable.getTag() == null ? "" : tv_lable.getTag().toString());
    } else if (view.getId() == R.id.ll_activity_detail) {
      Intent intent = new Intent(mContext, CircleActivityAddDetailActivity.class);
      if(detailDesc != null){
        intent.putExtra("title", detailDesc);
      }
      // The casts assume the lists are ArrayLists or null; the detail screen gets the current
      // media so it can be edited.
      intent.putStringArrayListExtra("images", (ArrayList<String>) imageList);
      intent.putStringArrayListExtra("frames", (ArrayList<String>) frameList);
      intent.putStringArrayListExtra("videos", (ArrayList<String>) videoList);
      startActivityForResult(intent, 100);
    } else if (view.getId() == R.id.ll_location) {//选择地址
      Intent locationIntent = new Intent(mContext, CircleActivityLocationActivity.class);
      // Both sub-screens use request code 100 as well; onActivityResult tells their results apart
      // by extras, not by request code.
      startActivityForResult(locationIntent, 100);
    } else if (view.getId() == R.id.iv_person_limit) {//是否限制人数
      checkView((ImageView) view);
      // checkView has already flipped the tag, so this reads the new state, for example "0"
      // becomes "1" and the limit fields appear.
      String checked = view.getTag().toString().trim();
      ll_limit.setVisibility(checked.equals("1") ? View.VISIBLE : View.GONE);
    } else if (view.getId() == R.id.iv_activity_sign) {//是否活动签到
      checkView((ImageView) view);
    } else if (view.getId() == R.id.ll_begin_date) {//开始日期
      CommonUtils.showDatePicker(mContext, null, tv_begin_date, "yyyy-MM-dd HH:mm");
    } else if (view.getId() == R.id.ll_end_date) {//结束日期
      // The end date picker also gets the begin-date label, unlike the other two pickers.
      CommonUtils.showDatePicker(mContext, tv_begin_date, tv_end_date,"yyyy-MM-dd HH:mm");
    } else if (view.getId() == R.id.ll_stop_date) {//报名截止日期
      CommonUtils.showDatePicker(mContext, null, tv_stop_date,"yyyy-MM-dd HH:mm");
    } else if (view.getId() == R.id.iv_delete_pic) {//清除封面图
      // Clearing both cover fields means validate() will require a new cover before publishing.
      iv_cover.setImageResource(0);
      converImgFile = null;
      converImgUrl = null;
      ll_add_cover.setVisibility(View.VISIBLE);
      iv_delete_pic.setVisibility(View.GONE);
    }
  }

  /**
   * Checks the fields in form order and stops at the first failure with a toast; dates are checked
   * again here without clearing them.
   */
  private boolean validate() {
    if (TextUtils.isEmpty(converImgFile) && TextUtils.isEmpty(converImgUrl)) {
      showToast("请上传封面图");
      return false;
    }
    if (CommonUtils.isTextEmpty(et_title)) {
      showToast("请输入活动标题");
      return false;
    }
    if (CommonUtils.isTextEmpty(tv_lable)) {
      showToast("请添加标签");
      return false;
    }
    if (CommonUtils.isTextEmpty(tv_begin_date)) {
      showToast("请选择开始时间");
      return false;
    }

    if (CommonUtils.isTextEmpty(tv_end_date)) {
      showToast("请选择结束时间");
      return false;
    }

    if (CommonUtils.isTextEmpty(tv_stop_date)) {
      showToast("请选择报名截止时间");
      return false;
    }

    if (!validateDate(false)) {
      return false;
    }

    if (CommonUtils.isTextEmpty(tv_location)) {
      showToast("请选择活动地点");
      return false;
    }
    // Counts are only checked when the limit is on. Both must be above zero and max must be
    // strictly greater, so min 5 and max 5 is rejected and min 5 and max 6 passes.
    if (iv_person_limit.getTag().toString().equals("1")) {
      int min = CommonUtils.parseIntSafe(getText(et_user_min_count));
      int max = CommonUtils.parseIntSafe(getText(et_user_max_count));
      if (min <= 0) {
        showToast("请输入最少报名人数");
        return false;
      }
      if (max <= 0) {
        showToast("请输入最多报名人数");
        return false;
      }
      if (max <= min) {
        showToast("最多报名人数必须大于最少报名人数");
        return false;
      }
    }
    return true;
  }

  /**
   * Compares the three date strings (yyyy-MM-dd HH:mm) with the current time in a fixed order:
   * start against now, end against start, sign-up end against start, sign-up end against now. Any
   * check with an empty field is skipped. The first failure shows a toast and returns false; with
   * clearWhenError it also clears the date that broke the rule.
   */
  private boolean validateDate(boolean clearWhenError) {
    String currentDate = CommonUtils.formatCurrentTime("yyyy-MM-dd HH:mm");
    String beginDate = getText(tv_begin_date);
    String endDate = getText(tv_end_date);
    String stopDate = getText(tv_stop_date);


    if (!TextUtils.isEmpty(beginDate) && CommonUtils.isDateAfter(currentDate, beginDate)) {
      showToast("开始时间必须大于当前时间");
      if (clearWhenError) {
        tv_begin_date.setText("");
      }
      return false;
    }
    if (!TextUtils.isEmpty(beginDate) && !TextUtils.isEmpty(endDate) && CommonUtils.isDateAfter(beginDate, endDate)) {
      showToast("结束时间必须大于开始时间");
      if (clearWhenError) {
        tv_end_date.setText("");
      }
      return false;
    }
    if (!TextUtils.isEmpty(beginDate) && !TextUtils.isEmpty(stopDate) && CommonUtils.isDateAfter(stopDate, beginDate)) {
      showToast("报名截止时间必须小于开始时间");
      if (clearWhenError) {
        tv_stop_date.setText("");
      }
      return false;
    }
    if (!TextUtils.isEmpty(stopDate) && CommonUtils.isDateAfter(currentDate, stopDate)) {
      showToast("报名截止时间必须大于当前时间");
      if (clearWhenError) {
        tv_stop_date.setText("");
      }
      return false;
    }
    return true;
  }

  /**
   * Builds the save body from the form, then waits for uploadCoverImg to hand back a cover
   * address. The cover and media lists are filled only inside that callback, so nothing is saved
   * if the upload fails.
   */
  private void activityPublish() {
    final LoadingDialog dialog = LoadingDialog.show(mContext, "发布中...");

    final Activity2 body = new Activity2();
    body.cover = null;
    body.detail = detailDesc;
    body.endTime = TextHelper.textViewValue(tv_end_date);
    body.id = activityId;
    body.isLimit = iv_person_limit.getTag().toString().trim();
    body.isSignIn = iv_activity_sign.getTag().toString().trim();
    // No null check here; validate() has already required a label, and the label tag is set
    // whenever a label is.
    body.labelId = tv_lable.getTag().toString().trim();
    body.labelName = TextHelper.textViewValue(tv_lable);
    body.locationLatitude = locationLatitude;
    body.locationLongitude = locationLongitude;
    body.locationName = TextHelper.textViewValue(tv_location);
    body.lowerLimit = TextHelper.editTextValue(et_user_min_count);
    body.upperLimit = TextHelper.editTextValue(et_user_max_count);
    body.name = TextHelper.editTextValue(et_title);
    body.signUpEndTime = TextHelper.textViewValue(tv_stop_date);
    body.startTime = TextHelper.textViewValue(tv_begin_date);
    body.picList = null;

    uploadCoverImg(dialog, new SuccessCallback<String>() {
      @Override
      public void onSuccess(String data) {
        body.cover = data;
        // Pictures and video are sent in mutually exclusive ways. Without video, imageList becomes
        // picList and the frame and video lists are sent empty; with video, picList is empty and
        // frames and videos are sent instead.
        if(!isPublishVideo()) {//没有视频，则图片是imageList
          body.picList = getResList(imageList);
          body.frameList = new ArrayList<Activity2.Media>();
          body.videoList = new ArrayList<Activity2.Media>();
          activityPublish(body, dialog);
        } else {
          body.picList = new ArrayList<Activity2.Media>();
          body.frameList = getResList(frameList);
          body.videoList = getResList(videoList);
          activityPublish(body, dialog);
        }
      }
    });
  }

  /**
   * A null or empty video list counts as no video.
   */
  private boolean isPublishVideo(){
    return videoList != null && 0 < videoList.size();
  }

  /**
   * Wraps each string in an Activity2.Media; a null source gives an empty list, so the body never
   * holds null media lists.
   */
  private List<Activity2.Media> getResList(List<String> source) {
    List<Activity2.Media> list = new ArrayList<>();
    if(source != null){
      for(int i=0;i<source.size(); i++){
        list.add(new Activity2.Media(source.get(i)));
      }
    }
    return list;
  }

  /**
   * Either outcome dismisses the loading dialog; on success the screen closes through
   * finishRefreshPrePage.
   */
  private void activityPublish(final Activity2 body, final LoadingDialog dialog) {
    mViewModel.activitySave(body, new FailableCallback() {
      @Override
      public void onFailure(String reason) {
        dialog.dismiss();
      }

      @Override
      public void onSuccess(Object data) {
        dialog.dismiss();
        showToast("发布成功");
        CircleActivityAddActivity.this.finishRefreshPrePage();
      }
    });
  }

  /**
   * Hands back the existing remote cover when no new file was picked, and otherwise uploads
   * converImgFile first. On upload failure it shows a toast and dismisses the dialog without
   * calling back, which ends the publish.
   */
  private void uploadCoverImg(final LoadingDialog dialog, final SuccessCallback<String> callback){
    if(TextUtils.isEmpty(converImgFile) && !TextUtils.isEmpty(converImgUrl)){
      callback.onSuccess(converImgUrl);
      return;
    }
    mViewModel.uploadImage(converImgFile, true, false, new FailableCallback() {
      @Override
      public void onFailure(String reason) {
        showToast("封面图上传失败");
        dialog.dismiss();
      }

      @Override
      public void onSuccess(Object data) {
        String logoUrl = (String) data;
        callback.onSuccess(logoUrl);
      }
    });
  }

  private void addCoverPic(View view) {
    WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics metrics = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(metrics);
    // Crop height is 9/16 of the screen width, truncated; for example a width of 1080 gives 607,
    // so the cover is cropped to a 16:9 strip.
    int height = (int)(metrics.widthPixels * 9f / 16);
    setCropParam(metrics.widthPixels, height);
    showCameraPopwindow(view, true, true, new BaseCameraActivity.PhotoPickCallback() {
      @Override
      public void onPhotoPickComplete(String path) {
        CommonUtils.loadImage(mContext, path, iv_cover, 0, false);
        ll_add_cover.setVisibility(View.GONE);
        iv_delete_pic.setVisibility(View.VISIBLE);
        // A newly picked path takes priority over any converImgUrl, because uploadCoverImg only
        // reuses the URL when converImgFile is empty.
        converImgFile = path;
      }
    });
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

  }

  @Override
  public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

  }

  @Override
  public void afterTextChanged(Editable editable) {
    // Shows the title length against a limit of 20, for example "7/20"; this only displays the
    // count and does not cut the text.
    tv_title_count.setText(et_title.getText().toString().length() + "/20");//标题限制
  }

  /**
   * Flips the tag between "0" and "1"; any value other than "0" becomes "0".
   */
  private void checkView(ImageView imageView) {
    String checked = imageView.getTag().toString().trim();
    checked = checked.equals("0") ? "1" : "0";
    showCheckView(imageView, checked);
  }

  private void showCheckView(ImageView imageView,String checked){
    imageView.setTag(checked);
    // "0" shows check_blue_in and any other value shows check_blue_on, so the image always matches
    // the tag just set.
    imageView.setImageResource(checked.equals("0") ? R.mipmap.check_blue_in : R.mipmap.check_blue_on);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled sub-screen returns no data and leaves the form unchanged.
    if (data == null) {
      return;
    }
    // The label result is recognised by its "lable" extra and the location result by "address";
    // any other result is treated as the detail screen's.
    if (data.hasExtra("lable")) {
      String lableName = data.getStringExtra("lable");
      String lableId = data.getStringExtra("lableId");
      tv_lable.setText(lableName);
      tv_lable.setTag(lableId);
    } else if (data.hasExtra("address")) {
      // The location name and coordinates are kept in fields, so activityPublish can send the
      // latitude and longitude that are not shown on screen.
      NearAddress address = (NearAddress) data.getSerializableExtra("address");
      locationName = address.addressName;
      locationLongitude = address.location_lng;
      locationLatitude = address.location_lat;
      tv_location.setText(locationName);
    } else {
      // Detail media is replaced only when the detail text extra is present.
      if (data.hasExtra("detailDesc")) {
        detailDesc = data.getStringExtra("detailDesc");
        ArrayList list = (ArrayList) data.getSerializableExtra("detailImgs");
        ArrayList list2 = (ArrayList) data.getSerializableExtra("detailVideos");
        // The "detailImgs" list means detail pictures when there is no video and frames when there
        // is. Without video the frame and video lists are cleared; with video the picture list keeps
        // its earlier value.
        if (list2 == null || list2.size() <= 0) {//没有视频
          // The frame and video lists are set to null here, so isPublishVideo() returns false and
          // the pictures are sent as picList.
          imageList = list;
          frameList = null;
          videoList = null;
        } else { //有视频
          frameList = list;
          videoList = list2;

        }
      }
    }
  }
}
