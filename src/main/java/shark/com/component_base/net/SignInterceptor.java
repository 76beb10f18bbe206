/*
 * Adds a sign parameter, computed by SignUtil over all request parameters, to each outgoing
 * request. For form bodies it signs the encoded field values and rebuilds the form. For other
 * requests it signs the URL query values, encoded by hand, and writes them back into the URL. A
 * request that already carries sign, in the form or the query, goes on unchanged, so passing it
 * through twice does not sign it again.
 */
package shark.com.component_base.net;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * <p/>
 * 文件描述      签名
 */
public class SignInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Map<String, String> map = new HashMap<>();
        RequestBody requestBody = request.body();

        // 表单请求
        if (requestBody != null && requestBody instanceof FormBody) {
            FormBody formBody = (FormBody) requestBody;
            for (int i = 0; i < formBody.size(); i++) {
                // The signature covers the form's encoded names and values, exactly as they are
                // written back below.
                map.put(formBody.encodedName(i), formBody.encodedValue(i));
            }

            //已经添加了签名
            if (map.containsKey("sign")) {
                return chain.proceed(request);
            }

            String sign = SignUtil.sign(map);
            map.put("sign", sign);

            FormBody.Builder formBuilder = new FormBody.Builder();
            //遍历paramsMap 中所有参数到builder
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // The rebuilt form follows HashMap order, not the original field order, and a
                // repeated name keeps only its last value.
                formBuilder.addEncoded(entry.getKey(), entry.getValue());
            }
            // 创建一个新的请求对象
            Request newRequest = request.newBuilder()
                    .method(request.method(), formBuilder.build())
                    .url(request.url())
                    .build();

            return chain.proceed(newRequest);
        }
        // 其他请求
        else {
            HttpUrl oldHttpUrl = request.url();

            // 新的请求
            Request.Builder requestBuilder = request.newBuilder();

            for (String key : oldHttpUrl.queryParameterNames()) {
                String value = oldHttpUrl.queryParameter(key);
                // A key with no value, such as a bare flag in the query, has a null value here. It
                // is left out of the signature and of the rewrite, but it stays in the URL.
                if (null != value) {
                    // 手动 url 编码
                    String encodeValue = URLEncoder.encode(value, "utf-8");
                    // URLEncoder turns a space into '+'. Replacing that with %20 makes a value
                    // such as 'a b' enter the signature as a%20b.
                    encodeValue = encodeValue.replace("+", "%20");
                    map.put(key, encodeValue);
                }
            }

            //已经添加了签名
            if (map.containsKey("sign")) {
                return chain.proceed(request);
            }

            String sign = SignUtil.sign(map);
            map.put("sign", sign);

            HttpUrl.Builder httpUrl = oldHttpUrl.newBuilder()
                    .scheme(oldHttpUrl.scheme())
                    .host(oldHttpUrl.host());
            //把所有参数（含签名）设置到 url 中
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // 先解码，在添加
                String decodeValue = URLDecoder.decode(entry.getValue(), "utf-8");
                // Values were encoded only for signing. Decoding them back lets HttpUrl apply its
                // own encoding, and setQueryParameter replaces each key's existing values, so no
                // parameter is doubled.
                httpUrl.setQueryParameter(entry.getKey(), decodeValue);
            }

            // 创建一个新的请求对象
            Request newRequest = requestBuilder.method(request.method(), request.body())
                    .url(httpUrl.build())
                    .build();

            return chain.proceed(newRequest);
        }
    }
}
