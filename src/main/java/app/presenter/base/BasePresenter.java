/*
 * Base for presenters. It reaches its screen through a PresenterView for dialogs, toasts and the
 * Context, and it owns a thread pool for background work. It also offers a hop to the main thread
 * and a company-authorization check that can prompt the user. Subclasses override the empty
 * lifecycle hooks. onDestory shuts the pool down, so runThread calls made after it are rejected by
 * the executor.
 */
package app.presenter.base;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import app.callback.SuccessCallback;
import app.presenter.view.PresenterView;
import app.ui.dialog2.MessageDialog;

import com.megvii.common.data.AppData;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class BasePresenter {
    public PresenterView view;
    private ThreadPoolExecutor threadPoolExecutor;

    /**
     * 获取对话框
     */
    public MessageDialog getDialog() {
        return view.getDialog();
    }

    public BasePresenter(final PresenterView view) {
        this.view = view;
        // Core 1, maximum 100 threads, and extra idle threads die after 60 seconds. A
        // SynchronousQueue holds no tasks, so each submission goes to an idle thread or a new one.
        // A 101st concurrent task is rejected with RejectedExecutionException.
        threadPoolExecutor = new ThreadPoolExecutor(1,
                100, 60, TimeUnit.SECONDS, new SynchronousQueue<>());
    }

    public void onCreate() {
    }

    public void onDestory() {
        // shutdownNow interrupts running tasks; the queue never holds waiting ones, so nothing
        // else is left pending.
        threadPoolExecutor.shutdownNow();
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void runOnMainThread(Runnable runnable) {
        // Only an Activity context can post to the UI thread. With any other context, or a
        // finishing activity, the runnable is silently dropped.
        if (view.getContext() instanceof Activity) {
            Activity activity = (Activity) view.getContext();
            if (activity.isFinishing()) {
                return;
            }
            activity.runOnUiThread(runnable);
        }
    }

    public void runThread(Runnable runnable) {
        // Runs on a pool thread, so the runnable must use runOnMainThread for any view updates.
        threadPoolExecutor.execute(runnable);

    }

    public void showToast(String msg) {
        view.showToast(msg);
    }

    /**
     * 判断是否有企业认证
     *
     * @param isShowDialog 是否显示对话框
     */
    public boolean hasCompanyAuth(boolean isShowDialog) {
        // Reads the current user from the app-wide data singleton. Without company auth it returns
        // false, after optionally showing a prompt whose confirm button opens the company
        // authentication screen.
        if (!AppData.getInstance().getUser().hasCompanyAuth()) {
            if (isShowDialog) {
                String desc = "请完成企业认证再操作";
                MessageDialog.show(view.getContext(),
                        desc, "前往",
                        new SuccessCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                // Navigates by route path, so this string must match the path
                                // registered for that screen.
                                ARouter.getInstance().build("/user/CompanyAuthenticationActivity").navigation();
                            }
                        });
            }
            return false;
        }
        return true;
    }

}
