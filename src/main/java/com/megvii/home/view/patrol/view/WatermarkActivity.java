/*
 * Loads the image at img into the first view when data is initialised. onClick decodes the same
 * file, passing 1080 and 1920 to decodeBitmap, and draws two text lines on it with drawWatermark.
 * The result is shown in the second view.
 */
package com.megvii.home.view.patrol.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import app.util.CommonUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseActivity;
import com.megvii.home.R;

@Route(path = "/home/WatermarkActivity")
public class WatermarkActivity extends BaseActivity {

    private String img = "/sdcard/DCIM/Camera/IMG_20210320_154941.jpg";

    private ImageView imageView1;
    private ImageView imageView2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_watermark;
    }

    @Override
    public void initData() {
        CommonUtils.loadImage(mContext, img, imageView1, 0, false);
    }

    @Override
    public void initView() {
        imageView1 = (ImageView) findViewById(R.id.image1);
        imageView2 = (ImageView) findViewById(R.id.image2);
    }

    public void onClick(View v){
        Bitmap bmp = CommonUtils.decodeBitmap(img, 1080, 1920);
        // drawWatermark's return value replaces bmp, and that returned bitmap is the one
        // displayed.
        bmp = CommonUtils.drawWatermark(bmp, "地点：示例园区样例公司", "时间：2020-02-04 12:00:00");
        imageView2.setImageBitmap(bmp);
    }

}
