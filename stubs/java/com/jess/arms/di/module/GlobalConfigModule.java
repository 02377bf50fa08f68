// Stand-in for MVPArms (com.jess.arms), not served by any registry: the options a ConfigModule sets. The
// base URL is this machine's setting, the system property server.url.
package com.jess.arms.di.module;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import retrofit2.Retrofit;

public final class GlobalConfigModule {
    public interface RetrofitConfiguration {
        void configRetrofit(Context context, Retrofit.Builder builder);
    }

    final ResponseErrorListener responseErrorListener;
    final List<RetrofitConfiguration> retrofitConfigurations;

    private GlobalConfigModule(Builder builder) {
        this.responseErrorListener = builder.responseErrorListener;
        this.retrofitConfigurations = builder.retrofitConfigurations;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Unlike MVPArms, where the builder's baseurl option sets this value, this builder has no such
     * option: the system property server.url decides, else a local address.
     */
    public String baseUrl() {
        return System.getProperty("server.url", "http://127.0.0.1:8080/");
    }

    public ResponseErrorListener responseErrorListener() {
        return responseErrorListener != null ? responseErrorListener : (context, t) -> { };
    }

    public List<RetrofitConfiguration> retrofitConfigurations() {
        return retrofitConfigurations;
    }

    public static final class Builder {
        private ResponseErrorListener responseErrorListener;
        private final List<RetrofitConfiguration> retrofitConfigurations = new ArrayList<>();

        public Builder responseErrorListener(ResponseErrorListener listener) {
            this.responseErrorListener = listener;
            return this;
        }

        public Builder retrofitConfiguration(RetrofitConfiguration configuration) {
            retrofitConfigurations.add(configuration);
            return this;
        }

        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }
}
