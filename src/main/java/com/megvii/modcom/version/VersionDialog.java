package com.megvii.modcom.version;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.download.DownloadListener;
import app.update.VersionUpdater;

import com.megvii.modcom.R;
import com.megvii.modcom.version.bean.VersionInfo;

import java.io.File;

/**
 * 版本更新弹窗。
 * Shows the new version's name and notes with an update and a cancel button. It is opened from
 * VersionUpdater, which holds only the application context, so it is a dialog-styled screen
 * started in a new task. With an apk already downloaded, update installs it; without one, update
 * has VersionUpdater download it (showing the progress on the button) and then installs it.
 */
public class VersionDialog extends AppCompatActivity implements DownloadListener {
    /** True from go() until the dialog closes, so VersionUpdater opens it only once. */
    public static volatile boolean isShowing;

    public static void go(Context context, VersionInfo versionInfo, String apkPath) {
        isShowing = true;
        Intent intent = new Intent(context, VersionDialog.class);
        intent.putExtra("versionInfo", versionInfo);
        intent.putExtra("apkPath", apkPath);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public VersionInfo versionInfo;
    public String apkPath;
    private TextView tv_version_name;
    private TextView tv_version_content;
    private Button btn_update;
    private Button btn_cancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isShowing = true;
        setContentView(R.layout.dialog_version);
        setFinishOnTouchOutside(false);
        versionInfo = (VersionInfo) getIntent().getSerializableExtra("versionInfo");
        apkPath = getIntent().getStringExtra("apkPath");

        tv_version_name = findViewById(R.id.tv_version_name);
        tv_version_content = findViewById(R.id.tv_version_content);
        btn_update = findViewById(R.id.btn_update);
        btn_cancel = findViewById(R.id.btn_cancel);

        tv_version_name.setText("发现新版本 " + (versionInfo.versionName == null ? "" : versionInfo.versionName));
        tv_version_content.setText(versionInfo.versionUpdateContent);
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Installs the downloaded apk, or has VersionUpdater fetch it first; its listener reports
     * back here.
     */
    public void update() {
        if (!TextUtils.isEmpty(apkPath) && new File(apkPath).exists()) {
            install(apkPath);
            return;
        }
        btn_update.setEnabled(false);
        btn_update.setText("正在下载...");
        VersionUpdater updater = VersionUpdater.getInstance(this);
        updater.updateListener = this;
        updater.downloadUpdate(versionInfo, false);
    }

    /** Hands the apk to the system installer. */
    public void install(String path) {
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    @Override
    public void updateProcess(final int process) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                btn_update.setText("正在下载 " + process + "%");
            }
        });
    }

    @Override
    public void downloadFinish(final String filePath) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                apkPath = filePath;
                btn_update.setEnabled(true);
                btn_update.setText("安装");
                install(filePath);
            }
        });
    }

    @Override
    public void downloadFail() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                btn_update.setEnabled(true);
                btn_update.setText("更新");
                Toast.makeText(VersionDialog.this, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isShowing = false;
        VersionUpdater updater = VersionUpdater.getInstance(this);
        if (updater.updateListener == this) {
            updater.updateListener = null;
        }
    }
}
