/*
 * Builds one Retrofit client for the login endpoints and hands out its LoginService through a
 * lazily created singleton. Every request passes through CommonParamsInterceptor with
 * CommonParams.commonMap. Responses are parsed with Gson and can be adapted to RxJava 2 types.
 */
package shark.com.module_login.api;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import shark.com.component_base.net.CommonParams;
import shark.com.component_base.net.CommonParamsInterceptor;
import shark.com.component_data.api.ServerHost;

public class LoginApi {

    private LoginService service;

    /**
     * SingleHolder is initialised only on its first use here, so the client is built on the first
     * getApi call; JVM class initialisation makes this happen exactly once, even across threads.
     */
    public static LoginApi getApi() {
        return SingleHolder.instance;
    }

    public LoginService getService() {
        return service;
    }

    private LoginApi() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.addInterceptor(new CommonParamsInterceptor(CommonParams.commonMap));

        // Keeps at most 5 idle connections, each for up to 60 seconds.
        builder.connectionPool(new ConnectionPool(5, 60L, TimeUnit.SECONDS));

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerHost.url("https://api.sample-host.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(builder.build())
                .build();

        service = retrofit.create(LoginService.class);
    }

    private static class SingleHolder {
        public static LoginApi instance = new LoginApi();
    }
}
