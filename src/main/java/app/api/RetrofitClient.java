/*
 * Builds one shared Retrofit setup and hands out ApiService proxies from it.
 */
package app.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitClient {

    public static RetrofitClient instance;
    public Retrofit retrofit;

    public RetrofitClient() {
        // The api.baseUrl system property can replace the default base URL. Retrofit requires it
        // to end with a slash. Converters are tried in order, so a Call<String> gets the raw body
        // from the scalars converter before Gson is consulted.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.baseUrl", "https://alltubedownload.net/"))
                .addConverterFactory(ScalarsConverterFactory.create())      // for plain text
                .addConverterFactory(GsonConverterFactory.create()) // for JSON
                .build();


    }
    public ApiService create () {
        // Each call builds a new proxy from the same Retrofit object.
        return retrofit.create(ApiService.class);
    }

    public static RetrofitClient getInstance() {
        if (instance == null) {
            // Built on the first call and returned unchanged afterwards.
            instance = new RetrofitClient();
        }
        return instance;
    }
}
