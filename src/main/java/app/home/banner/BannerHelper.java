/*
 * Connects a Banner view to a LoopBannerAdapter and a row of indicator images. The constructor
 * registers this helper as both the page-change listener and the adapter's click listener.
 * Selecting a page repaints the indicators, and a click opens a web page when the clicked item's
 * jump type is 2. The indicator row is only recolored here, so it must already hold one ImageView
 * per page.
 */
package app.home.banner;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.model.home.HomeBanner;
import app.upload.ListItemCallback;

import com.megvii.common.base.activity.BaseActivity;
import com.megvii.home.R;
import com.megvii.home.view.CommonWebActivity;
import com.megvii.home.view.adapter.LoopBannerAdapter;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.transformer.ZoomOutPageTransformer;

public class BannerHelper implements OnBannerListener, OnPageChangeListener {

    public Context context;
    public Banner banner;
    public LinearLayout indicatorLayout;
    public BannerClickListener clickListener;
    public LoopBannerAdapter adapter;


    public BannerHelper(Context context, Banner banner, LinearLayout indicatorLayout) {
        this.context = context;
        this.banner = banner;
        this.indicatorLayout = indicatorLayout;

        banner.addOnPageChangeListener(this);

        adapter = new LoopBannerAdapter(context);
        banner.setAdapter(adapter);
        adapter.setOnBannerListener(this);

        // The context must be a BaseActivity, or this cast throws ClassCastException; the banner
        // ties its lifecycle to that activity.
        banner.addBannerLifecycleObserver((BaseActivity) context);

        banner.setPageTransformer(new ZoomOutPageTransformer());
        banner.setBannerGalleryEffect(6, 10);
    }

    @Override
    public void OnBannerClick(Object data, int position) {
        String bannerData = (String) data;
        BannerClickListener listener = clickListener;
        if (listener != null) {
            // The click listener must be a ListItemCallback, and position indexes its items list.
            ListItemCallback handler = (ListItemCallback) listener;
            // A position outside items makes get throw, and an element that is not a HomeBanner
            // fails the cast; items with any other jumpType are ignored.
            HomeBanner bannerItem = (HomeBanner) handler.items.get(position);
            // 跳转类型 2：打开网页
            if (bannerItem.jumpType == 2) {
                CommonWebActivity.go(handler.owner.fragment.mContext, bannerItem.name, bannerItem.jumpContent, null);
            }
        }
    }


    public final void updateIndicator(int position) {
        int count = indicatorLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            // Only the child whose index equals the selected position gets the highlighted
            // drawable. With 4 children and position 2, index 2 is highlighted and 0, 1 and 3 are
            // plain. A position at or beyond the child count highlights none.
            int resId = position == i ? R.drawable.banner_gray_white : R.drawable.banner_gray;
            ImageView imageView = (ImageView) indicatorLayout.getChildAt(i);
            imageView.setImageResource(resId);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        updateIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public interface BannerClickListener {

    }
}
