/*
 * Checks a server-supplied version against the installed one and, when it is newer, prepares and
 * downloads the new APK. One instance, built from the application context, holds the running
 * download and an optional external listener. checkVersion decides whether an update exists;
 * downloadUpdate may show the version dialog, returns early if a download is already running,
 * deletes the temp APK for the installed version, and then either reuses a saved APK or starts a
 * DownloadThread. Every download callback is logged, forwarded to updateListener and, on finish,
 * shows the dialog with the APK path unless one is already showing.
 */
package app.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.download.DownloadListener;
import app.download.DownloadThread;
import app.text.TextHelper;
import app.util.CommonUtils;
import app.util.log.Logger2;

import com.megvii.common.data.PathInfo;
import com.megvii.modcom.version.VersionDialog;
import com.megvii.modcom.version.bean.VersionInfo;

import java.io.File;

/**
 * 统一 版本下载管理
 */
public class VersionUpdater {

    /**
     * Volatile together with the synchronized block gives all threads one shared instance.
     */
    public static volatile VersionUpdater instance;

    public static VersionUpdater getInstance(Context context) {
        synchronized (VersionUpdater.class) {
            if (instance == null) {
                instance = new VersionUpdater(context.getApplicationContext());
            }
            return instance;
        }
    }

    public VersionUpdater(Context context) {
        this.context = context;
    }

    public Context context;
    public DownloadThread downloadTask;//下载 引用（防止 重复下载）
    /**
     * Optional external receiver for progress, finish and failure events.
     */
    public DownloadListener updateListener;

    public void checkVersion(VersionInfo versionInfo, boolean isStrong) {
        if (versionInfo == null) {
            Logger2.logError("VersionUpdate 版本信息获取失败 versionInfo = null", 2);
            return;
        }

        /** 当前版本 */
        int appCurVersionCode = CommonUtils.getVersionCode(context);
        // Only a strictly higher versionCode counts as new; an equal code is logged as no update.
        if (versionInfo.versionCode > appCurVersionCode) {
            Logger2.log(TextHelper.newBuilder("VersionUpdate 发现新版本").append(versionInfo.versionName).toString(), 2);
            downloadUpdate(versionInfo, isStrong);
        } else {
            TextHelper.logWithCode(TextHelper
                    .newBuilder("VersionUpdate 没有发现新版本"), versionInfo.versionName, 2);
        }
    }

    /**
     * 下载 最新版本
     */
    public void downloadUpdate(final VersionInfo versionInfo, boolean isStrong) {

        // With isStrong true the dialog opens before the download only for a strong update; for
        // example, isStrong true and versionInfo.isStrong() false shows it only once the download
        // finishes.
        if (!isStrong || versionInfo.isStrong()) {
            if (VersionDialog.isShowing) {
                Logger2.logError("VersionDialog 已经显示，不再重新显示",2);
            } else {
                VersionDialog.go(context, versionInfo, null);
            }
        }

        /** 下载的版本号 */
        String latestVersion = versionInfo.versionName;
        String apkUrl = versionInfo.apkUrl;

        /** 下载 监听回调 */
        DownloadListener downloadListener = new DownloadListener() {
            @Override
            public void updateProcess(int progress) {
                Logger2.log("VersionUpdate updateProcess " + progress, 2);
                if (updateListener != null) {
                    updateListener.updateProcess(progress);
                }
            }

            @Override
            public void downloadFinish(String apkPath) {
                Logger2.log("VersionUpdate downloadFinish " + apkPath, 2);
                if (updateListener != null) {
                    updateListener.downloadFinish(apkPath);
                }
                if (VersionDialog.isShowing) {
                    Logger2.logError("VersionDialog 已经显示，不再重新显示", 2);
                } else {
                    VersionDialog.go(context, versionInfo, apkPath);
                }
            }

            @Override
            public void downloadFail() {
                Logger2.logError("VersionUpdate apk下载失败", 2);
                if (updateListener != null) {
                    updateListener.downloadFail();
                }
            }
        };

        /** 已经在下载 不重复下载 */
        if (downloadTask != null && downloadTask.running) {
            Logger2.logError("VersionUpdate apk正在下载....无需重新下载", 2);
            return;
        }

        /** 开启下载线程 */
        PackageInfo pi = null;
        PackageManager pm = context.getPackageManager();
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // An empty installed versionName turns into an empty string in the file name.
        String versionName = TextUtils.isEmpty(pi.versionName) ? "" : pi.versionName;
        {/** 删除本地当前版本 */
            // For installed version 1.2 this removes tempPath/ralrelia_1.2.apk, the APK for the
            // current version.
            String crtFile = PathInfo.getInstance(context).getTempPath()
                    + "/" + "ralrelia_" + versionName + ".apk";
            File file = new File(crtFile);
            file.delete();
        }
        final String apkName = "ralrelia_" + latestVersion + ".apk";
        // A version name holding a path separator fails this test: "../x" gives
        // "ralrelia_../x.apk", whose File name is "x.apk", so failure is reported and nothing is
        // saved.
        if (!apkName.equals(new File(apkName).getName())) {
            Logger2.logError("VersionUpdate 版本名称无效 " + latestVersion, 2);
            downloadListener.downloadFail();
            return;
        }
        final String savePath = PathInfo.getInstance(context).getTempPath()
                + "/" + apkName;
        // An APK already at the target path is treated as a finished download, with no new thread
        // started.
        if (TextHelper.fileExists(savePath)) {//发现本地资源
            downloadListener.downloadFinish(savePath);
        } else {
            // Keeping the thread in downloadTask is what lets the running check above block a
            // second download.
            downloadTask = new DownloadThread(downloadListener, 0L);
            downloadTask.url = CommonUtils.formatUrl(apkUrl);
            downloadTask.targetPath = savePath;
            downloadTask.start();
        }
    }
}
