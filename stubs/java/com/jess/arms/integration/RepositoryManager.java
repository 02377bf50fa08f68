// Stand-in for MVPArms (com.jess.arms), not served by any registry: one Retrofit over OkHttp and Gson, its
// base URL the server.url setting. Every request, absolute URLs of other hosts included, is sent to that
// server with its own path and query.
package com.jess.arms.integration;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.module.GlobalConfigModule;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RepositoryManager implements IRepositoryManager {
    private final Retrofit retrofit;
    private final Map<Class<?>, Object> services = new HashMap<>();

    public RepositoryManager(Application application, GlobalConfigModule config, Gson gson) {
        HttpUrl server = HttpUrl.get(config.baseUrl());
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    HttpUrl url = chain.request().url();
                    HttpUrl to = url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
                    return chain.proceed(chain.request().newBuilder().url(to).build());
                })
                .build();
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(server)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        for (GlobalConfigModule.RetrofitConfiguration c : config.retrofitConfigurations()) {
            c.configRetrofit(application, builder);
        }
        retrofit = builder.addConverterFactory(GsonConverterFactory.create(gson)).build();
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> T obtainRetrofitService(Class<T> service) {
        Object s = services.get(service);
        if (s == null) {
            s = retrofit.create(service);
            services.put(service, s);
        }
        return (T) s;
    }
}
