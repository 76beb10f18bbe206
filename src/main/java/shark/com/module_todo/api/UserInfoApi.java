/*
 * Holds one process-wide Retrofit service for the account endpoints. The nested holder class is
 * initialised on the first getApi call, which runs the private constructor exactly once. The
 * constructor builds an OkHttp client and a Retrofit instance and keeps only the generated
 * service, which getService then returns.
 */
package shark.com.module_todo.api;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import shark.com.component_base.net.CommonParams;
import shark.com.component_base.net.CommonParamsInterceptor;
import shark.com.component_data.api.ServerHost;

public class UserInfoApi {

    private UserInfoService service;

    private static class SingleHolder {
        public static UserInfoApi instance = new UserInfoApi();
    }

    public static UserInfoApi getApi(){
        return SingleHolder.instance;
    }

    public UserInfoService getService() {
        return service;
    }

    private UserInfoApi(){

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Every request sent through this client passes through an interceptor built over the
        // shared common parameter map.
        builder.addInterceptor(new CommonParamsInterceptor(CommonParams.commonMap));
        // Keeps up to five idle connections alive for sixty seconds each, for reuse between
        // requests.
        builder.connectionPool(new ConnectionPool(5, 60L, TimeUnit.SECONDS));

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerHost.url("https://api.planner-app.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(builder.build())
                .build();

        service = retrofit.create(UserInfoService.class);

    }

}
