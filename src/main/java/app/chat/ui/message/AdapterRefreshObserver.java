/*
 * Image load callback that puts the loaded bitmap into its ImageView and then tells the wrapping
 * adapter its data changed, so the list redraws with the new picture.
 */
package app.chat.ui.message;

import android.graphics.Bitmap;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.base.ui.ImageLoader;

/**
 * Image异步图片加载Callback定义，本类用于更新图片后需要通知外层ListView数据已更新的业务场景专用。
 */
public final class AdapterRefreshObserver extends ImageLoader.LoadListener {
    public final BaseAdapter adapter;

    public AdapterRefreshObserver(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoaded(ImageView imgView, Bitmap bitmap) {
        imgView.setImageBitmap(bitmap);
        this.adapter.notifyDataSetChanged();
    }
}
