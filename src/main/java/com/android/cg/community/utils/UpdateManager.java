/*
 * Downloads an installer package from a given address and then opens it or reports failure.
 * checkUpdateInfo starts an OkHttp request; its callbacks run on a background thread, write the
 * body to a fixed file in the app's external files directory and pass the result to showResult.
 * showResult hops to the main thread and either launches the package installer or, when given
 * null, shows a failure toast.
 */
package com.android.cg.community.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 下载新版本安装包，完成后打开安装界面
 */
public class UpdateManager {

    private Context context;
    private String apkUrl;

    public UpdateManager(Context context, String apkUrl) {
        this.context = context;
        this.apkUrl = apkUrl;
    }

    public void checkUpdateInfo() {
        // Fixed name, so each download overwrites the previous file.
        final File apkFile = new File(context.getExternalFilesDir(null), "community.apk");
        new OkHttpClient().newCall(new Request.Builder().url(apkUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                showResult(null);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // Non-2xx responses count as failure, the same as a network error.
                if (!response.isSuccessful()) {
                    showResult(null);
                    return;
                }
                FileOutputStream out = new FileOutputStream(apkFile);
                try {
                    // bytes() reads the whole body into memory before it is written.
                    out.write(response.body().bytes());
                } finally {
                    // Runs even when the write throws, so the stream is never left open.
                    out.close();
                }
                showResult(apkFile);
            }
        });
    }

    /** 在主线程打开安装界面，下载失败时提示 */
    private void showResult(final File apkFile) {
        // Toasts and startActivity belong on the main thread, so the outcome is posted to the main
        // looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (apkFile == null) {
                    ToastUtils.ToastMakeText(context, "下载失败，请检查网络设置");
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                // Needed because context may not be an Activity, and starting an activity from
                // such a context requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }
}
