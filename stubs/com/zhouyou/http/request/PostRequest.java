// Stand-in for the RxEasyHttp library: a POST request; params go in a form body.
package com.zhouyou.http.request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostRequest extends BaseRequest<PostRequest> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    Request build() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.add(e.getKey(), e.getValue());
        }
        return newRequest().url(httpUrl()).post(form.build()).build();
    }
}
