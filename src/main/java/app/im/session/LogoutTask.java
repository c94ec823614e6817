/*
 * Background thread, started by IMContextHolder on the logout event, that logs the user out of the
 * IM service. When a local user is known, it first tells the HTTP service that the user is
 * leaving. It then starts the IM logout task, whose observer releases the IM SDK. Next it clears
 * the big-file download state. Last, it rewrites the saved login info with auto login turned off.
 */
package app.im.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.im.network.HttpDataService;
import app.util2.PrefsUtils;
import app.util.log.Logger2;

import com.alibaba.fastjson.JSON;
import com.selsatec.framework.dto.DataFromClient;
import com.selsatec.framework.dto.LogoutInfo;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.launch.loginimpl.LoginInfoToSave;
import com.renvovan.rainbowchat.network.http.bigfile.BigFileDownloadManager;

import java.util.Observable;
import java.util.Observer;

public class LogoutTask extends Thread {

    public LogoutTask(IMContextHolder holder) {
    }

    @Override
    public void run() {
        RosterElementEntity localUserInfo = IMApplication.getInstance2().getIMClientManager().rosterElement;

        // With no local user record, the HTTP logout notice is skipped, but the rest of the
        // teardown still runs.
        if (localUserInfo != null) {
            LogoutInfo param = new LogoutInfo();
            param.setUid(localUserInfo.getUser_uid());
            param.setDeviceInfo("just in android!");
            param.setOsType("0");
            DataFromClient dataFromClient = DataFromClient.create().setProcessorId(-2).setNewData(JSON.toJSONString(param));

            HttpDataService.getInstance().getService().send(dataFromClient, true, 0);
        }

        // The SDK is released inside the observer rather than here, so it waits for the logout
        // task's notification.
        new app.im.LogoutTask(IMApplication.getInstance2()).execute(new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                Logger2.log("Im TCP 退出登陆成功", 2);
                IMApplication.getInstance2().getIMClientManager().releaseMobileIMSDK();
            }
        });

        // Resets the download manager's task, file details and watcher so a pending download does
        // not carry over to the next login.
        BigFileDownloadManager bigFileDownloadManager = IMApplication.getInstance2().getBigFileDownloadManager();
        bigFileDownloadManager.downloadTask = null;
        bigFileDownloadManager.fileName = null;
        bigFileDownloadManager.fileMd5 = null;
        bigFileDownloadManager.fileDir = null;
        bigFileDownloadManager.fileLength = 0L;
        bigFileDownloadManager.watcher = null;

        // Keep the saved login info but turn off auto login
        Context context = IMApplication.getInstance2();
        try {
            String loginInfoJson = context.getSharedPreferences("__sharedpreferences__", 0).getString("__app_l_n__", null);
            LoginInfoToSave loginInfo;
            if (loginInfoJson == null) {
                loginInfo = null;
            } else {
                loginInfo = LoginInfoToSave.fromJSON(loginInfoJson);
            }
            if (loginInfo != null) {
                loginInfo.setAutoLogin(false);
            }
            SharedPreferences.Editor editor = context.getSharedPreferences("__sharedpreferences__", 0).edit();
            // If no login info was saved, the key is written back as null.
            editor.putString("__app_l_n__", loginInfo != null ? LoginInfoToSave.toJSON(loginInfo) : null);
            editor.commit();
        } catch (Exception e) {
            Log.w(PrefsUtils.TAG, e);
        }
    }
}
