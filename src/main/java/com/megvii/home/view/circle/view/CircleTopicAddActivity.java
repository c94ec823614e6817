/*
 * Provides the screen for writing a circle topic post and publishing it. A post has text content,
 * a label, an optional link, and either up to nine images or up to three videos. When a non-empty
 * id is present, the existing post is loaded through the presenter and showData fills the form
 * with it. Picked media paths go into the grid adapter and are also appended to the UploadQueue,
 * whose uploadNext is called only while no pass is running. Publishing passes validate first, then
 * builds a ContentDetail from the form and adapter and sends it through circleTopicSave. A chosen
 * label comes back through onActivityResult.
 */
package com.megvii.home.view.circle.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.FailableCallback;
import app.callback.PairCallback;
import app.callback.SuccessCallback;
import app.ui.dialog2.LoadingDialog;
import app.util.CommonUtils;
import app.task.model.ContentDetail;
import app.upload2.UploadQueue;
import circle.model.Post;
import app.circle.link.popup.LinkAddPopup;
import app.circle.presenter.CircleTopicPresenter;
import app.album.picker.AlbumPicker;
import app.text.TextHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseCameraActivity;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.common.data.LocalFile;
import com.megvii.home.R;
import com.megvii.home.view.CommonWebActivity;
import com.megvii.modcom.adapter.UploadFileAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Besides go(), the screen can also be opened through this ARouter path.
 */
@Route(path = "/home/CircleAddTopicActivity")
public class CircleTopicAddActivity extends BaseMVVMActivity<CircleTopicPresenter> implements View.OnClickListener, TextWatcher {


    /*描述：圈子添加话题*/
    private RecyclerView rv_images;
    private EditText tv_say_content;
    private ImageView iv_add_lable, iv_add_pic, iv_add_link;
    private LinearLayout ll_link;
    private TextView tv_lable, tv_topic_link, tv_count_tip, tv_img_count, tv_video_count;

    /**
     * Holds either pictures or videos, never a mix; the click handlers refuse to add the other
     * kind once items exist.
     */
    private UploadFileAdapter imageAdapter;
    /**
     * A null or empty value means a new post, and a non-empty value means the screen edits that
     * post and sends its id on save.
     */
    private String topicId;
    /**
     * Its pending list and uploading flag are read and changed directly by the picker callbacks.
     */
    private UploadQueue fileUploadHandler;

    /**
     * The context is cast to Activity so the result can come back, so passing a non-Activity
     * context throws ClassCastException.
     */
    public static void go(Context context, String id) {
        Intent intent = new Intent(context, CircleTopicAddActivity.class);
        intent.putExtra("id", id);
        ((Activity) context).startActivityForResult(intent, 100);
    }

