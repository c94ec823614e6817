/*
 * On a tab click, marks the clicked position as chosen in the tab view's adapter and switches the
 * pager to the same page.
 */
package app.ui.tabs;

import android.view.View;

import app.ui.common.OnViewItemClickListener;

import com.megvii.common.view.tabview.AutofitViewPager;
import com.megvii.common.view.tabview.MyTabView;

public class TabClickListener implements OnViewItemClickListener {
    public final MyTabView tabView;
    public final AutofitViewPager viewPager;

    public TabClickListener(MyTabView tabView, AutofitViewPager viewPager) {
        this.tabView = tabView;
        this.viewPager = viewPager;
    }

    @Override
    public void onItemClick(View view, int position) {
        tabView.tabAdapter.setChoosePos(position);
        viewPager.setCurrentItem(position);
    }

}
