/*
 * Helpers that put chat images into list row ImageViews through an ImageLoader. Whatever the
 * loader returns at once is drawn immediately, and a placeholder is drawn when it returns null.
 * The listener later draws the loaded bitmap or the failure image, and refreshes the adapter on
 * success. Corners are rounded through RoundedImageUtils, with the radius given in dp, and
 * setSendStatus toggles a progress view and hint text.
 */
package app.chat.ui.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvovan.rainbowchat.R;

import app.graphics.BitmapUtils;
import app.base.image.RoundedImageUtils;
import app.base.ui.ImageLoader;
import app.util2.CommonUtils;

public class PicLoader {
    public static final String TAG = "e";

    public PicLoader() {
    }

    // cornersRadius 大于0时以圆角方式显示图片
    public static void loadImage(final Context context, final BaseAdapter adapter, final ImageView imageView, String imagePathOrUrl, String msgLocalId, ImageLoader imageLoader, final int defaultResID, final int failResID, final int cornersRadius, final int borderThickness, final int borderColor) {
        // defaultResID and failResID use -1 for none. A -1 default leaves the view as it was while
        // loading, and a -1 failure leaves whatever is shown when the load fails.
        Bitmap initBmp = imageLoader.load(imageView, imagePathOrUrl, msgLocalId, new ImageLoader.LoadListener() {
            @Override
            public void onLoaded(ImageView initView, Bitmap initBmp) {
                if (cornersRadius > 0) {
                    // cornersRadius is in dp, so 14 becomes dpToPx(context, 14) pixels before
                    // rounding.
                    RoundedImageUtils.setRoundedBitmap(context, initBmp, initView, CommonUtils.dpToPx(context, cornersRadius), borderThickness, borderColor);
                } else {
                    initView.setImageBitmap(initBmp);
                }

                // Only success refreshes the adapter; onFailed changes the view without notifying
                // it.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(ImageView initView) {
                if (failResID != -1) {
                    if (cornersRadius > 0) {
                        RoundedImageUtils.setRoundedResource(context, failResID, initView, CommonUtils.dpToPx(context, cornersRadius), borderThickness, borderColor);
                    } else {
                        initView.setImageResource(failResID);
                    }
                }

            }
        }, null, -1, -1, false);
        // A null return means nothing is ready now, so the default resource is shown, following
        // the same rounding rule as the callbacks.
        if (initBmp == null) {
            if (defaultResID != -1) {
                if (cornersRadius > 0) {
                    RoundedImageUtils.setRoundedResource(context, defaultResID, imageView, CommonUtils.dpToPx(context, cornersRadius), borderThickness, borderColor);
                } else {
                    imageView.setImageResource(defaultResID);
                }
            }
        } else if (cornersRadius > 0) {
            RoundedImageUtils.setRoundedBitmap(context, initBmp, imageView, CommonUtils.dpToPx(context, cornersRadius), borderThickness, borderColor);
        } else {
            imageView.setImageBitmap(initBmp);
        }

    }

    public static void loadSendPic(final Context context, final BaseAdapter adapter, ImageView imageView, String imagePathOrUrl, String msgLocalId, ImageLoader imageLoader) {
        // Loaded at 450 by 450 and always drawn with the fixed 14 dp rounding of
        // showRoundedBitmap.
        Bitmap initBmp = imageLoader.loadSized(imageView, imagePathOrUrl, msgLocalId, new ImageLoader.LoadListener() {
            @Override
            public void onLoaded(ImageView initView, Bitmap initBmp) {
                showRoundedBitmap(context, initBmp, initView);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(ImageView initView) {
                Bitmap failBmp = BitmapUtils.decodeResource(context, R.drawable.chatting_send_pic_faild);
                // A null decode is skipped, leaving the view unchanged.
                if(failBmp != null)
                    showRoundedBitmap(context, failBmp, initView);
            }
        }, 450, 450);
        if (initBmp == null) {
            initBmp = BitmapUtils.decodeResource(context, R.drawable.chatting_send_pic_defalt);
            if(initBmp != null)
                showRoundedBitmap(context, initBmp, imageView);
        } else {
            showRoundedBitmap(context, initBmp, imageView);
        }

    }

    public static void loadShortVideoThumb(final Context context, final BaseAdapter adapter, final ImageView imageView, String imagePathOrUrl, String msgLocalId, ImageLoader imageLoader) {
        // Uses the same thumbnail resource for both placeholder and failure, with a 14 dp radius
        // and a white border of thickness 1.
        PicLoader.loadImage(context
                , adapter
                , imageView
                , imagePathOrUrl
                , msgLocalId
                , imageLoader
                , R.drawable.common_default_short_video_thumb_120dp_3x
                , R.drawable.common_default_short_video_thumb_120dp_3x
                , 14, 1, R.color.white);
    }

    /**
     * Either view may be null and is then left alone, and a null hint keeps the current text. GONE
     * also frees the progress view's layout space.
     */
    public static void setSendStatus(View progressBar, TextView statusTextView, boolean showProgressBar, String sencondayStatusHint) {
        if (progressBar != null) {
            if (showProgressBar) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }

        if (statusTextView != null && sencondayStatusHint != null) {
            statusTextView.setText(sencondayStatusHint);
        }
    }

    public static void showRoundedBitmap(Context ctx, Bitmap bmp, ImageView iview) {
        // Fixed style shared by sent pictures: 14 dp corners, border thickness 1, white border.
        RoundedImageUtils.setRoundedBitmap(ctx, bmp, iview, CommonUtils.dpToPx(ctx, 14.0F), 1, R.color.white);
    }
}
