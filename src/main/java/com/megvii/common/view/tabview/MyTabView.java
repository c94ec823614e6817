/*
 * A composite view with a horizontal tab strip above a fragment pager, inflated from a layout in
 * the two-argument constructor. setUpTabs must run after that inflation. It builds the tab
 * adapter, connects tab clicks to the pager and page changes back to this view, then gives the
 * pager its fragments. The autofit and scroll flags come from XML attributes and are passed to the
 * pager, and the setters keep the field and the pager in step. The getters read the pager's
 * current item and the fragment adapter, so they need setUpTabs to have run first.
 */
package com.megvii.common.view.tabview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ui.tabs.TabClickListener;
import app.ui.tabs.TabPageChangeListener;

import com.megvii.common.R;

import java.util.List;

public class MyTabView extends LinearLayout {
    public Context context;
    public RecyclerView tabRecycler;
    public MyTabViewAdapter tabAdapter;
    public AutofitViewPager viewPager;//可以储存多个Fragment视图
    public MyTabViewFragmentAdapter fragmentAdapter;

    /**
     * 首次设置
     * @param fragmentManagerItem：用于创建Fragment页面的FragmentManager
     * @param titleList：传入tab的标题
     * @param Max：RecyclerView中item的个数：titleList.size() > Max ? Max : titleList.size()
     * @param fragmentList：传入的Fragments
     */
    public void setUpTabs(FragmentManager fragmentManagerItem, List<String> titleList, int Max, List<Fragment> fragmentList) {
        this.viewPager.setVisibility(View.VISIBLE);

        // Only min(titles, Max) tabs share the strip's width, so 6 titles with Max 4 give four
        // tabs across the width.
        tabAdapter = new MyTabViewAdapter(context, titleList.size(), Max);
        tabRecycler.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener(new TabClickListener(this, viewPager));
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));//监听ViewPager的页面切换
        tabAdapter.setDataList(titleList);
        fragmentAdapter = new MyTabViewFragmentAdapter(fragmentManagerItem, fragmentList);
        // An off-screen limit equal to the title count keeps every created fragment attached, so
        // switching tabs does not rebuild pages.
        viewPager.setOffscreenPageLimit(titleList.size());
        viewPager.setAdapter(fragmentAdapter);
     }

    /**
     * 获取当前选中的Fragment
     */
    public Fragment getCurFragment() {
        // getItem returns the instance from the list that was passed in, not a newly created
        // fragment.
        return fragmentAdapter.getItem(viewPager.getCurrentItem());//这里得到固定的viewpage中当前选择的fragment
    }

    /**
     * 获取所有的Fragments
     */
    public List<Fragment> getFragments() {
        return fragmentAdapter.getFragments();
    }

    /**
     * 获取当前被选中的位置：
     * @return - 返回被选中的tab位置
     */
    public int getSelectIndex() {
        return viewPager.getCurrentItem();
    }

    /**
     * Only the two-argument constructor inflates the layout. Views made here or by the
     * three-argument constructor have null tabRecycler and viewPager, which is why the setters
     * check for null.
     */
    public MyTabView(Context context) {
        super(context);
        this.context = context;
    }

    public MyTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Both flags default to false, so without the attributes the pager neither swipes nor fits
        // its height to the page.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AtfitViewPager);

        //根据fragments的高度，自动把视高的高度设置为fragments的高度
        this.autofit = typedArray.getBoolean(R.styleable.AtfitViewPager_auto_fit, false);

        //可以横向滑动
        this.scroll = typedArray.getBoolean(R.styleable.AtfitViewPager_can_scroll, false);
        typedArray.recycle();

        LayoutInflater.from(context).inflate(R.layout.tabview_common, this);
        this.tabRecycler = findViewById(R.id.rv_tab);
        this.viewPager = findViewById(R.id.autofitViewPager);
        tabRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        viewPager.setAutofit(autofit);
        viewPager.setScroll(scroll);
    }

    public MyTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean autofit;
    public boolean scroll;

    public void setAutofit(boolean autofit) {
        this.autofit = autofit;
        if (viewPager != null) {
            this.viewPager.setAutofit(autofit);
        }
    }

    /**
     * This listener is only stored; this class never registers it on the pager.
     */
    public ViewPager.OnPageChangeListener pageChangeListener;

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    public void setViewPageScroll(boolean scroll) {
        this.scroll = scroll;
        if (viewPager != null) {
            this.viewPager.setScroll(scroll);
        }
    }
}
