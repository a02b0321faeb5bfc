// Stand-in for the RxEasyHttp library: a GET request; params go in the query string.
package com.zhouyou.http.request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }
}
