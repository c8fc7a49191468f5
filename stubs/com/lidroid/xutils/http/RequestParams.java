/* Stand-in for xUtils 2's RequestParams, which is not served here: holds form parameters. */
package com.lidroid.xutils.http;

import org.apache.http.NameValuePair;

import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    private final List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();

    public void addBodyParameter(List<NameValuePair> params) {
        if (params != null) {
            bodyParams.addAll(params);
        }
    }

    public List<NameValuePair> getBodyParams() {
        return bodyParams;
    }
}
