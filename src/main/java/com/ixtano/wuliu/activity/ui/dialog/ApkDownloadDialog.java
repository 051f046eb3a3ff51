/*
 * Once shown, the dialog copies the file at url to apk/update.apk under FileUtil's data path on a
 * worker thread and sends the percentage to its bar and label on the UI thread. When the copy ends
 * it closes and hands the file to the package installer through a FileProvider URI. Any
 * IOException, including a non-success HTTP status, closes it and shows a toast instead.
 */
package com.ixtano.wuliu.activity.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.util.FileUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the new version's package with its progress, then opens the package installer.
 */
public class ApkDownloadDialog extends Dialog {
    private final Activity activity;
    private final String url;
    private final ProgressBar progressBar;
    private final TextView tvProgress;

    public ApkDownloadDialog(Activity activity, String url) {
        super(activity);
        this.activity = activity;
        this.url = url;
        setContentView(R.layout.dialog_apk_download);
        // Back presses and outside taps are ignored, so only download() closes the dialog.
        setCancelable(false);
        progressBar = findViewById(R.id.progress);
        tvProgress = findViewById(R.id.tv_progress);
    }

    @Override
    public void show() {
        super.show();
        // The download runs on its own thread because OkHttp's execute() blocks, and Android
        // rejects network access on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }).start();
    }

    private void download() {
        // The same file name is used every time, so each download overwrites the last one.
        File apk = new File(FileUtil.getDataPath() + "apk/update.apk");
        try {
            FileUtil.createParentFolder(apk);
            Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            // contentLength() is -1 when the server sends no length; the percentage then stays 0
            // until the final 100.
            long total = response.body().contentLength();
            long done = 0;
            try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Example: 4096 of 8192 bytes gives 4096 * 100 / 8192 = 50; multiplying in
                    // long before dividing keeps integer division from cutting the result to 0.
                    showProgress(total > 0 ? (int) (done * 100 / total) : 0);
                }
            }
            // This is posted after try-with-resources has closed the file, so the installer sees
            // the finished file.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showProgress(100);
                    dismiss();
                    install(apk);
                }
            });
        } catch (IOException e) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                    ToastUtil.showToast("下载失败，请稍后重试");
                }
            });
        }
    }

    /**
     * This is called from the worker thread, so the views are only touched inside the posted
     * Runnable.
     */
    private void showProgress(final int percent) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setProgress(percent);
                tvProgress.setText(percent + "%");
            }
        });
    }

    private void install(File apk) {
        // The authority is the package name plus .fileprovider and has to match the FileProvider
        // the app declares, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