    /**
     * On failure nothing is shown, and the form stays empty.
     */
    private void loadDetail() {
        ((CircleTopicPresenter) mViewModel).getTopicDetail(topicId, new FailableCallback() {
            @Override
            public void onSuccess(Object data) {
                showData((Post) data);
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        });
    }

    /**
     * Tags carry hidden values the view cannot show: the link path on tv_topic_link and the label
     * id on tv_lable. The link row is shown only when the link name is non-empty.
     */
    private void showData(Post data) {
        tv_say_content.setText(data.getPostContent());
        tv_topic_link.setText(data.getPostUrlName());
        tv_topic_link.setTag(data.getPostUrlPath());
        ll_link.setVisibility(TextUtils.isEmpty(data.getPostUrlName()) ? View.GONE : View.VISIBLE);
        tv_lable.setText(data.getLabelName());
        // The label id is stored as an Integer here, but as a String from onActivityResult.
        // publishTopic only calls toString on it, so either form works.
        tv_lable.setTag(Integer.valueOf(data.getLabelId()));
        if (data.isVideo()) {
            imageAdapter.addData(data.getVideosData());
        } else {
            imageAdapter.addList(data.getImageUrls());
        }
        showResCount();
    }

    /**
     * Both counters are refreshed after every add, load or delete, so with four images the first
     * reads "(4/9)" and the second "(0/3)".
     */
    private void showResCount() {
        tv_img_count.setText(TextHelper.newBuilder("(").append(imageAdapter.getImgCount()).append("/9)").toString());
        tv_video_count.setText(TextHelper.newBuilder("(").append(imageAdapter.getVideoCount()).append("/3)").toString());
    }

    /**
     * Checks run in order: content, then label, then upload state. The first failure shows its
     * toast and stops the rest.
     */
    private boolean validate() {
        if (CommonUtils.isTextEmpty(tv_say_content)) {
            showToast("请填写话题内容");
            return false;
        }
        if (CommonUtils.isTextEmpty(tv_lable)) {
            showToast("请填写话题标签");
            return false;
        }
        if (!imageAdapter.isUploadFinished()) {
            showToast("请等待资源上传完成");
            return false;
        }

        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_topic_add;
    }

    @Override
    public void initData() {

        topicId = getString("id");
        // The queue is built around the same adapter that displays the files.
        fileUploadHandler = new UploadQueue(imageAdapter);
        // Only an existing post needs its detail fetched, and a new post starts blank.
        if (!TextUtils.isEmpty(topicId)) {
            loadDetail();
        }


    }

    @Override
    public void initView() {

        setTitle(getString(R.string.circle_home_add_topic));
        setRightText("发布");
        tv_say_content = findViewById(R.id.tv_say_content);
        tv_say_content.addTextChangedListener(this);
        tv_count_tip = findViewById(R.id.tv_count_tip);

        rv_images = findViewById(R.id.rv_images);
        tv_topic_link = findViewById(R.id.tv_topic_link);
        iv_add_lable = findViewById(R.id.iv_add_lable);
        iv_add_pic = findViewById(R.id.iv_add_pic);
        iv_add_link = findViewById(R.id.iv_add_link);
        ll_link = findViewById(R.id.ll_link);
        // The row stays hidden until a link is added or a loaded post has a link name.
        ll_link.setVisibility(View.GONE);
        tv_img_count = findViewById(R.id.tv_img_count);
        tv_img_count.setOnClickListener(this);
        tv_video_count = findViewById(R.id.tv_video_count);

        findViewById(R.id.ll_add_lable).setOnClickListener(this);
        iv_add_pic.setOnClickListener(this);
        iv_add_link.setOnClickListener(this);
        // tv_right is the "发布" text set just above, and tapping it triggers validation and
        // publish.
        setOnClick(R.id.tv_right, this);
        setOnClick(R.id.ll_link, this);
        setOnClick(R.id.iv_delete, this);
        setOnClick(R.id.iv_add_video, this);
        setOnClick(R.id.tv_video_count, this);
        tv_lable = findViewById(R.id.tv_lable);


        rv_images.setLayoutManager(new GridLayoutManager(mContext, 3));
        CommonUtils.addItemSpacing(rv_images, R.dimen.dp_2);
        imageAdapter = new UploadFileAdapter(mContext, false);
        // Item height depends on the grid's width. It is computed inside post so it runs after the
        // view is laid out, using 3 columns and the dp_2 spacing.
        rv_images.post(new Runnable() {
            @Override
            public void run() {
                imageAdapter.caculateItemHeight(rv_images, 3, getResources().getDimensionPixelSize(R.dimen.dp_2));
            }
        });
        rv_images.setAdapter(imageAdapter);
        // Deleting an item changes the counts, so the counter labels are redrawn.
        imageAdapter.setOnDeleteDataCallback(new SuccessCallback() {
            @Override
            public void onSuccess(Object position) {
                showResCount();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked. Any result carrying a "lable" extra sets both the shown
        // label and its id tag.
        if (data != null && data.hasExtra("lable")) {
            String lable = data.getStringExtra("lable");
            String id = data.getStringExtra("lableId");
            tv_lable.setText(lable);
            tv_lable.setTag(id);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_right) {//点击right_text的时候执行
            if (validate())
                publishTopic();

        } else if (v.getId() == R.id.ll_add_lable) {//添加标签
            // Passes "0" and the current label id, or "" when no label has been chosen yet.
            CircleLableActivity.go(mContext, "0", tv_lable.getTag() == null ? "" : tv_lable.getTag().toString());
        } else if (v.getId() == R.id.iv_add_pic || v.getId() == R.id.tv_img_count) {//添加图片
            // getItemCount counts every grid item, so a grid holding any video blocks adding
            // pictures.
            int imgCount = imageAdapter.getItemCount();
            if (imgCount > 0 && imageAdapter.isVideoData()) {
                showToast("选择视频时不能选择照片");
                return;
            }
            // The picker limit is what remains of nine, e.g. six items already present allow three
            // more.
            if (imgCount >= 9) {
                showToast("最多选择9张图");
                return;
            }
            AlbumPicker.showPickerPopup((BaseCameraActivity) mContext, v, true, 9 - imgCount, new SuccessCallback() {
                @Override
                public void onSuccess(Object result) {
                    // The picked paths are both displayed and queued for upload. The same list
                    // feeds the adapter and pending.
                    List<String> data = (List<String>) result;
                    imageAdapter.addList(data);
                    showResCount();
                    fileUploadHandler.pending.addAll(data);
                    // Only start a pass when none is running; files added during a run stay in
                    // pending.
                    if (!fileUploadHandler.uploading) {
                        fileUploadHandler.uploadNext();
                    }
                }
            });

        } else if (v.getId() == R.id.iv_add_link) {//添加链接
            CommonUtils.hideKeyboard(mContext);
            // The popup receives tv_topic_link itself. The callback ignores url and urlName and
            // only reveals the link row.
            LinkAddPopup linkAddPopup = new LinkAddPopup(mContext, tv_topic_link, new PairCallback() {

                @Override
                public void onResult(Object url, Object urlName) {
                    ll_link.setVisibility(View.VISIBLE);
                }
            });
            linkAddPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        } else if (v.getId() == R.id.ll_link) {//话题链接

            // A null tag means no link was ever set, so tapping the row offers to add one instead
            // of opening it.
            if (tv_topic_link.getTag() == null) {
                CommonUtils.hideKeyboard(mContext);
                LinkAddPopup sharePopup = new LinkAddPopup(mContext, tv_topic_link, new PairCallback() {

                    @Override
                    public void onResult(Object url, Object urlName) {
                        ll_link.setVisibility(View.VISIBLE);
                    }
                });
                sharePopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                return;
            }
            // The link text becomes the web page title, and the tagged path is the URL opened.
            String title = TextHelper.textViewValue(tv_topic_link);
            String url = tv_topic_link.getTag().toString().trim();
            CommonWebActivity.go(mContext, title, url, null);
        } else if (v.getId() == R.id.iv_delete) {
            // The tag is cleared to "" rather than null. publishTopic checks the link text, so a
            // cleared link is left out of the post.
            tv_topic_link.setText("");
            tv_topic_link.setTag("");
            ll_link.setVisibility(View.GONE);
        } else if (v.getId() == R.id.iv_add_video || v.getId() == R.id.tv_video_count) { //添加视频
            // This mirrors the picture branch with the kinds swapped and a limit of three, e.g.
            // two videos present allow one more.
            int imgCount = imageAdapter.getItemCount();
            if (imgCount > 0 && !imageAdapter.isVideoData()) {
                showToast("选择照片时不能选择视频");
                return;
            }
            if (imgCount >= 3) {
                showToast("最多选择3个视频");
                return;
            }

            AlbumPicker.showPickerPopup((BaseCameraActivity) mContext, v, false, 3 - imgCount, new SuccessCallback() {
                @Override
                public void onSuccess(Object result) {
                    List<String> data = (List<String>) result;
                    imageAdapter.addList(data);
                    showResCount();
                    fileUploadHandler.pending.addAll(data);
                    if (!fileUploadHandler.uploading) {
                        fileUploadHandler.uploadNext();
                    }
                }
            });
        }
    }


    /**
     * Shows the loading dialog, then copies the form into a ContentDetail. The content text fills
     * both detail and name. The media kind not in use is sent as an empty list, not null.
     */
    public void publishTopic() {

        LoadingDialog loadingDialog = LoadingDialog.show(mContext, "发布中...");
        ContentDetail topicDetail = new ContentDetail();
        topicDetail.detail = TextHelper.editTextValue(tv_say_content);
        topicDetail.id = topicId;
        // This relies on the label tag being set. validate only checks that the label text is
        // non-empty.
        topicDetail.labelId = tv_lable.getTag().toString().trim();
        topicDetail.labelName = TextHelper.textViewValue(tv_lable);
        topicDetail.name = TextHelper.editTextValue(tv_say_content);
        // The link name and path are only sent when the link text is non-empty.
        if (!CommonUtils.isTextEmpty(tv_topic_link)) {
            topicDetail.urlName = TextHelper.textViewValue(tv_topic_link);
            topicDetail.urlPath = tv_topic_link.getTag().toString().trim();
        }
        if (!imageAdapter.isVideoData()) {

            // For picture posts, each LocalFile's frameUrl and ratio become one picList entry, in
            // grid order.
            ArrayList<ContentDetail.MediaItem> imgUrls = new ArrayList<>();
            List<LocalFile> list = imageAdapter.getDataList();
            for (int i = 0; i < list.size(); i++) {
                imgUrls.add(new ContentDetail.MediaItem(list.get(i).frameUrl, list.get(i).ratio));
            }
            topicDetail.picList = imgUrls;
            topicDetail.frameList = new ArrayList<>();
            topicDetail.videoList = new ArrayList<>();


            publishTopic(topicDetail, loadingDialog);
        } else {
            ArrayList<ContentDetail.MediaItem> frameUrls = new ArrayList<>();
            ArrayList<ContentDetail.MediaItem> videoUrls = new ArrayList<>();
            List<LocalFile> list = imageAdapter.getDataList();
            // Frame and video lists are filled in step, so index i of each refers to the same grid
            // item, with the same ratio.
            for (int i = 0; i < list.size(); i++) {
                frameUrls.add(new ContentDetail.MediaItem(list.get(i).frameUrl, list.get(i).ratio));
                videoUrls.add(new ContentDetail.MediaItem(list.get(i).videoUrl, list.get(i).ratio));
            }
            topicDetail.picList = new ArrayList<>();
            topicDetail.frameList = frameUrls;
            topicDetail.videoList = videoUrls;


            publishTopic(topicDetail, loadingDialog);
        }

    }

    /**
     * The dialog is dismissed on both outcomes. On failure the message is dropped and the screen
     * stays open, so the user can publish again.
     */
    public void publishTopic(ContentDetail homeTopic, LoadingDialog loadingDialog) {

        mViewModel.circleTopicSave(homeTopic, new FailableCallback() {
            @Override
            public void onSuccess(Object data) {
                showToast("发布成功");
                loadingDialog.dismiss();
                finishRefreshPrePage();
            }

            @Override
            public void onFailure(String msg) {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // This only displays the character count, e.g. twelve characters show "12/500". No limit
        // is enforced here.
        tv_count_tip.setText(tv_say_content.getText().toString().length() + "/500");
    }
}
