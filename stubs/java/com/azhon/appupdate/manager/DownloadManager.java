// Stand-in for AppUpdate (com.azhon.appupdate), not served by any registry: downloads the apk from its URL into the
// app's cache on a worker thread, reports progress to the configured listener on the main thread and, when set,
// opens the install page.
package com.azhon.appupdate.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DownloadManager {
    private final Context context;
    private String apkName = "update.apk";
    private String apkUrl;
    private UpdateConfiguration configuration = new UpdateConfiguration();

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static DownloadManager getInstance(Context context) {
        // Each call makes a new manager, whereas AppUpdate hands back one shared instance, so
        // settings made on one manager here do not carry over to the next one.
        return new DownloadManager(context);
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    /** Kept for the callers: the notification icon (this stand-in posts no notification). */
    public DownloadManager setSmallIcon(int smallIcon) {
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void download() {
        OnDownloadListener listener = configuration.getOnDownloadListener();
        Handler main = new Handler(Looper.getMainLooper());
        File apk = new File(context.getCacheDir(), apkName);
        if (listener != null) listener.start();
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(apkUrl).openConnection();
                int length = connection.getContentLength();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    int total = 0;
                    for (int read; (read = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, read);
                        total += read;
                        int max = length > 0 ? length : total, progress = total;
                        if (listener != null) main.post(() -> listener.downloading(max, progress));
                    }
                }
                main.post(() -> {
                    if (listener != null) listener.done(apk);
                    if (configuration.isJumpInstallPage()) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW)
                                .setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                });
            } catch (Exception e) {
                if (listener != null) main.post(() -> listener.error(e));
            }
        }, "apk-download").start();
    }
}
