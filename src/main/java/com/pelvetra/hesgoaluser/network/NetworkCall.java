/*
 * Wraps a Retrofit client with one public method per endpoint. Each method starts an asynchronous
 * GET and reports to a ResponseCallback, while Gson turns the JSON body into the model type. All
 * four go through enqueue, which turns a status outside 2xx into an HttpException error, and
 * results are delivered on the main thread.
 */
package com.pelvetra.hesgoaluser.network;

import android.os.Handler;
import android.os.Looper;

import com.pelvetra.hesgoaluser.models.Category;
import com.pelvetra.hesgoaluser.models.NewsModel;
import com.pelvetra.hesgoaluser.models.SubRootModel;
import com.pelvetra.hesgoaluser.models.TeamRank;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

// Calls the app's API, whose base URL is the setting (system property) api.url.
public class NetworkCall {

    interface ApiService {
        @GET("category")
        Call<Category> getCategory();

        @GET("subcategory")
        Call<SubRootModel> getSubcategory();

        @GET("news")
        Call<List<NewsModel>> getNewsData();

        @GET("ranking")
        Call<List<TeamRank>> getTeamRank();
    }

    /**
     * Each NetworkCall builds its own client when it is constructed and reads api.url only then,
     * so a property set later is not seen by an existing instance. Retrofit rejects a base URL
     * whose path does not end in a slash. The callback executor posts every callback to the main
     * looper, so callbacks may touch views.
     */
    private final ApiService apiService = new Retrofit.Builder()
            .baseUrl(System.getProperty("api.url", "http://localhost:8080/"))
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor(new Handler(Looper.getMainLooper())::post)
            .build()
            .create(ApiService.class);

    public void getCategory(ResponseCallback<Category> callback) {
        enqueue(apiService.getCategory(), callback);
    }

    public void getSubcategory(ResponseCallback<SubRootModel> callback) {
        enqueue(apiService.getSubcategory(), callback);
    }

    public void getNewsData(ResponseCallback<List<NewsModel>> callback) {
        enqueue(apiService.getNewsData(), callback);
    }

    public void getTeamRank(ResponseCallback<List<TeamRank>> callback) {
        enqueue(apiService.getTeamRank(), callback);
    }

    /**
     * A successful response with no content (status 204 or 205) reaches onSuccess with a null
     * body.
     */
    private <T> void enqueue(Call<T> call, final ResponseCallback<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                callback.onError(t);
            }
        });
    }
}
