/*
 * Supplies the home screen's data. Each public method starts one fetch or local build and hands
 * the result to a caller's callback. Server calls create an ApiService through HttpClientFactory
 * and pass it through TextHelper.applyMapper. They run on the RxJava IO scheduler and deliver on
 * the Android main thread, via a subscriber that receives mHomeModel and its context. Service
 * tiles come either from the server or from the user's role types, and both paths end with the
 * same more tile.
 */
package app.home;

import android.app.Activity;

import app.data.paging.PageRequest;
import app.presenter.view.PresenterView;
import app.callback.FailableCallback;
import app.callback.SuccessCallback;
import app.interceptor.ApiConfig;
import app.interceptor.HttpClientFactory;
import app.prefs.PrefsHelper;
import app.permission.PermissionHelper;
import app.product.model.ProductSummary;
import app.main.presenter.MainPresenter;
import app.context.ContextHolder;
import app.api.ApiService;
import app.api.AppUtils;
import app.task.model.BannerRequest;
import app.model.home.HomeBanner;
import app.model.home.NoticeMessage;
import app.location.weather.LocationCallback;
import app.location.weather.LocationPermissionCallback;
import app.location.weather.WeatherLocator;
import app.upload2.ContextHolderB;
import app.patrol.cache.PatrolTaskCache;
import app.text.TextHelper;

