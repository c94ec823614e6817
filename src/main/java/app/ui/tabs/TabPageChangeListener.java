/*
 * When the pager settles on a page, scrolls the tab strip to that tab, marks it chosen and
 * forwards the index to the tab view's own pageChangeListener if one is set; scroll events are
 * ignored.
 */
package app.ui.tabs;

import androidx.viewpager.widget.ViewPager;

import com.megvii.common.view.tabview.MyTabView;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MyTabView tabView;

    public TabPageChangeListener(MyTabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        tabView.tabRecycler.smoothScrollToPosition(i);
        tabView.tabAdapter.setChoosePos(i);
        if (tabView.pageChangeListener != null) {
            tabView.pageChangeListener.onPageSelected(i);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

}
