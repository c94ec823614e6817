/*
 * Data-layer base that exposes Retrofit services and Room databases through a ServiceProvider and
 * runs RxJava observables into LiveData. subsribe maps the observable with TextHelper, subscribes
 * on the IO scheduler and delivers on the main thread. Results go to a LiveDataSubscriber along
 * with the shared loading event. That loading event is set by the MBaseViewModel constructor that
 * receives this model.
 */
package com.megvii.common.base.activity_jetpack;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomDatabase;

import app.inject.ServiceProvider;
import app.interceptor.LiveDataSubscriber;
import app.text.TextHelper;

import com.megvii.common.base.activity_jetpack.livedata.SingleLiveEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MBaseModel implements IMBaseModel {
    private ServiceProvider mDataRepository;
    private SingleLiveEvent<Boolean> loadingEvent;

    public SingleLiveEvent<Boolean> getLoadingEvent() {
        return loadingEvent;
    }

    public void setLoadingEvent(SingleLiveEvent<Boolean> loadingEvent) {
        this.loadingEvent = loadingEvent;
    }


    public MBaseModel(ServiceProvider dataRepository) {
        mDataRepository = dataRepository;
    }
    public void subsribe(Observable observable, MutableLiveData data){
        // Defaults hasLoading to true and hasError to false.
        subsribe(observable,data,true,false);
    }

    public void subsribe(Observable observable, MutableLiveData data, boolean hasLoading, boolean hasError){
        TextHelper.applyMapper(observable)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new LiveDataSubscriber(getLoadingEvent(),data,hasLoading,hasError));
    }

    public <T> T getRetrofitService(Class<T> tClass) {
        return mDataRepository.getRetrofitService(tClass);
    }

    public <T> T getRetrofitService(String baseUrl, Class<T> tClass) {
        return mDataRepository.getRetrofitService(baseUrl,tClass);
    }

    public <T extends RoomDatabase> T getRoomDatabase(@NonNull Class<T> tClass) {
        // Delegates with an empty database name.
        return getRoomDatabase(tClass, "");
    }

    public <T extends RoomDatabase> T getRoomDatabase(@NonNull Class<T> tClass, @Nullable String name) {
        return mDataRepository.getRoomDatabase(tClass, name);
    }

    @Override
    public void onDestroy() {
        // After destroy the repository is gone, so the getters here must not be called again.
        mDataRepository = null;
    }
}
