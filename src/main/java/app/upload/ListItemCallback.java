/*
 * Pairs a home-fragment banner callback with a banner list and acts as a
 * BannerHelper.BannerClickListener. It declares no methods of its own.
 */
package app.upload;

import app.home.banner.BannerHelper;

import com.megvii.home.view.HomeFragmentNew;

import java.util.List;

public class ListItemCallback implements BannerHelper.BannerClickListener {
    public final HomeFragmentNew.BannerCallback owner;
    public final List items;

    public ListItemCallback(HomeFragmentNew.BannerCallback owner, List banners) {
        this.owner = owner;
        this.items = banners;
    }
}
