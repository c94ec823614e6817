/*
 * Base activity that inflates the layout, binds an optional back button, and creates a view model
 * whose class is read from the subclass's generic type argument. It then runs the subclass's
 * initView, createObserver and initData hooks in that order. The view model is registered as a
 * lifecycle observer, and its loading event drives a single LoadingDialog through showLoading and
 * hideLoading. Message and status listeners are attached on request with the activity as lifecycle
 * owner, so they fire only while it is started. onDestroy dismisses the dialog and unregisters the
 * view model.
 */
package com.megvii.common.base.activity_jetpack;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.ui.dialog2.LoadingDialog;
import app.util.CommonUtils;

import com.megvii.common.R;
import com.megvii.common.base.activity_jetpack.livedata.MessageEvent;
import com.megvii.common.base.activity_jetpack.livedata.StatusEvent;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class MBaseActivity<VM extends MBaseViewModel> extends AppCompatActivity {
    public MBaseActivity mContext;
    private MBaseViewModel mViewModel;
    private LoadingDialog loadingDialog;
    /**
     * @return 当前Activity绑定的布局id
     */
    @LayoutRes
    public abstract int getLayoutId();


    public abstract void initView();
    /**
     * 创建LiveData数据观察者
     */
    public abstract void createObserver();

    public abstract void initData();
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        initContentView();
        // Order matters: the content view must exist before findViewById in initBase, and the view
        // model must exist before initView and createObserver, which may call getViewModel.
        initBase();
        initViewModel();
        initView();
        createObserver();
        initData();
    }

    public void initContentView() {
        setContentView(getLayoutId());
    }

    private void initBase() {
        View view = findViewById(R.id.ll_back);
        if (view != null)
            view.setOnClickListener(this::onBackClick);
    }

    @Override
    public void onDestroy() {
        // Dismissed first so no loading dialog outlives the activity.
        hideLoading();
        super.onDestroy();
        if (mViewModel != null) {
            getLifecycle().removeObserver(mViewModel);
            mViewModel = null;
        }
    }

    //加载框

    // 显示加载框
    public void showLoading() {
        // Any dialog already showing is dismissed first, so at most one is tracked in
        // loadingDialog.
        hideLoading();
        // 显示
        loadingDialog = LoadingDialog.show(getContext());
    }

    // 隐藏加载框
    public void hideLoading() {
        // 隐藏
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // The reference is cleared only when the dialog was still showing; showLoading
            // overwrites it anyway.
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }


    public void registerLoadingEvent() {
        // Called only from initViewModel after its null check, so mViewModel is set here; true
        // shows the dialog, false hides it.
        mViewModel.getLoadingEvent().observe(this, show -> onLoadingChanged((Boolean) show));
    }

    public void registerMessageEvent(@NonNull MessageEvent.NewMessageListener listener) {
        // Call after onCreate has created a non-null view model.
        getViewModel().getMessageEvent().observe(this, listener);
    }

    public void registerStatusEvent(@NonNull StatusEvent.NewStatusListener listener) {
        getViewModel().getStatusEvent().observe(this, listener);
    }

    private void onLoadingChanged(Boolean show) {
        if (show) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    private ViewModelProvider createViewModelProvider(@NonNull ViewModelStoreOwner activity) {
        // Scoped to this activity's ViewModelStore, so the same instance survives configuration
        // changes.
        return new ViewModelProvider(activity);
    }

    public void setTitle(String title){
        TextView textView= findViewById(R.id.tv_title);
        if (textView!=null)
            textView.setText(title);
    }
    public void showToast( String content){
        CommonUtils.showToast(this,content);
    }

    public Context getContext(){
        return this;
    }

    /**
     * 将外部需要销毁的M与V 桥接起来
     */
    private void initViewModel() {
        // Returning null from createViewModel skips observer registration and the loading dialog
        // wiring.
        mViewModel = createViewModel();
        if (mViewModel != null) {
            getLifecycle().addObserver(mViewModel);
            registerLoadingEvent();
        }
    }

    /**
     * 创建ViewModel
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
        // Example: for LoginActivity extends MBaseActivity<LoginViewModel>, the generic superclass
        // yields LoginViewModel; an argument such as PagedViewModel<Item> yields its raw class
        // PagedViewModel. Arguments that are type variables match neither branch and are skipped.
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
    /**
     * 得到vClass，填充泛型
     */
    private Class getVMClass() {
        Class aClass = null;
        Class<?> p = getClass();
        // Walks up the hierarchy until some superclass declaration supplies a view model type, so
        // intermediate generic base classes still resolve; with none found the plain
        // MBaseViewModel is used.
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
