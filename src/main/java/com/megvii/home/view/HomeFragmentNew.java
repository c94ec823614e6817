/*
 * Home screen fragment that shows an animated robot, a banner carousel, a five-column app grid and
 * a paged two-column recommendation list, all filled by view model requests. A refresh is counted
 * done only when enough replies have come in: loadCount goes up once per reply and checkLoadFinish
 * calls refreshFinished when it reaches loadMax. Changes to the shared message list only redraw
 * the app grid. Clicks lead to search, scanning, a popup menu or web pages, and most of those
 * routes first pass hasCompanyAuth(true). The message observer uses adapter, so initView must have
 * run before the first change arrives.
 */
package com.megvii.home.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ui.common.OnViewItemClickListener;
import app.callback.FailableCallback;
import app.callback.SuccessCallback;
import app.interceptor.ApiConfig;
import app.util.CommonUtils;
import app.util.log.Logger2;
import app.api.AppUtils;
import app.model.home.HomeBanner;
import app.model.home.NoticeMessage;
import app.location.weather.WeatherLocator;
import app.upload.ListItemCallback;
import app.home.banner.BannerHelper;
import app.privacy.dialog.HomeAddPopup;
import app.home.HomePresenter;
import app.ui.anim.FrameAnimRunnable;
import app.ui.anim.FrameAnimator;
import app.product.model.ProductSummary;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.megvii.common.base.activity.BaseActivity;
import com.megvii.common.base.activity.BaseMVVMFragment;
import com.megvii.common.data.AppData;
import com.megvii.common.data.PageData;
import com.megvii.common.data.message.MessageList;
import com.megvii.home.R;
import com.megvii.home.model.bean.home.AppEntity;
import com.megvii.home.view.adapter.AppInfoAdapter;
import com.megvii.home.view.menu.view.SearchMenuActivity;
import com.megvii.modcom.adapter.HomeRecommendAdapter;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/HomeFragmentNew")
public class HomeFragmentNew extends BaseMVVMFragment<HomePresenter> implements View.OnClickListener, OnViewItemClickListener
{
    private ImageView iv_robot;
    private Banner main_viewpager;
    private FrameAnimator animationsContainer;
    private FrameAnimator.FrameAnimState animationLow;
    private RecyclerView rl_application, rv_hot_recommend;
    public TextView tv_location, tv_weather;
    private AppInfoAdapter adapter;
    private HomeRecommendAdapter parkAdapter;
    private LinearLayout ll_notification;
    private ViewFlipper view_flipper;
    /**
     * Next page to request for the recommendation list; loadData resets it to 1, and it advances
     * only when a reply reports hasNext.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private HomeAddPopup popWindow;
    private BannerHelper bannerView;
    /**
     * Replies received in the current load; checkLoadFinish compares it with loadMax, which
     * loadData sets to 3 and onLoadMore sets to 1.
     */
    public int loadCount = 0;
    public int loadMax = 3;

