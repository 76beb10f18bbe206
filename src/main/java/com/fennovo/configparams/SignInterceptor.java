package com.fennovo.configparams;

import c.aa;
import c.ac;
import c.t;
import c.u;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SignInterceptor implements u {
    private String secret = "YOUR_SIGN_SECRET";

    public SignInterceptor(String secret) {
        this.secret = secret;
    }

    @Override
    public ac intercept(a_2 chain) throws IOException {
        aa request = chain.a();

        Map map = new HashMap<>();

        t url = request.a();
        // 拼接查询参数名作为签名原文
        StringBuilder sb = new StringBuilder();
        for (String item : url.j()) {
            if ("params".equals(item)) {
                continue;
            }

            sb.append(item);
        }

        String tms = "" + System.currentTimeMillis();
        String sign = Md5Util.sign(sb.append(tms), secret);

        map.put("tms", tms);
        map.put("sign", sign);

        t.a_2 builder = url.p().a(url.b()).d(url.f());
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            builder.c(entry.getKey().toString(), URLDecoder.decode(entry.getValue().toString(), "utf-8"));
        }

        return chain.a(request.e()
                .a(request.b(), request.d())
                .a(builder.c())
                .a());
    }
}
