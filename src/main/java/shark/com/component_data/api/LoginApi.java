/*
 * Builds one lazily created Retrofit client for the account endpoints and hands out its
 * LoginService. The private constructor runs once, when getApi first touches the nested holder
 * class, and JVM class initialization makes that creation thread-safe without locks; all callers
 * then share the same OkHttp client and service.
 */
package shark.com.component_data.api;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import shark.com.component_base.net.CommonParams;
import shark.com.component_base.net.CommonParamsInterceptor;

public class LoginApi {

    private LoginService service;

    private static class SingleHolder {
        public static LoginApi instance = new LoginApi();
    }

    public static LoginApi getApi() {
        return SingleHolder.instance;
    }

    public LoginService getService() {
        return service;
    }

    private LoginApi() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new CommonParamsInterceptor(CommonParams.commonMap));
        // Keeps up to 5 idle connections alive for 60 seconds each.
        builder.connectionPool(new ConnectionPool(5, 60L, TimeUnit.SECONDS));

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerHost.url("https://api.todo-service.example/"))
                .addConverterFactory(GsonConverterFactory.create())//设置数据解析器
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(builder.build())
                .build();
        service = retrofit.create(LoginService.class);
    }

}
