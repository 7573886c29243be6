package gov.norrerix.it.model.rest;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import gov.norrerix.it.model.entities.Message;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.HttpException;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of KizunaAPI. The system property "learningenglish.server" (an
 * origin such as "http://127.0.0.1:8080"), when set, replaces the scheme, host and port of the
 * configured base URL; its path stays.
 */
public final class KizunaService {

    private KizunaService() {
    }

    public static KizunaAPI createKizunaService(Application application, RestConfig config) {
        HttpUrl baseUrl = HttpUrl.parse(config.getBaseUrl());
        String server = System.getProperty("learningenglish.server");
        if (server != null) {
            HttpUrl origin = HttpUrl.parse(server);
            baseUrl = baseUrl.newBuilder().scheme(origin.scheme()).host(origin.host())
                    .port(origin.port()).build();
        }
        // Every request tells the server the app's locale ("km" or "en").
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Accept-Language", config.getLocale()).build()))
                .build();
        // create(), not createWithScheduler(): requests run on the subscribing thread.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(KizunaAPI.class);
    }

    /**
     * The server's {"message": ...} error body, else a Message with the failure's text; never
     * null.
     */
    public static Message handleErrorMessage(Throwable t) {
        if (t instanceof HttpException) {
            try {
                Message message = new Gson().fromJson(
                        ((HttpException) t).response().errorBody().string(), Message.class);
                if (message != null && message.getMessage() != null) {
                    return message;
                }
            } catch (IOException | JsonParseException e) {
                // not a JSON message: fall through
            }
        }
        return new Message(t.getMessage());
    }
}
