package shark.com.component_base.net;

import c.aa;
import c.ab;
import c.ac;
import c.q;
import c.t;
import c.u;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * <p/>
 * 文件描述      公共参数拦击
 */
public class CommonParamsInterceptor implements u {

    /**
     * 公共参数放在map里面
     */
    Map<String, String> commonMap;

    public CommonParamsInterceptor(Map<String, String> commonParamsMap) {
        this.commonMap = commonParamsMap;
    }


    private ac addGetParams(u.a_2 chain) throws IOException {
        aa request = chain.a();
        Map<String, String> oldParams = new HashMap<>();
        t oldHttpUrl = request.a();

        // 新的请求
        aa.a_2 requestBuilder = request.e();
        for (String key : oldHttpUrl.m()) {
            oldParams.put(key, oldHttpUrl.c(key));
        }

        t.a_2 httpUrl = oldHttpUrl.p()
                .a(oldHttpUrl.b())
                .d(oldHttpUrl.f());
        //在 url 中添加上公共参数
        for (Map.Entry<String, String> entry : commonMap.entrySet()) {
            // Every common entry is added to the url. Nothing here checks whether the url already
            // carries the same key.
            httpUrl.a(entry.getKey(), entry.getValue());
        }

        // 创建一个新的请求对象
        aa newRequest = requestBuilder.a(request.b(), request.d())
                .a(httpUrl.c())
                .a();

        return chain.a(newRequest);
    }

    private ac addPostParams(u.a_2 chain, q formBody) throws IOException {
        aa request = chain.a();

        Map<String, String> paramsMap = new HashMap<>();

        // 把原有的表单参数，加进来
        for (int i = 0; i < formBody.a(); i++) {
            // Copying into a map collapses repeated field names to the last value and loses the
            // original field order.
            paramsMap.put(formBody.a(i), formBody.b(i));
        }
        q.a_2 formBuilder = new q.a_2();
        //遍历paramsMap 中所有参数到builder
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            formBuilder.b(entry.getKey(), entry.getValue());
        }
        //添加公共参数到formbody
        for (Map.Entry<String, String> entry : commonMap.entrySet()) {
            // Common entries are added after the original fields. A field with the same name as a
            // common entry is not removed here.
            formBuilder.b(entry.getKey(), entry.getValue());
        }


        aa newRequest = request.e()
                .a(request.b(), formBuilder.a())
                .a(request.a())
                .a();

        return chain.a(newRequest);

    }

    @Override
    public ac intercept(u.a_2 chain) throws IOException {
        aa request = chain.a();
        ab requestBody = request.d();

        //如果是表单请求
        if (requestBody != null && requestBody instanceof q) {
            return addPostParams(chain, (q) requestBody);
        } else {
            //非表单请求，或者body为空
            return addGetParams(chain);
        }

    }
}
