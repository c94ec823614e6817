/*
 * Full-screen picker for photos or videos from the phone's albums. The presenter loads the album
 * buckets for the requested type, the first bucket fills a four-column grid, and tapping the title
 * slides down a bucket list to switch albums. When more than one item may be picked, the done and
 * preview controls follow the grid's checked state, and confirming passes the checked-path string
 * to the static listener set by newInstance. In single-pick mode, tapping an item returns its path
 * at once and closes the screen. Callers must start it through newInstance so that the result
 * listener is set before the activity exists.
 */
package com.megvii.modcom.album.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.album.model.MediaBucket;
import app.album.model.MediaItem;
import app.album.presenter.AlbumListPresenter;
import app.callback.SuccessCallback;
import app.lib.base.ui.callback.FinishListener;
import app.ui.common.OnViewItemClickListener;
import app.util.CommonUtils;
import app.util.animation.AnimationUtils2;
import app.util.log.Logger2;

import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.modcom.R;
import com.megvii.modcom.album.view.adapter.MultipleAlbumImageAdapter;
import com.megvii.modcom.album.view.adapter.MultipleAlbumImageAdapter.CheckChangedListener;
import com.megvii.modcom.album.view.adapter.PhoneAlbumAdapter;

import java.util.List;

/**
 * 图片选择界面
 */
