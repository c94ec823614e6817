/*
 * Presenter for circle topics, covering two areas. Topic save and detail use ApiService calls on
 * IO, delivered on the main thread through subscribers that share a ContextHolderD. Place search
 * uses AMap: keyword input tips and a nearby POI search. Both register the shared PoiSearchHelper
 * as the AMap listener and store the caller's callback on it. A new search therefore replaces the
 * callback of any search still in flight.
 */
package app.circle.presenter;

import app.api.ApiService;
import app.callback.FailableCallback;
import app.callback.SuccessCallback;
import app.interceptor.ApiConfig;
import app.interceptor.HttpClientFactory;
import app.presenter.view.PresenterView;
import app.task.model.ContentDetail;
import app.text.TextHelper;
import app.upload2.PoiSearchHelper;
import app.upload2.ContextHolderD;

import circle.model.Post;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.poisearch.PoiSearch;
import com.megvii.home.view.circle.model.CircleTopicDetailSubscriber;
import com.megvii.home.view.circle.model.CircleTopicSaveSubscriber;
import com.megvii.home.view.circle.model.bean.NearAddress;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class CircleTopicPresenter extends CirclePresenter {

    private ContextHolderD circleTopicModel;
    /**
     * Shared by both search methods; holds the current PoiSearch instance and the callback for
     * whichever search started last.
     */
    private PoiSearchHelper poiSearchModel;

    public CircleTopicPresenter(PresenterView view) {
        super(view);
        poiSearchModel = new PoiSearchHelper(view.getContext());
        circleTopicModel = new ContextHolderD(view.getContext());
    }

    public void circleTopicSave(ContentDetail content, FailableCallback callback) {
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).saveTopic(content))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CircleTopicSaveSubscriber(circleTopicModel, circleTopicModel.context, false, true, callback));
    }

    public void getTopicDetail(String id, FailableCallback<Post> callback) {
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).getTopicDetail(id))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CircleTopicDetailSubscriber(circleTopicModel, circleTopicModel.context, false, true, callback));
    }

    /**
     * City-limited input tips: results come only from cityName. The callback is stored before the
     * async request starts, so it is in place when the listener fires.
     */
    public void searchByKeyword(String keyword, String cityName, SuccessCallback<List<NearAddress>> callback) {
        InputtipsQuery query = new InputtipsQuery(keyword, cityName);
        query.setCityLimit(true);
        Inputtips inputtips = new Inputtips(poiSearchModel.context, query);
        inputtips.setInputtipsListener(poiSearchModel);
        poiSearchModel.callback = callback;
        inputtips.requestInputtipsAsyn();
    }

    public void searchNearAddress(double latitude, double longitude, SuccessCallback<List<NearAddress>> callback) {
        // Empty keyword, type and city strings; the circular bound set below limits the search
        // area.
        PoiSearch.Query query = new PoiSearch.Query("", "", "");
        try {
            poiSearchModel.poiSearch = new PoiSearch(poiSearchModel.context, query);
        } catch (AMapException e) {
            e.printStackTrace();
            return;
        }
        poiSearchModel.poiSearch.setOnPoiSearchListener(poiSearchModel);
        poiSearchModel.callback = callback;
        // 以给定坐标为中心，半径 1500 米内搜索
        poiSearchModel.poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 1500));
        // Starts the request only after the listener, callback and bound are set.
        poiSearchModel.poiSearch.searchPOIAsyn();
    }
}
