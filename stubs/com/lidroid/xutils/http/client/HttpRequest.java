/* Stand-in for xUtils 2's HttpRequest, which is not served here: only its method enum is used. */
package com.lidroid.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod { GET, POST }
}