import com.megvii.common.data.AppData;
import com.megvii.common.data.PageData;
import com.megvii.common.data.User;
import com.megvii.home.R;
import com.megvii.home.model.HomeBannerSubscriber;
import com.megvii.home.model.HomeNoticeSubscriber;
import com.megvii.home.model.HomeActivityRecommendSubscriber;
import com.megvii.home.model.HomeServiceTilesSubscriber;
import com.megvii.home.model.bean.home.AppEntity;
import com.megvii.home.view.patrol.model.bean.PatrolTask;
import com.megvii.modcom.FetchUserSubscriber;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter extends MainPresenter {
    /**
     * Passed as the model to every home subscriber in this class; its context is also the
     * subscriber's context.
     */
    private ContextHolder mHomeModel;
    private PatrolTaskCache mPatrolModel;
    private ContextHolderB mCircleHomeModel;
    /**
     * Null until the first getWeather call, which creates it and then reuses it for later calls.
     */
    private WeatherLocator weatherManager;

    public HomePresenter(PresenterView view) {
        super(view);

        this.mHomeModel = new ContextHolder(view.getContext());
        this.mPatrolModel = new PatrolTaskCache(view.getContext());
        this.mCircleHomeModel = new ContextHolderB(view.getContext());
    }

    /**
     * 删除巡更的缓存
     */
    public void deletePatrolCache() {
        // Clearing happens only when a task list loads; with null, neither the list entry nor any
        // detail entry is touched.
        List<PatrolTask> list = mPatrolModel.loadTasks();
        if (list != null) {
            // Entries are overwritten with an empty string rather than removed, and each key goes
            // through userScopedKey.
            String listKey = mPatrolModel.userScopedKey("patrol_task_list");
            PrefsHelper.getInstance(mPatrolModel.context).putString(listKey, "");
            for (PatrolTask task : list) {
                // One detail entry per loaded task, e.g. ids 3 and 8 give keys built from
                // patrol_task_detail_3 and patrol_task_detail_8.
                String detailKey = mPatrolModel.userScopedKey("patrol_task_detail_" + task.id);
                PrefsHelper.getInstance(mPatrolModel.context).putString(detailKey, "");
            }
        }
    }

    /**
     * Banner
     */
    public void getBanner(final SuccessCallback<List<HomeBanner>> callback) {
        // The request carries a fixed 1 and the user id read from AppData.
        BannerRequest request = new BannerRequest(1, AppData.getInstance().getUser().userId);
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMiddleApiUrl(), ApiService.class).listBanners(request))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HomeBannerSubscriber(mHomeModel, mHomeModel.context, callback));
    }


    /**
     * 首页服务
     */
    public void getServers(final SuccessCallback<List<AppEntity>> callback) {
        // Wraps the caller's callback so the server list gets the more tile (id 7) appended last
        // before being passed on.
        SuccessCallback<List<AppEntity>> serversCallback = new SuccessCallback<List<AppEntity>>() {
            @Override
            public void onSuccess(List<AppEntity> appEntities) {
                appEntities.add(new AppEntity(7, R.mipmap.icon_server_more, "更    多", ""));
                // A null callback is allowed here; the list is still extended but not delivered.
                if (callback != null) callback.onSuccess(appEntities);
            }
        };
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMiddleApiUrl(), ApiService.class).getPersonalFavourites())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HomeServiceTilesSubscriber(mHomeModel, mHomeModel.context, false, false, serversCallback));
    }

    /**
     * 首页服务（本地）
     */
    public void getServersLocal(final SuccessCallback<List<AppEntity>> callback) {
        // Roles 9 and 10 pick the repair list tile over the repair form.
        boolean isTzUser = AppData.getInstance().getUser().containsRoleType(9);
        boolean isTzMember = AppData.getInstance().getUser().containsRoleType(10);

        List<AppEntity> list = new ArrayList<>();
        if (isTzUser || isTzMember) {
            list.add(new AppEntity(100, R.mipmap.icon_server_zxbx, "报修列表", "repair/list"));
        } else {
            list.add(new AppEntity(100, R.mipmap.icon_server_zxbx, "在线报修", "repair/form"));
        }

        // Role 10 or 3 gives the pass list, any other user the apply tile; e.g. a user with only
        // role 9 gets repair list and pass apply.
        if (isTzMember || AppData.getInstance().getUser().containsRoleType(3)) {
            list.add(new AppEntity(110, R.mipmap.icon_server_wpfx, "放行列表", "pass/list"));
        } else {
            list.add(new AppEntity(110, R.mipmap.icon_server_wpfx, "物品放行", "pass/apply"));
        }
        list.add(new AppEntity(120, R.mipmap.icon_server_fkyy, "访客预约", "visitor/records"));
        list.add(new AppEntity(130, R.mipmap.icon_server_hyyy, "会议预约", ""));
        list.add(new AppEntity(140, R.mipmap.icon_server_bcfw, "班车服务", "bus/time"));
        list.add(new AppEntity(150, R.mipmap.icon_server_hbc, "滑 板 车", "scooter/map"));
        list.add(new AppEntity(160, R.mipmap.icon_server_zxzx, "在线咨询", ""));
        // Same more tile as getServers, kept last.
        list.add(new AppEntity(7, R.mipmap.icon_server_more, "更    多", ""));
        // Runs synchronously on the caller's thread with no null check, so callback must be
        // non-null.
        callback.onSuccess(list);
    }

    /**
     * 公告
     */
    public void msgNotification(SuccessCallback<List<NoticeMessage>> callback) {
        // Uses the message API base URL instead of the middle one, with a fixed string argument.
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMsgApiUrl(), ApiService.class).getNotifications("QINGQIU_1"))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HomeNoticeSubscriber(mHomeModel, mHomeModel.context, false, false, callback));
    }

    /**
     * 获取推荐活动
     */
    public void getHomeActivityRecommends(int pageNum, int pageSize, FailableCallback<PageData<List<ProductSummary>>> callback) {
        // pageNum and pageSize go into the request unchanged, with no range check here.
        PageRequest request = new PageRequest(pageNum, pageSize);
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMiddleApiUrl(), ApiService.class).getBusinessMessages(request))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HomeActivityRecommendSubscriber(mHomeModel, mHomeModel.context, false, false, callback));
    }

    /**
     * 查询天气，先申请定位权限
     */
    public void getWeather(WeatherLocator.Target target) {
        // Built once from the view context and reused, so later calls keep the first locator.
        if (weatherManager == null) {
            weatherManager = new WeatherLocator(view.getContext());
        }
        LocationCallback locationCallback = new LocationCallback(weatherManager, target);
        String[] permissions = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
        // The locator's context must be an Activity or this cast throws ClassCastException; the
        // permission callback is given the location callback built for target.
        PermissionHelper.requestPermissions((Activity) weatherManager.context, permissions, "",
                new LocationPermissionCallback(weatherManager, locationCallback));
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(final SuccessCallback<User> callback) {
        // Uses commonModel from MainPresenter and sets no schedulers in this chain, unlike the
        // other requests.
        AppUtils.fetchUser().subscribe(new FetchUserSubscriber(commonModel, commonModel.context, false, false, callback));
    }
}
