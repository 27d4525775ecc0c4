package app.network;

import java.util.concurrent.TimeUnit;

import app.monitor.JsonConfigBlock;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

import okhttp3.OkHttpClient;

/** The HTTP client and the JSON reader shared by the calls to the bridge. */
public final class NetworkModule {
    public static final NetworkModule INSTANCE = new NetworkModule();

    public final OkHttpClient client;
    public final Json json;

    public NetworkModule() {
        this.client = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        this.json = JsonKt.Json(Json.Default, JsonConfigBlock.CONFIG_0);
    }
}