    /**
     * Zero until the first resume; after that it holds the time of the first resume or of the last
     * rejected one.
     */
    private long runResumeTime;//防止OnResume执行太快

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_home_home_new;
    }

    @Override
    public void initData()
    {
        listenerMessageList();
    }

    private void listenerMessageList()
    {
        // The observer is tied to this fragment's lifecycle, and it only redraws the grid without
        // fetching its data again.
        AppData.getInstance().getMessageListLiveData().observe(this, new Observer<MessageList>()
        {
            @Override
            public void onChanged(MessageList messageList)
            {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initView()
    {
        iv_robot = (ImageView) findViewById(R.id.iv_robot);
        tv_location = (TextView) findViewById(R.id.tv_location);
        tv_weather = (TextView) findViewById(R.id.tv_weather);

        main_viewpager = (Banner) findViewById(R.id.main_viewpager);
        LinearLayout indicatorLayout = (LinearLayout) findViewById(R.id.ll_indicator);
        bannerView = new BannerHelper(getContext(), main_viewpager, indicatorLayout);

        ll_notification = (LinearLayout) findViewById(R.id.ll_notification);
        view_flipper = (ViewFlipper) findViewById(R.id.view_flipper);
        ll_notification.setVisibility(View.GONE);

        rl_application = (RecyclerView) findViewById(R.id.rl_application);
        // Five apps per row, with each cell padded by dp_8 above and below through the decoration
        // that follows.
        rl_application.setLayoutManager(new GridLayoutManager(mContext, 5));
        rl_application.addItemDecoration(new RecyclerView.ItemDecoration()
        {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state)
            {
                int dimen = view.getContext().getResources().getDimensionPixelSize(R.dimen.dp_8);
                outRect.set(0, dimen, 0, dimen);
            }
        });
        adapter = new AppInfoAdapter(mContext, true, mViewModel);
        rl_application.setAdapter(adapter);

        rv_hot_recommend = (RecyclerView) findViewById(R.id.rv_list);
        rv_hot_recommend.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        CommonUtils.setItemSpacing(rv_hot_recommend, R.dimen.dp_5);

        parkAdapter = new HomeRecommendAdapter(getContext());
        rv_hot_recommend.setAdapter(parkAdapter);
        parkAdapter.setOnItemClickListener(this);

        findViewById(R.id.tv_circle).setOnClickListener(this);
        findViewById(R.id.iv_search).setOnClickListener(this);
        findViewById(R.id.iv_scan).setOnClickListener(this);
        findViewById(R.id.iv_home_add).setOnClickListener(this);
        findViewById(R.id.et_search).setOnClickListener(this);

        findViewById(R.id.iv_hot_recommend).setOnClickListener(this);

        // Grid taps hand the tapped entry to AppUtils.handleHomeEntity, which works with the host
        // cast to BaseActivity.
        adapter.setOnItemClickListener(new OnViewItemClickListener()
        {
            @Override
            public void onItemClick(View view, int position) {
                AppEntity entity = adapter.getItem(position);

                AppUtils.handleHomeEntity((BaseActivity) mContext, mViewModel, entity);
            }
        });
    }

    /**
     * Skips the rest when called within 200 ms of the recorded time. Example: the first resume at
     * t=1000 records 1000; one at 1150 is skipped and records 1150; one at 1400 goes on but leaves
     * 1150 in place, because accepted resumes never update the time.
     */
    @Override
    public void onResume()
    {
        super.onResume();

        //防止OnResume执行太快
        if (runResumeTime == 0)
        {
            runResumeTime = System.currentTimeMillis();
        }
        else if (System.currentTimeMillis() - runResumeTime < 200)
        {
            runResumeTime = System.currentTimeMillis();
            Logger2.log("OnResume执行太快，放弃本次执行", 2);
            return;
        }

        startRobotAmin();
        getUserInfo();

        // An empty grid triggers a full reload; otherwise, once the last load has finished, only
        // the app grid is fetched again, and that reply adds one more to loadCount.
        if (adapter.getItemCount() == 0)
            loadData("onResume");
        else if (loadCount >= loadMax)
            getServers();

        // Weather is requested only while its text is still empty, so it is not fetched again once
        // it has been shown.
        if (TextUtils.isEmpty(tv_weather.getText())) getWeather();
    }

    /**
     * Builds the frame state once per fragment on the shared FrameAnimator.instance, using the
     * drawable ids listed in the animation_robot array. If a stopped state is not visible, it
     * restarts at frameIndex -1 and posts a FrameAnimRunnable. Any exception is printed, and the
     * robot then stays still.
     */
    private void startRobotAmin()
    {
        try
        {
            if (animationsContainer == null)
            {
                Context context = getContext();
                if (FrameAnimator.instance == null)
                    FrameAnimator.instance = new FrameAnimator(context);
                FrameAnimator animator = FrameAnimator.instance;
                animationsContainer = animator;

                // collect the frame drawables of the robot animation
                TypedArray frameArray = animator.context.getResources().obtainTypedArray(R.array.animation_robot);
                int count = frameArray.length();
                int[] frames = new int[frameArray.length()];
                for (int i = 0; i < count; i++)
                {
                    frames[i] = frameArray.getResourceId(i, 0);
                }
                // The TypedArray is recycled once the ids have been copied into frames.
                frameArray.recycle();

                animationLow = animator.new FrameAnimState(iv_robot, frames, 17, 0);
            }

            FrameAnimator.FrameAnimState anim = animationLow;
            if (!anim.running)
            {
                // running, frameIndex and visible are set under the state's own lock.
                synchronized (anim)
                {
                    anim.running = true;
                    anim.frameIndex = -1;
                    if (!anim.visible)
                    {
                        FrameAnimRunnable runnable = new FrameAnimRunnable(anim);
                        anim.handler.post(runnable);
                    }
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Only clears running on the frame state; animationsContainer and animationLow are set
     * together, so a non-null container means the state exists.
     */
    private void stopRobotAnim()
    {
        try
        {
            if (animationsContainer != null)
            {
                FrameAnimator.FrameAnimState anim = animationLow;
                synchronized (anim)
                {
                    anim.running = false;
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void getWeather()
    {
        mViewModel.getWeather(new WeatherTarget());
    }

    /**
     * Where the location and weather callbacks put the city and the live weather.
     */
    public class WeatherTarget implements WeatherLocator.Target {
        /**
         * Lets weather and location callbacks reach the fragment, whose tv_location and tv_weather
         * fields are public.
         */
        public final HomeFragmentNew fragment = HomeFragmentNew.this;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        stopRobotAnim();
    }

    @Override
    public void onActivityResultToRefreshData()
    {
        loadData("onActivityResultToRefreshData");
    }

    @Override
    public void onRefresh()
    {
        loadData("onRefresh");
    }

    /**
     * Keeps pageIndex so the next page is requested, and sets loadMax to 1 so that the single list
     * reply finishes the load.
     */
    @Override
    public void onLoadMore()
    {
        loadCount = 0;
        loadMax = 1;

        getParkList("onLoadMore");
    }

    /**
     * 加载数据
     */
    private void loadData(String from)
    {
        // Every reload restarts paging at page one. Three requests (banner, app grid, park list)
        // must report before the refresh is finished.
        pageIndex = 1;
        loadCount = 0;
        loadMax = 3;

        getBanner();
        getServers();
        getParkList("loadData from: " + from);
    }

    /**
     * 功能菜单
     */
    private void getServers()
    {
        // The reply is counted before the list reaches the adapter, so refreshFinished may run
        // before the grid is updated.
        mViewModel.getServers(new SuccessCallback() {
            @Override
            public void onSuccess(Object data) {
                List<AppEntity> dataList = (List<AppEntity>) data;

                loadCount++;
                checkLoadFinish();

                adapter.setDataList(dataList);
            }
        });
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo()
    {
        // Requested on every resume that gets past the time check, with a null callback.
        mViewModel.getUserInfo(null);
    }

    /**
     * 获取广告项
     */
    private void getBanner()
    {
        mViewModel.getBanner(new BannerCallback());
    }

    /**
     * Shows the loaded banners; also the owner of the banner click callback.
     */
    public class BannerCallback implements SuccessCallback<List<HomeBanner>> {
        public final HomeFragmentNew fragment = HomeFragmentNew.this;

        @Override
        public void onSuccess(List<HomeBanner> dataList) {

            loadCount++;
            checkLoadFinish();

            BannerHelper helper = bannerView;
            List<String> imgList = getBannerImgs(dataList);
            ListItemCallback callback = new ListItemCallback(this, dataList);
            helper.banner.stop();
            helper.clickListener = callback;
            helper.adapter.setDatas(imgList);
            // getBannerImgs never returns null, so a null or empty reply gives a size of 0, and
            // then no indicators are made and the current item is not changed.
            int size = imgList != null ? imgList.size() : 0;

            // rebuild the page indicators
            helper.indicatorLayout.removeAllViews();
            // One indicator per image, each dp_8 by dp_2 with a dp_7 left margin, and the first is
            // marked through updateIndicator(0); a single image gets no indicators.
            if (size > 1)
            {
                int margin = helper.context.getResources().getDimensionPixelSize(R.dimen.dp_7);
                int width = helper.context.getResources().getDimensionPixelSize(R.dimen.dp_8);
                int height = helper.context.getResources().getDimensionPixelSize(R.dimen.dp_2);
                for (int i = 0; i < size; i++)
                {
                    ImageView indicator = new ImageView(helper.context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                    params.leftMargin = margin;
                    indicator.setLayoutParams(params);
                    helper.indicatorLayout.addView(indicator);
                }
                helper.updateIndicator(0);
            }
            // With more than one image the carousel jumps to item 1 without animation; in every
            // case it is started again.
            if (size > 1)
                helper.banner.setCurrentItem(1, false);
            helper.banner.start();
        }
    }

    /**
     * Returns a new list of imageUrl values in banner order, which is empty for a null or empty
     * input.
     */
    private List<String> getBannerImgs(List<HomeBanner> bannerList)
    {
        List<String> imgList = new ArrayList<>();
        if (bannerList != null && bannerList.size() > 0)
        {
            for (int i = 0; i < bannerList.size(); i++)
            {
                imgList.add(bannerList.get(i).imageUrl);
            }
        }
        return imgList;
    }

    /**
     * Runs after every reply, so refreshFinished fires again for each reply that comes in once
     * loadCount is already at or above loadMax.
     */
    private void checkLoadFinish()
    {
        if (loadCount >= loadMax)
            refreshFinished();
    }

    private void getParkList(String from)
    {
        Logger2.log("from:" + from, 2);

        // Both success and failure add to loadCount, so a failed page still lets the refresh
        // finish. Example: loadData sets pageIndex to 1; a reply with hasNext true moves it to 2,
        // and the next onLoadMore asks for page 2.
        mViewModel.getHomeActivityRecommends(pageIndex, pageSize, new FailableCallback() {
            @Override
            public void onSuccess(Object data) {
                PageData<List<ProductSummary>> dataList = (PageData<List<ProductSummary>>) data;
                loadCount++;
                checkLoadFinish();

                checkShowEmptyView(dataList, rv_hot_recommend);
                pageIndex += dataList.hasNext() ? 1 : 0;

                setPageData(parkAdapter, dataList);
            }

            @Override
            public void onFailure(String error) {
                loadCount++;
                checkLoadFinish();
            }
        });
    }

    private void showPopAdd(View view)
    {
        // The popup closes on any click. The QR code and pay code routes need
        // hasCompanyAuth(true), the scan entry asks for the camera, and any other id opens the
        // notification list.
        popWindow = new HomeAddPopup(mContext, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                popWindow.dismiss();

                if (v.getId() == R.id.ll_my_qrcode)
                {
                    if (mViewModel.hasCompanyAuth(true))
                        ARouter.getInstance().build("/user/MyWorkCardActivity").navigation();
                }
                else if (v.getId() == R.id.ll_paycode)
                {
                    if (mViewModel.hasCompanyAuth(true))
                        ARouter.getInstance().build("/user/MyPayCodeActivity").navigation();
                }
                else if (v.getId() == R.id.ll_scan)
                    AppUtils.requestCamera(mContext, mViewModel, null);
                else//通知图标
                    ARouter.getInstance().build("/message/NotificationListActivity").navigation();
            }
        });

        popWindow.showAsDropDown(view);
    }

    /**
     * Does nothing unless the view has an activity_title tag; the title and url tags are read as
     * Strings and opened only after hasCompanyAuth(true).
     */
    private void clickActivity(View v)
    {
        if (v.getTag(R.id.activity_title) == null)
        {
            return;
        }

        if (mViewModel.hasCompanyAuth(true))
        {
            String title = (String) v.getTag(R.id.activity_title);
            String url = (String) v.getTag(R.id.activity_url);
            CommonWebActivity.go(mContext, title, url, null);
        }
    }

    private void goGarsavioDoctor()
    {
        AppUtils.checkPrivacyAndRegister(mViewModel, null);
    }

    /**
     * Opens a page only for VISIT_REGISTER_MSG messages whose type and url are both set, after
     * resolving the url through ApiConfig.resolveH5Url.
     */
    private void handNotificationClick(NoticeMessage message)
    {
        if (message.type != null && message.url != null && message.type.equals("VISIT_REGISTER_MSG"))
        {
            String url = message.url;
            url = ApiConfig.resolveH5Url(url);

            CommonWebActivity.go(mContext, message.getTitle(), url, null);
        }
    }

    @Override
    public void onClick(View v)
    {
        // The search field and the search icon open the same search screen.
        if (v.getId() == R.id.et_search || v.getId() == R.id.iv_search)//搜索
        {
            startActivity(new Intent(mContext, SearchMenuActivity.class));
        }
        else if (v.getId() == R.id.iv_scan)//扫码
        {
            AppUtils.requestCamera(mContext, mViewModel, null);
        }
        else if (v.getId() == R.id.tv_circle)
        {
            // the circle entry has no action here
        }
        else if (v.getId() == R.id.iv_home_add)//添加显示功能菜单
        {
            showPopAdd(v);
        }
        else if (v.getId() == R.id.iv_activity1 || v.getId() == R.id.iv_activity2 || v.getId() == R.id.iv_activity3)//活动栏
        {
            clickActivity(v);
        }
    }

    /**
     * Recommendation taps replace every "{userPhone}" in the item's turnUrl with the current
     * user's mobile number before opening it in CommonWebActivity.
     */
    @Override
    public void onItemClick(View view, int position)
    {
        if (mViewModel.hasCompanyAuth(true))
        {
            ProductSummary productSummary = parkAdapter.getItem(position);
            String url = productSummary.turnUrl;
            url = url.replace("{userPhone}", AppData.getInstance().getUser().mobile);
            CommonWebActivity.go(mContext, "一卡通", url, null);
        }
    }
}
