/*
 * OkHttp interceptor that adds a tms timestamp and a sign parameter to each request's query. The
 * text to sign is the URL's path segments joined without separators, skipping any segment equal to
 * "params", followed by the current time in milliseconds. SignUtil.md5Sign computes the sign from
 * that text and the secret.
 */
package com.fennovo.configparams;

import com.fennovo.appconver.SignUtil;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SignInterceptor implements Interceptor {
    private String secret = "YOUR_SIGN_SECRET";

    public SignInterceptor(String secret) {
        this.secret = secret;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Map map = new HashMap<>();

        HttpUrl url = request.url();
        // 拼接路径段作为签名原文
        StringBuilder sb = new StringBuilder();
        // For the path /a/params/b at time 1234, the signed text is "ab1234".
        for (String item : url.pathSegments()) {
            if ("params".equals(item)) {
                continue;
            }

            sb.append(item);
        }

        String tms = "" + System.currentTimeMillis();
        String sign = SignUtil.md5Sign(sb.append(tms), secret);

        map.put("tms", tms);
        map.put("sign", sign);

        HttpUrl.Builder builder = url.newBuilder().scheme(url.scheme()).host(url.host());
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            // setQueryParameter replaces any tms or sign value already in the URL rather than
            // adding a second one.
            builder.setQueryParameter(entry.getKey().toString(), URLDecoder.decode(entry.getValue().toString(), "utf-8"));
        }

        // Only the URL changes; the method and body are carried over from the original request.
        return chain.proceed(request.newBuilder()
                .method(request.method(), request.body())
                .url(builder.build())
                .build());
    }
}
