// Stand-in for the RxEasyHttp library: the common request builder; runs the call on OkHttp's
// threads and delivers the callbacks on the main thread.
package com.zhouyou.http.request;

import android.os.Handler;
import android.os.Looper;

import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.model.HttpParams;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest<R>> {

    static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;
    final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();

    BaseRequest(String url) {
        this.url = url;
    }

    public R params(String key, String value) {
        params.put(key, value == null ? "" : value);
        return (R) this;
    }

    public R params(HttpParams httpParams) {
        for (Map.Entry<String, String> e : httpParams.urlParamsMap.entrySet()) {
            params(e.getKey(), e.getValue());
        }
        return (R) this;
    }

    public R headers(HttpHeaders httpHeaders) {
        for (Map.Entry<String, String> e : httpHeaders.headersMap.entrySet()) {
            headers.put(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        return (R) this;
    }

    public R timeStamp(boolean timeStamp) {
        return timeStamp ? params("timeStamp", String.valueOf(System.currentTimeMillis())) : (R) this;
    }

    /** The url, with scheme, host and port taken from the system property service.url when set. */
    HttpUrl httpUrl() {
        HttpUrl u = HttpUrl.get(url);
        String service = System.getProperty("service.url");
        if (service == null || service.isEmpty()) {
            return u;
        }
        HttpUrl s = HttpUrl.get(service);
        // Redirecting to service.url happens only in this stub; the library sends to the url it
        // was given.
        return u.newBuilder().scheme(s.scheme()).host(s.host()).port(s.port()).build();
    }

    /** A GET with the params as query string; PostRequest overrides it. */
    Request build() {
        HttpUrl.Builder b = httpUrl().newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            b.addQueryParameter(e.getKey(), e.getValue());
        }
        return newRequest().url(b.build()).build();
    }

    Request.Builder newRequest() {
        return new Request.Builder().headers(Headers.of(headers));
    }

    static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public <T> void execute(final CallBack<T> callBack) {
        callBack.onStart();
        CLIENT.newCall(build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(callBack, null, new ApiException("网络错误: " + e.getMessage(), -1));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                finish(callBack, body, response.isSuccessful() ? null
                        : new ApiException("HTTP " + response.code() + " " + response.message(), response.code()));
            }
        });
    }

    private static <T> void finish(final CallBack<T> callBack, final String body, final ApiException error) {
        onMain(() -> {
            if (error == null) {
                // The whole body text goes to onSuccess cast to T, unparsed, whatever T is; the
                // library converts the answer to T first.
                callBack.onSuccess((T) body);
            } else {
                callBack.onError(error);
            }
            callBack.onCompleted();
        });
    }
}
