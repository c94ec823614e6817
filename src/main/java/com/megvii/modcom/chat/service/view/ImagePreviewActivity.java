/*
 * Shows a swipeable full-screen pager of images and mp4 videos whose paths or URLs arrive in the
 * "imgs" intent extra, with an optional start page and placeholder icon. The go overloads build
 * that intent. initView creates the pager and its adapter, and initData then fills them, so it
 * must run after initView. Selecting a page starts the video on that page and pauses the others.
 * The top-right menu offers saving the current item: after storage permissions are granted, a
 * local file is copied into DCIM directly, otherwise it is first downloaded through Glide on a
 * worker thread.
 */
package com.megvii.modcom.chat.service.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import app.ui.common.OnViewItemClickListener;
import app.ui.dialog2.LoadingDialog;
import app.ui.popup.AlertListPopupWindow;
import app.util.CommonUtils;
import app.util.StringUtils;
import app.util.log.Logger2;
import app.util.permission.BaseClickListener;
import app.permission.PermissionHelper;

import cn.jzvd.demo.CustomJzvd.MyJzvdStd;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.data.PathInfo;
import com.megvii.modcom.R;
import com.megvii.modcom.chat.service.view.adapter.PreviewImageAdapter;
import com.megvii.modcom.chat.service.view.adapter.StringListAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * 功能描述：查看图片，支持视频（格式：mp4）的显示
 **/
