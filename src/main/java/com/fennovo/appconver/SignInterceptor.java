/*
 * OkHttp interceptor that signs each request by adding tms and sign query parameters. The signed
 * text is the URL's path segments joined with no separator, skipping any segment equal to conver,
 * followed by the current time in milliseconds; SignUtil.md5Sign appends the salt and hashes the
 * result. The request's method and body are carried over unchanged.
 */
package com.fennovo.appconver;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignInterceptor implements Interceptor {

    private String salt = "YOUR_SIGN_SALT";

    public SignInterceptor() {
    }

    public SignInterceptor(String salt) {
        this.salt = salt;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Map<String, String> params = new HashMap<>();
        //添加URL参数
        Request.Builder builder = request.newBuilder();

        HttpUrl url = request.url();
        List<String> strings = url.pathSegments();
        StringBuilder stringBuilder = new StringBuilder();
        // For the segments conver, k and 1.4.0 the text is k1.4.0 followed by tms; an empty
        // trailing segment adds nothing.
        for (String str : strings) {
            if ("conver".equals(str)) {
                continue;
            }
            stringBuilder.append(str);
        }
        String tms = System.currentTimeMillis() + "";
        stringBuilder.append(tms);
        String sign = SignUtil.md5Sign(stringBuilder, salt);
        params.put("tms", tms);
        params.put("sign", sign);

        // 添加tms和sign
        HttpUrl.Builder urlBuilder = url.newBuilder()
                .scheme(url.scheme())
                .host(url.host());
        for (String name : params.keySet()) {
            String value = params.get(name);
            // Both values are digits or hex, so decoding leaves them unchanged before
            // addQueryParameter encodes them.
            urlBuilder.addQueryParameter(name, URLDecoder.decode(value, "utf-8"));
        }
        builder.method(request.method(), request.body())
                .url(urlBuilder.build());

        //新的请求
        Request newRequest = builder.build();
        //发送请求
        return chain.proceed(newRequest);
    }


}
