// Stand-in for the RxEasyHttp library: downloads a GET answer into savePath/saveName.
package com.zhouyou.http.request;

import android.os.Environment;

import com.zhouyou.http.callback.DownloadProgressCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadRequest extends BaseRequest<DownloadRequest> {

    private String savePath;
    private String saveName;

    public DownloadRequest(String url) {
        super(url);
    }

    public DownloadRequest savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public DownloadRequest saveName(String saveName) {
        this.saveName = saveName;
        return this;
    }

    public <T> void execute(final DownloadProgressCallBack<T> callBack) {
        // A savePath under /sdcard resolves to the external storage directory, as on a device.
        String path = savePath.startsWith("/sdcard")
                ? Environment.getExternalStorageDirectory().getPath() + savePath.substring("/sdcard".length()) : savePath;
        // Both savePath and saveName must be set or this throws; the library falls back to a
        // default folder and name.
        final File file = new File(path, saveName);
        callBack.onStart();
        CLIENT.newCall(build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onMain(() -> callBack.onError(new ApiException("下载失败: " + e.getMessage(), -1)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        onMain(() -> callBack.onError(new ApiException("HTTP " + response.code() + " " + response.message(), response.code())));
                        return;
                    }
                    final long length = body.contentLength();
                    file.getParentFile().mkdirs();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        long read = 0;
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            read += n;
                            final long done = read;
                            if (length > 0) {
                                onMain(() -> callBack.update(done, length, done >= length));
                            }
                        }
                    }
                    onMain(() -> callBack.onComplete(file.getAbsolutePath()));
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }
}