@Route(path = "/common/ImagePreviewActivity")
public class ImagePreviewActivity extends BaseVideoActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private PreviewImageAdapter adapter;
    /**
     * Index of the page shown first, taken from the "pos" extra; 0 when absent.
     */
    private int pos = 0;
    private int defaultIcon;

    /**
     * Paths or URLs from the intent, handed unchanged to the adapter.
     */
    private ArrayList<String> imgs;

    public static void go(Context context, String img) {
        ArrayList<String> imgs = new ArrayList<>();
        imgs.add(img);
        go(context, imgs);
    }

    /**
     * This overload sets no "pos", so the preview opens on its only page.
     */
    public static void go(Context context, String img, int defaultIcon) {
        ArrayList<String> imgs = new ArrayList<>();
        imgs.add(img);
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putStringArrayListExtra("imgs", imgs);
        intent.putExtra("defaultIcon", defaultIcon);
        context.startActivity(intent);
    }

    public static void go(Context context, ArrayList<String> imgs) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putStringArrayListExtra("imgs", imgs);
        context.startActivity(intent);
    }

    /**
     * pos is not checked here; ViewPager clamps an out-of-range index when it is applied in
     * initData.
     */
    public static void go(Context context, ArrayList<String> imgs, int pos) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putStringArrayListExtra("imgs", imgs);
        intent.putExtra("pos", pos);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setTitle("");
        ImageView backIv = findViewById(R.id.iv_back);
        backIv.setImageResource(R.mipmap.icon_back_white);
        setRightImage(R.mipmap.icon_more_white);

        // Any click that does not come from R.id.imageView, including this icon, opens the save
        // menu in onClick.
        ImageView iv = findViewById(R.id.iv_right);
        iv.setVisibility(View.VISIBLE);
        iv.setOnClickListener(this);


        viewPager = findViewById(R.id.vp_pages);
        adapter = new PreviewImageAdapter(this);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void initData() {
        imgs = getIntent().getStringArrayListExtra("imgs");
        pos = getIntent().getIntExtra("pos", 0);
        // Without a "defaultIcon" extra the adapter falls back to album_img_default_nor.
        defaultIcon = getIntent().getIntExtra("defaultIcon", R.mipmap.album_img_default_nor);
        adapter.setDefaultIcon(defaultIcon);
        adapter.setDataList(imgs);
        viewPager.setCurrentItem(pos);

        // Posting defers the first autoplay until after the pager has laid out its page views;
        // scanning them at once would find no children.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                autoPlayVideo(pos);
            }
        });
    }

    /**
     * 根据位置播放 视频
     */
    private void autoPlayVideo(int position) {
        // Only pages the ViewPager currently holds as children are checked, and image pages are
        // skipped. Each video view's tag is unboxed to an int and compared with the page index, so
        // the adapter must tag every video with its Integer position; a null tag would throw here.
        int childCount = viewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = viewPager.getChildAt(i);
            if (childAt instanceof MyJzvdStd) {
                MyJzvdStd videoPlayer = (MyJzvdStd) childAt;
                if (position == (int) videoPlayer.getTag()) {
                    videoPlayer.clickToStartPlay();
                } else {
                    videoPlayer.pauseVideo();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imageView) {
            finish();
        } else {
            // This local adapter shadows the field of the same name; saveToLocalSystem still reads
            // the pager's field adapter.
            StringListAdapter adapter = new StringListAdapter(this);
            adapter.addDataList(new String[]{"保存到相册"});
            final AlertListPopupWindow popupWindow = showListPopWindow(view, true, adapter);
            /** 监听popupWindow点击事件 */
            adapter.setOnItemClickListener(new OnViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    popupWindow.dismiss();
                    // Both storage permissions are requested together, and saving runs only from
                    // the helper's onAgreen callback.
                    String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    PermissionHelper.requestPermission(mContext, permissions, "", new BaseClickListener() {
                        @Override
                        public void onAgreen() {
                            //保存到系统相册
                            saveToLocalSystem();
                        }
                    });
                }
            });
        }
    }

    /**
     * 保存图片或视频到系统相册
     */
    private void saveToLocalSystem() {
        // Reads the item of the page on screen at the moment the menu option is chosen.
        final String dataUrl = adapter.getItem(viewPager.getCurrentItem());
        File file = new File(dataUrl);
        // An existing local path is copied straight away on the UI thread. Otherwise the string is
        // treated as a remote address and downloaded.
        if (file.exists()) {
            //直接保存到系统相册
            if (StringUtils.isMp4File(dataUrl)) {
                String saveDirPath = PathInfo.getInstance(mContext).getSDcardDCIMFile(".mp4");
                CommonUtils.copyFile(file.getAbsolutePath(), saveDirPath);
                CommonUtils.addVideoToGallery(saveDirPath, mContext);
            } else {
                String saveDirPath = PathInfo.getInstance(mContext).getSDcardDCIMFile(".png");
                CommonUtils.copyFile(file.getAbsolutePath(), saveDirPath);
                CommonUtils.addImageToGallery(saveDirPath, mContext);
            }
            showToast("已保存到系统图库");
        } else {
            // The dialog is shown before the worker starts and is dismissed on the UI thread
            // whether the download succeeded or not.
            final LoadingDialog dialog = LoadingDialog.show(mContext);
            new Thread() {
                @Override
                public void run() {
                    File file = null;
                    try {
                        // 下载原始尺寸的文件
                        FutureTarget<File> future = Glide.with(mContext)
                                .download(CommonUtils.resolveUrl(dataUrl))
                                .submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
                        // future.get() blocks until the download ends, which is why this runs off
                        // the UI thread. Any exception leaves file null and leads to the failure
                        // toast.
                        file = future.get();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A final copy is needed so the anonymous Runnable can capture the result.
                    final File finalFile = file;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            if (finalFile == null) {
                                showToast("文件下载失败，请重新下载");
                            } else {
                                // The type is again taken from dataUrl, not from the downloaded
                                // file's name.
                                if (StringUtils.isMp4File(dataUrl)) {
                                    String saveDirPath = PathInfo.getInstance(mContext).getSDcardDCIMFile(".mp4");
                                    CommonUtils.copyFile(finalFile.getAbsolutePath(), saveDirPath);
                                    CommonUtils.addVideoToGallery(saveDirPath, mContext);
                                } else {
                                    String saveDirPath = PathInfo.getInstance(mContext).getSDcardDCIMFile(".png");
                                    CommonUtils.copyFile(finalFile.getAbsolutePath(), saveDirPath);
                                    CommonUtils.addImageToGallery(saveDirPath, mContext);
                                }
                                showToast("已保存到系统图库");
                            }
                        }
                    });
                }
            }.start();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Logger2.log("ViewPager onPageScrolled position:" + position, 2);
    }

    @Override
    public void onPageSelected(int position) {
        // Fires for both swipes and programmatic page changes, keeping playback on the visible
        // page only.
        Logger2.log("ViewPager onPageSelected position:" + position, 2);
        //自动 视频播放
        autoPlayVideo(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Logger2.log("ViewPager onPageScrollStateChanged state:" + state, 2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_preview;
    }
}
