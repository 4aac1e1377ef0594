/*
 * Declares one GET call to the json endpoint, passing the address as the url query parameter.
 */
package app.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {
    @GET("json")
    Call<String> fetchJson(@Query("url") String url);
}
