package shark.com.component_base.net;

import c.aa;
import c.ab;
import c.ac;
import c.q;
import c.t;
import c.u;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * <p/>
 * 文件描述      签名
 */
public class SignInterceptor implements u {
    @Override
    public ac intercept(u.a_2 chain) throws IOException {
        aa request = chain.a();
        Map<String, String> map = new HashMap<>();
        ab requestBody = request.d();

        // 表单请求
        if (requestBody != null && requestBody instanceof q) {
            q formBody = (q) requestBody;
            for (int i = 0; i < formBody.a(); i++) {
                map.put(formBody.a(i), formBody.b(i));
            }

            //已经添加了签名
            if (map.containsKey("sign")) {
                // A request that already has a "sign" field is passed on unchanged and never
                // re-signed.
                return chain.a(request);
            }

            String sign = SignUtil.sign(map);
            map.put("sign", sign);

            q.a_2 formBuilder = new q.a_2();
            //遍历paramsMap 中所有参数到builder
            for (Map.Entry<String, String> entry : map.entrySet()) {
                formBuilder.b(entry.getKey(), entry.getValue());
            }
            // 创建一个新的请求对象
            aa newRequest = request.e()
                    .a(request.b(), formBuilder.a())
                    .a(request.a())
                    .a();

            return chain.a(newRequest);
        }
        // 其他请求
        else {
            t oldHttpUrl = request.a();

            // 新的请求
            aa.a_2 requestBuilder = request.e();

            for (String key : oldHttpUrl.m()) {
                String value = oldHttpUrl.c(key);
                // Query keys with no value are left out of the signature and are not written back
                // to the url.
                if (null != value) {
                    // 手动 url 编码
                    String encodeValue = URLEncoder.encode(value, "utf-8");
                    encodeValue = encodeValue.replace("+", "%20");
                    map.put(key, encodeValue);
                }
            }

            //已经添加了签名
            if (map.containsKey("sign")) {
                return chain.a(request);
            }

            String sign = SignUtil.sign(map);
            map.put("sign", sign);

            t.a_2 httpUrl = oldHttpUrl.p()
                    .a(oldHttpUrl.b())
                    .d(oldHttpUrl.f());
            //把所有参数（含签名）设置到 url 中
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // 先解码，在添加
                String decodeValue = URLDecoder.decode(entry.getValue(), "utf-8");
                httpUrl.c(entry.getKey(), decodeValue);
            }

            // 创建一个新的请求对象
            aa newRequest = requestBuilder.a(request.b(), request.d())
                    .a(httpUrl.c())
                    .a();

            return chain.a(newRequest);
        }
    }
}
