/*
 * Shows a set of image paths, passed in as one string joined with "@@", in a swipeable pager and
 * lets the user drop images from the set before confirming. go stores the callback in a static
 * field and starts the screen with the path string, a start page and a minimum count as extras.
 * initView reads those extras and builds the pager and adapter, which initData then fills, so
 * initView must run first. Each toggle flips a page's entry in unuseMap, where true means left
 * out, and checkImg refuses toggles that would leave fewer than least images. On confirm, the
 * remaining paths are joined again with "@@" and handed to the callback once, and the screen
 * closes.
 */
package com.megvii.modcom.album.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.lib.base.ui.callback.FinishListener;
import app.ui.common.OnItemSelectListener;

import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.modcom.R;
import com.megvii.modcom.adapter.PreviewBigAdapter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 预览照片
 */

public class PreviewActivity extends BaseMVVMActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private TextView selectNumTv;

    private TextView previewDone;

    private ImageView checkIv;

    private ViewPager viewPager;

    private PreviewBigAdapter pageAdapter;

    /**
     * Index of the page now shown. It starts from the "position" extra, onPageSelected updates it,
     * and the check button acts on it.
     */
    private int position;

    /**
     * Keyed by page index as a decimal string. True means the image is left out of the result;
     * false or no key means it is kept.
     */
    private Map<String, Boolean> unuseMap = new HashMap<>();

    /**
     * Minimum number of images that must stay kept, read from the "least" extra with a default of
     * 1.
     */
    private int least = 1;

    /**
     * Static so that go can hand it over before the activity instance exists. doneToChooseImg
     * clears it after its first call, so it fires at most once per go.
     */
    private static FinishListener mFinishListener;
    private String[] imgs;

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview;
    }

    @Override
    public void initData() {
        // Splitting on "@@" matches how getSelectString joins the result, so paths go in and come
        // out in the same format.
        imgs = getString("imageFile").split("@@");
        pageAdapter.setDataList(Arrays.asList(imgs));
        viewPager.setCurrentItem(position);
        selectNumTv.setText("1/" + imgs.length);
        String doneString = getString(R.string.diy_done);
        if (imgs != null && imgs.length > 0) {
            // The done label gets the total in parentheses, for example a "(3)" suffix for three
            // images.
            doneString = doneString + "(" + imgs.length + ")";
            previewDone.setText(doneString);
        }

    }

    @Override
    public void initView() {
        setSwipeBackEnable(false);
        least = getIntent().getIntExtra("least", 1);
        position = getIntent().getIntExtra("position", 0);
        selectNumTv = (TextView) findViewById(R.id.selectNumTv);
        previewDone = (TextView) findViewById(R.id.previewDone);
        checkIv = (ImageView) findViewById(R.id.checkIv);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        pageAdapter = new PreviewBigAdapter(getContext());
        viewPager.setAdapter(pageAdapter);
        viewPager.addOnPageChangeListener(this);
        setOnClick(R.id.checkIv, this);
        setOnClick(R.id.backIv, this);
        setOnClick(R.id.previewDone, this);
        pageAdapter.setOnItemClickListener(new OnItemSelectListener() {
            @Override
            public void onItemClick(int position, Object data) {
                checkImg(position);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.backIv) {
            finish();
        } else if (id == R.id.previewDone) {
            doneToChooseImg();
        } else if (id == R.id.checkIv) {
            checkImg(position);
        }
    }

    /**
     * 选中照片
     */
    private void checkImg(int position) {
        try{
            // The kept count is the total minus the entries marked true; for 3 images with one
            // left out this gives 2.
            int selectCount = imgs.length;
            for (String key :unuseMap.keySet()){
                if (unuseMap.get(key)){
                    selectCount--;
                }
            }
            // True here means the page is currently left out, so this toggle would bring it back.
            Boolean isChecked = unuseMap.containsKey("" + position)?unuseMap.get("" + position):false;
            // Only removals are limited. With least 1 and selectCount 1, leaving out the last kept
            // image is refused with a prompt, while bringing an image back is always allowed.
            if (selectCount <= least && !isChecked){
                selectNumTv.setText(getString(R.string.found_select_one));
                return;
            }
            unuseMap.put("" + position, !isChecked);
            showImg(position);
            // Adjusts the count taken before the toggle: leaving an image out takes one away, and
            // bringing it back adds one.
            if (!isChecked){
                selectCount--;
            } else {
                selectCount++;
            }
            String donString = getString(R.string.diy_done);
            // When nothing is kept, the label shows without a count.
            if (selectCount > 0){
                donString = donString + "(" + selectCount + ")";
            }
            previewDone.setText(donString);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 点击确定
     */
    private void doneToChooseImg() {
        try{
            String useImgStr = "";
            useImgStr = getSelectString();
            // This is null when go was never called or the result was already delivered; the
            // screen closes either way.
            if (mFinishListener != null){
                mFinishListener.finish(useImgStr);
                mFinishListener = null;
            }
            finish();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private String getSelectString() {
        String useImgStr = "";
        try{
            StringBuilder stringBuilder = new StringBuilder();
            boolean used = false;
            // Walks the images in their original order. An image is kept unless unuseMap holds
            // true for its index, and "@@" goes only between kept paths. With paths a, b, c and
            // "1" marked true the result is "a@@c"; with all of them marked it is empty.
            for (int i = 0; i < imgs.length; i++) {
                if (stringBuilder.length()==0){
                    used = false;
                    for (String key :unuseMap.keySet()){
                        if (i==Integer.valueOf(key) && unuseMap.get(key)){
                            used=true;
                        }
                    }
                    if (!used){
                        stringBuilder.append(imgs[i]);
                    }
                } else {
                    used = false;
                    for (String key :unuseMap.keySet()){
                        if (i==Integer.valueOf(key) && unuseMap.get(key)){
                            used=true;
                        }
                    }
                    if (!used){
                        stringBuilder.append("@@");
                        stringBuilder.append(imgs[i]);
                    }
                }
            }
            useImgStr = stringBuilder.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return useImgStr;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Remembered so that the check button toggles the page now on screen.
        this.position = position;
        showImg(position);
    }

    private void showImg(int position){
        try{

            Boolean isChosed = unuseMap.containsKey("" + position)?unuseMap.get("" + position):false;
            // A left-out page shows the unselected icon; a kept page shows the selected icon.
            checkIv.setImageResource(isChosed?R.drawable.preview_unselected_nor:R.drawable.preview_selected_nor);
            // The counter is 1-based, for example "2/5" on the second of five pages.
            selectNumTv.setText((position+1) + "/" + imgs.length);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Opens at the first page and keeps at least one image.
     */
    public static void go(Activity activity, String imageFile, FinishListener finishListener) {
        go(activity,imageFile,0, 1, finishListener);
    }

    public static void go(Activity activity, String imageFile, int position, int least, FinishListener finishListener){
        // Stored before the start so the new screen can reach it; this replaces any earlier
        // listener.
        mFinishListener = finishListener;
        Intent intent = new Intent(activity, PreviewActivity.class);
        intent.putExtra("imageFile", imageFile);
        intent.putExtra("least", least);
        intent.putExtra("position", position);
        // Uses request code 100; the kept paths come back through the listener.
        activity.startActivityForResult(intent, 100);
    }
}
