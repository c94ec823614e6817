/*
 * Base fragment that inflates its layout, creates a view model from the generic type argument of
 * the nearest parameterized superclass, and runs the subclass's initView, createObserver and
 * initData once the view exists. The view model is created in onCreateView and registered as an
 * observer of the fragment lifecycle. Its loading, message and status events are observed with the
 * view lifecycle owner, so those observers end with the view. A single LoadingDialog is shown and
 * hidden in response to the loading event.
 */
package com.megvii.common.base.activity_jetpack;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.ui.dialog2.LoadingDialog;

import com.megvii.common.base.activity_jetpack.livedata.MessageEvent;
import com.megvii.common.base.activity_jetpack.livedata.StatusEvent;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class MBaseFragment extends Fragment {
    public Activity mContext;
    private MBaseViewModel mViewModel;
    private View mRootView;
    private LoadingDialog loadingDialog;

    /**
     * @return 当前Fragment绑定的布局id
     */
    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initView();

    /**
     * 创建观察者
     */
    public abstract void createObserver();

    public abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        // Runs before onViewCreated, so the view model is ready when initView and createObserver
        // run.
        initViewModel();
        return mRootView;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = requireActivity();
        initView();
        createObserver();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed after super.onDestroy; the view model is then detached from the fragment
        // lifecycle and dropped.
        hideLoading();
        if (mViewModel != null) {
            getLifecycle().removeObserver(mViewModel);
            mViewModel = null;
        }
    }

    public void registerLoadingEvent() {
        // Only reached from initViewModel after its null check; true shows the dialog, false hides
        // it.
        mViewModel.getLoadingEvent().observe(getViewLifecycleOwner(), show -> onLoadingChanged((Boolean) show));
    }

    public void registerMessageEvent(@NonNull MessageEvent.NewMessageListener listener) {
        // Observed with the view as owner, not the fragment. Needs getViewModel() to be non-null.
        getViewModel().getMessageEvent().observe(getViewLifecycleOwner(), listener);
    }

    public void registerStatusEvent(@NonNull StatusEvent.NewStatusListener listener) {
        getViewModel().getStatusEvent().observe(getViewLifecycleOwner(), listener);
    }

    private void onLoadingChanged(Boolean show) {
        if (show) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    /**
     * The Android factory passes the Application to view models whose constructor takes one, such
     * as MBaseViewModel's single-argument constructor; the owner passed in scopes the instance to
     * this fragment, not to the activity.
     */
    private ViewModelProvider createViewModelProvider(@NonNull ViewModelStoreOwner activity) {
        // mContext is only set in onViewCreated, which runs after onCreateView
        return new ViewModelProvider(activity, new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication()));
    }

    // 显示加载框
    public void showLoading() {
        // Dismisses any showing dialog first so only one is tracked.
        hideLoading();
        // 显示
        loadingDialog = LoadingDialog.show(getContext());
    }

    // 隐藏加载框
    public void hideLoading() {
        // 隐藏
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }


    private void initViewModel() {
        mViewModel = createViewModel();
        // A null view model, possible when createViewModel is overridden, skips lifecycle and
        // loading registration.
        if (mViewModel != null) {
            getLifecycle().addObserver(mViewModel);
            registerLoadingEvent();
        }
    }

    /**
     * 如果要共享Activity的ViewModel的话直接重写此方法
     */
    public MBaseViewModel createViewModel() {
        return (MBaseViewModel) obtainViewModel(getVMClass());
    }


    public <T extends ViewModel> T obtainViewModel(@NonNull Class<T> vmClass) {
        return createViewModelProvider(this).get(vmClass);
    }

    public MBaseViewModel getViewModel(){
        return mViewModel;
    }

    /**
     * 通过反射获取BaseViewModel
     */
    private Class getVMClass(Class cls) {
        // Example: with BaseListFragment<VM extends MBaseViewModel> extends MBaseFragment and
        // HomeFragment extends BaseListFragment<HomeViewModel>, scanning HomeFragment's generic
        // superclass finds HomeViewModel; a fragment extending MBaseFragment directly has no type
        // argument and falls back to MBaseViewModel.
        Type type = cls.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type[] ts = ((ParameterizedType) type).getActualTypeArguments();
            for (Type t : ts) {
                if (t instanceof Class && MBaseViewModel.class.isAssignableFrom((Class<?>) t)) {
                    return (Class<?>) t;
                } else if (t instanceof ParameterizedType) {
                    Type rawType = ((ParameterizedType) t).getRawType();
                    if (rawType instanceof Class && MBaseViewModel.class.isAssignableFrom((Class<?>) rawType)) {
                        return (Class<?>) rawType;
                    }
                }
            }
        }
        return null;
    }

    private Class getVMClass() {
        Class aClass = null;
        Class<?> p = getClass();
        // Stops at the first class whose superclass declaration names a view model type; reaching
        // Object's null superclass ends the loop.
        while (aClass == null && p != null) {
            aClass = getVMClass(p);
            p = p.getSuperclass();
        }
        if (aClass == null) {
            aClass = MBaseViewModel.class;
        }
        return aClass;
    }
}
