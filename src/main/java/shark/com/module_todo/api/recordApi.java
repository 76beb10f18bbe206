/*
 * Holds one process-wide Retrofit service for the record endpoints, built the same way as
 * UserInfoApi. The holder class creates the instance on the first getApi call. The private
 * constructor sets up its own OkHttp client, connection pool and Retrofit, keeping only the
 * generated service.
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

public class recordApi {

    private recordService service;

    /**
     * Class initialisation of the holder makes the first getApi call create the instance once,
     * even across threads.
     */
    private static class SingleHolder {
        public static recordApi instance = new recordApi();
    }

    public static recordApi getApi(){
        return SingleHolder.instance;
    }

    public recordService getService() {
        return service;
    }

    private recordApi(){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new CommonParamsInterceptor(CommonParams.commonMap));
        builder.connectionPool(new ConnectionPool(5, 60L, TimeUnit.SECONDS));

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerHost.url("https://api.planner-app.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(builder.build())
                .build();

        service = retrofit.create(recordService.class);

    }


}