public class MultipleAlbumActivity extends BaseMVVMActivity<AlbumListPresenter>
        implements CheckChangedListener, OnViewItemClickListener,
        View.OnClickListener {
    private LinearLayout ll_title_left1;
    private TextView previewTv;
    private ImageView iv_title_left;
    private ImageView arrowIv;
    private View titleLayout, listLayout;
    private TextView previewDone;
    private RecyclerView gridImageRecyclerView, listImageRecyclerView;
    private View empty_ll;
    private MultipleAlbumImageAdapter gridAdapter;
    private PhoneAlbumAdapter listAdapter;
    /**
     * Used only to clear the list animation after it hides.
     */
    private Handler handler = new Handler();
    /**
     * The bucket whose items fill the grid; compared by reference when the list is tapped.
     */
    private MediaBucket curPhoneAlbum;
    /**
     * Static so the caller's callback survives the Intent hop; it is shared by every instance and
     * replaced on each newInstance call.
     */
    private static FinishListener mFinishListener;
    /**
     * Taken from the "number" extra; values above 1 mean multi-select, exactly 1 means
     * single-pick.
     */
    private int maxNumber;
    private int type;

    //相机按钮
    public ImageView cameraIv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_multiple_album;
    }

    @Override
    public void initView() {
        final Intent intent = getIntent();
        // Defaults are 4 selectable items and type 1 when the extras are absent.
        maxNumber = intent.getIntExtra("number", 4);
        type = intent.getIntExtra("type", 1);

        arrowIv = findViewById(R.id.arrowIv);
        titleLayout = findViewById(R.id.titleLayout);
        previewDone = findViewById(R.id.previewDone);
        previewTv = findViewById(R.id.previewTv);
        empty_ll = findViewById(R.id.empty_ll);

        gridImageRecyclerView = findViewById(R.id.gridImageRecyclerView);
        gridImageRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        gridAdapter = new MultipleAlbumImageAdapter(this, maxNumber);
        gridAdapter.setOnItemClickListener(gridItemClick);
        gridAdapter.setCheckChangedListener(this);
        gridImageRecyclerView.setAdapter(gridAdapter);
        // Each cell gets dp_2 on all four sides, so neighbouring cells end up 2 x dp_2 apart.
        gridImageRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int space = view.getContext().getResources().getDimensionPixelSize(R.dimen.dp_2);
                outRect.set(space, space, space, space);
            }
        });

        listImageRecyclerView = findViewById(R.id.listImageRecyclerView);
        listImageRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        listAdapter = new PhoneAlbumAdapter(getContext());
        listAdapter.setOnItemClickListener(this);

        listImageRecyclerView.setAdapter(listAdapter);
        listLayout = findViewById(R.id.listLayout);

        ll_title_left1 = findViewById(R.id.ll_title_left1);
        iv_title_left = findViewById(R.id.iv_title_left);
        iv_title_left.setImageResource(R.drawable.nav_btn_cancel_nor);
        cameraIv = findViewById(R.id.cameraIv);

        // The preview and done bar only matter for multi-select, so it stays hidden in single-pick
        // mode.
        if (maxNumber > 1) {
            findViewById(R.id.previewLayout).setVisibility(View.VISIBLE);
        }
        // Has to come after the grid adapter is created, because it reads the adapter's checked
        // count.
        checkDoneBtnState();

        setOnClick(R.id.ll_title_left, this);
        setOnClick(R.id.ll_title_right, this);
        setOnClick(R.id.previewDone, this);
        setOnClick(R.id.titleLayout, this);
        setOnClick(R.id.ll_title_left1, this);
        setOnClick(R.id.previewTv, this);
        setOnClick(R.id.cameraIv, this);
    }

    @Override
    public void initData() {
        loadAlbumList();
    }

    private void loadAlbumList() {
        // The callback's parameter is cast straight to a list of buckets; the title stays visible
        // even with no albums so the screen can still be closed.
        mViewModel.loadAlbumList(type,new SuccessCallback() {
                        @Override
                        public void onSuccess(Object param) {
                            List<MediaBucket> albumList = (List<MediaBucket>) param;
                            listAdapter.setDataList(albumList);
                            if (albumList.size() > 0) {
                                titleLayout.setVisibility(View.VISIBLE);
                                curPhoneAlbum = albumList.get(0);
                                selectAlbumItem(curPhoneAlbum);
                                empty_ll.setVisibility(View.GONE);
                                gridImageRecyclerView.setVisibility(View.VISIBLE);
                            } else {
                                //没有任何图片文件
                                titleLayout.setVisibility(View.VISIBLE);
                                empty_ll.setVisibility(View.VISIBLE);
                                gridImageRecyclerView.setVisibility(View.GONE);
                            }
                        }
                    }
                   );
    }

    /**
     * With nothing checked, done is dimmed to alpha 0.5 and both buttons are disabled; one or more
     * checked items enable them at full alpha. In single-pick mode the done button is hidden.
     */
    private void checkDoneBtnState() {
        if (maxNumber > 1) {
            previewDone.setVisibility(View.VISIBLE);
            int checkPicsCount = gridAdapter.getCheckPicsCount();
            int count = gridAdapter.getItemCount();
            String previewText = getString(R.string.diy_done);
            float alpha = 0.5f;
            if (checkPicsCount > 0) {
                alpha = 1.0f;
            }
            previewDone.setAlpha(alpha);
            int color = checkPicsCount > 0 ? R.color.color_303630 : R.color.color_787878;
            previewTv.setTextColor(getContext().getResources().getColor(color));

            if (checkPicsCount > 0) {
                previewDone.setEnabled(true);
                previewTv.setEnabled(true);
            } else {
                previewDone.setEnabled(false);
                previewTv.setEnabled(false);
            }
        } else {
            previewDone.setVisibility(View.GONE);
        }
    }

    /**
     * 选择某相册
     */
    private void selectAlbumItem(MediaBucket albumItem) {
        // Any exception from the bucket, such as a null item list, is only printed, and the empty
        // view keeps its previous visibility.
        try {
            setTitle(albumItem.name);
            listAdapter.setSelectAlbum(albumItem.name);
            List<MediaItem> itemList = albumItem.items;
            gridAdapter.setDataList(itemList);
            if (itemList.size() > 0) {
                empty_ll.setVisibility(View.GONE);
                gridImageRecyclerView.setVisibility(View.VISIBLE);
            } else {
                empty_ll.setVisibility(View.VISIBLE);
                gridImageRecyclerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Grid click handler. In multi-select it refreshes the bottom bar after the adapter has
     * updated its checked set.
     */
    public OnViewItemClickListener gridItemClick = new OnViewItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            if (maxNumber > 1) {//多选时候的事件处理
                String checkPics = gridAdapter.getCheckPics();
                if (TextUtils.isEmpty(checkPics)) {
                    previewTv.setEnabled(false);
                    previewDone.setEnabled(false);
                    previewTv.setTextColor(getContext().getResources().getColor(R.color.color_787878));
                } else {
                    previewTv.setEnabled(true);
                    previewDone.setEnabled(true);
                    previewTv.setTextColor(getContext().getResources().getColor(R.color.color_FFFFFF));
                }
                checkDoneBtnState();

                // A checked string ending in ".mp4" means video, which cannot be previewed, so
                // preview is disabled again after the refresh above.
                if (checkPics.endsWith(".mp4")) {
                    //选中为视频，不显示预览
                    previewTv.setEnabled(false);
                    previewTv.setTextColor(getContext().getResources().getColor(R.color.color_787878));
                }
            }
            if (maxNumber == 1) {//按单选进行处理
                if (mFinishListener != null) {
                    MediaItem mediaItem = (MediaItem) gridAdapter.getItem(position);
                    boolean isVideo = mediaItem.isVideo;
                    // Images return at once; videos return only below 20 MB, and larger ones leave
                    // the screen open with nothing returned.
                    if (!isVideo || (isVideo && mediaItem.getSizeMb() < 20f)) {
                        mFinishListener.finish(mediaItem.path);
                        finish();
                    }
                }
            }
        }
    };

    /**
     * An open album list is closed first, so back only leaves the screen when the list is hidden.
     */
    public void onBackpress() {
        if (listLayout.getVisibility() == View.VISIBLE) {
            hidListView();
        } else {
            finish();
        }
    }

    /**
     * Stores the listener before starting the activity, because the result is delivered through
     * this static field rather than the Intent.
     */
    public static void newInstance(Context context, int maxNumber, int type, FinishListener finishListener) {
        mFinishListener = finishListener;
        Intent intent = new Intent(context, MultipleAlbumActivity.class);
        intent.putExtra("number", maxNumber);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void onCheckedChanged(int checkedCount, int maxValue) {
        // The camera button stays usable only while more items can be picked. Example: 4 checked
        // out of 4 disables it and dims it to 0.5.
        boolean showCaremaBtn = checkedCount < maxValue;
        cameraIv.setEnabled(showCaremaBtn);
        cameraIv.setAlpha(showCaremaBtn ? 1f : 0.5f);
    }

    /**
     * Album list click. Tapping the bucket already shown just closes the list without reloading
     * the grid.
     */
    @Override
    public void onItemClick(View view, int position) {
        MediaBucket albumItem = listAdapter.getItem(position);
        if (curPhoneAlbum != null && curPhoneAlbum == albumItem) {
            hidListView();
        } else {
            curPhoneAlbum = albumItem;
            selectAlbumItem(albumItem);
            hidListView();
        }
    }

    @Override
    public void onClick(View v) {
        // Fast repeat taps are dropped before any branch runs.
        if (CommonUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.ll_title_left) {
            onBackpress();
        } else if (id == R.id.titleLayout) {
            if (listLayout.getVisibility() == View.GONE)
                showListView();
            else
                hidListView();
        } else if (id == R.id.ll_title_left1) {//关闭按钮
            finish();
        } else if (id == R.id.previewDone) {
            String checkPics = gridAdapter.getCheckPics();
            doFinish(checkPics);
        } else if (id == R.id.previewTv) {
            String imgs = gridAdapter.getCheckPics();
            if (!TextUtils.isEmpty(imgs)) {
                // Preview gets the checked-path string, and a non-null result from it is returned
                // as the final selection.
                PreviewActivity.go(mContext, imgs, new FinishListener() {
                    @Override
                    public void finish(Object param) {
                        if (param != null) {
                            String imgs = param.toString();
                            doFinish(imgs);
                        }
                    }
                });
            }
        }
    }

    /**
     * An empty or null selection returns early and leaves the screen open without calling the
     * listener.
     */
    private void doFinish(String imgs) {
        Logger2.log("doFinish imgs : " + imgs, 2);
        if (TextUtils.isEmpty(imgs)) return;
        if (mFinishListener != null) mFinishListener.finish(imgs);
        finish();
    }

    /**
     * Hides the list and slides it up by its own height. The later setDuration(200) overrides the
     * 500, and fill-after keeps the moved position until the runnable clears the animation 200 ms
     * later. The arrow rotation returns to 0.
     */
    private void hidListView() {
        listLayout.setVisibility(View.GONE);
        Handler mainHandler = AnimationUtils2.mainHandler;
        TranslateAnimation versionAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF,
                -1f);

        versionAnimation.setDuration(500);
        versionAnimation.setInterpolator(new LinearInterpolator());
        versionAnimation.setFillAfter(true);
        AnimationUtils2.attachListener(versionAnimation, null);
        versionAnimation.setDuration(200);
        listLayout.startAnimation(versionAnimation);
        arrowIv.setRotation(0.0f);
        handler.postDelayed(runnable, 200);
    }

    /**
     * Slides the list down from one height above into place and turns the arrow 180 degrees;
     * unlike hiding, no cleanup is posted.
     */
    private void showListView() {
        listLayout.setVisibility(View.VISIBLE);
        Handler mainHandler = AnimationUtils2.mainHandler;
        TranslateAnimation versionAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF,
                -1f, Animation.RELATIVE_TO_SELF,
                0.0f);
        versionAnimation.setDuration(500);
        versionAnimation.setInterpolator(new LinearInterpolator());
        versionAnimation.setFillAfter(true);
        AnimationUtils2.attachListener(versionAnimation, null);
        versionAnimation.setDuration(200);
        listLayout.startAnimation(versionAnimation);
        arrowIv.setRotation(180.0f);
    }

    /**
     * Clears the fill-after transform left by the hide animation, so the list is not left offset
     * when it is shown again.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            listLayout.clearAnimation();
        }
    };
}
