/*
 * Adds the shared parameter map to each outgoing OkHttp request. intercept sends form-encoded
 * bodies to addPostParams, which rebuilds the form with the original fields plus the shared ones.
 * Every other request goes to addGetParams, which appends the shared ones to the URL query. The
 * map is read on each request, so later changes to it reach the requests that follow.
 */
package shark.com.component_base.net;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * <p/>
 * 文件描述      公共参数拦击
 */
public class CommonParamsInterceptor implements Interceptor {

    /**
     * 公共参数放在map里面
     */
    Map<String, String> commonMap;

    /**
     * Keeps the caller's map object itself, so later changes to that map are seen here.
     */
    public CommonParamsInterceptor(Map<String, String> commonParamsMap) {
        this.commonMap = commonParamsMap;
    }


    private Response addGetParams(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Map<String, String> oldParams = new HashMap<>();
        HttpUrl oldHttpUrl = request.url();

        // 新的请求
        Request.Builder requestBuilder = request.newBuilder();
        for (String key : oldHttpUrl.queryParameterNames()) {
            oldParams.put(key, oldHttpUrl.queryParameter(key));
        }

        HttpUrl.Builder httpUrl = oldHttpUrl.newBuilder()
                .scheme(oldHttpUrl.scheme())
                .host(oldHttpUrl.host());
        //在 url 中添加上公共参数
        for (Map.Entry<String, String> entry : commonMap.entrySet()) {
            // addQueryParameter appends, so a key that already appears in the URL gets a second
            // value rather than being replaced.
            httpUrl.addQueryParameter(entry.getKey(), entry.getValue());
        }

        // 创建一个新的请求对象
        Request newRequest = requestBuilder.method(request.method(), request.body())
                .url(httpUrl.build())
                .build();

        return chain.proceed(newRequest);
    }

    private Response addPostParams(Interceptor.Chain chain, FormBody formBody) throws IOException {
        Request request = chain.request();

        Map<String, String> paramsMap = new HashMap<>();

        // 把原有的表单参数，加进来
        for (int i = 0; i < formBody.size(); i++) {
            // Copying into a HashMap keeps only the last value of a repeated field name and loses
            // the original field order.
            paramsMap.put(formBody.encodedName(i), formBody.encodedValue(i));
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        //遍历paramsMap 中所有参数到builder
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            formBuilder.addEncoded(entry.getKey(), entry.getValue());
        }
        //添加公共参数到formbody
        for (Map.Entry<String, String> entry : commonMap.entrySet()) {
            // Shared values go in through addEncoded, so they are sent exactly as given. A shared
            // key that already appears in the form is added a second time, not replaced.
            formBuilder.addEncoded(entry.getKey(), entry.getValue());
        }


        Request newRequest = request.newBuilder()
                .method(request.method(), formBuilder.build())
                .url(request.url())
                .build();

        return chain.proceed(newRequest);

    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody requestBody = request.body();

        //如果是表单请求
        if (requestBody != null && requestBody instanceof FormBody) {
            // Only a FormBody counts as a form. A null body or any other body type takes the
            // query-string path, and its body is passed along untouched.
            return addPostParams(chain, (FormBody) requestBody);
        } else {
            //非表单请求，或者body为空
            return addGetParams(chain);
        }

    }
}
