// Stands in for WeBank's plain request (com.webank.mbank.wehttp.SimpleReq): a GET or POST with parameters.
package com.webank.mbank.wehttp;

public class SimpleReq extends BaseReq<SimpleReq> {
    SimpleReq(WeHttp http, String method, String url) {
        super(http, method, url);
    }
}
