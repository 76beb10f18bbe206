/*
 * Builds, once per process, the Retrofit client for the repayment endpoints and exposes its
 * repayService proxy. The private constructor makes an OkHttp client that runs each request
 * through CommonParamsInterceptor with the shared CommonParams map. It then roots Retrofit, with
 * Gson and the RxJava2 adapter, at the host ServerHost resolves.
 */
package schedule.shark.com.module_repayment.api;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import shark.com.component_base.net.CommonParams;
import shark.com.component_base.net.CommonParamsInterceptor;
import shark.com.component_data.api.ServerHost;

public class repayApi {

    private repayService service;
    public repayService getService() {return service;}
    private repayApi(){
        // 创建一个OkHttpClient
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // 添加一个CommonParamsInterceptor, 将公共请求参数注入
        CommonParamsInterceptor commonParamsInterceptor = new CommonParamsInterceptor(CommonParams.commonMap);
        httpClientBuilder.addInterceptor(commonParamsInterceptor);
        // 设置连接池
        httpClientBuilder.connectionPool(new ConnectionPool(5, 60, TimeUnit.SECONDS));
        //创建Retrofit2
        service = new Retrofit.Builder().baseUrl(ServerHost.url("https://api.calendar.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClientBuilder.build())
                .build()
                .create(repayService.class);
    }
    /**
     * Holder idiom: the JVM initialises this class, and so builds the client, once and
     * thread-safely on the first getApi() call.
     */
    private static class SingleHolder{
        public static repayApi instance = new repayApi();
    }

    public static repayApi getApi(){
        return SingleHolder.instance;
    }

}
