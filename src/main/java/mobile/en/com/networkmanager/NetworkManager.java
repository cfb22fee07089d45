/*
 * Builds one Retrofit client against the base_url string resource, with Gson conversion, and
 * declares two GET requests: schools and menuupdate. Both requests answer with a list of
 * SchoolModel. The single instance is created lazily under a lock and kept for the life of the
 * process; it holds the application Context, not an Activity. The public methods only enqueue;
 * each answer or failure reaches its callback through the main looper, so callbacks may touch
 * views.
 */
package mobile.en.com.networkmanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import mobile.en.com.educationalnetworksmobile.R;
import mobile.en.com.models.schoolverification.SchoolModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The app's requests to its server. Answers reach the callbacks on the main thread.
 */
public class NetworkManager {
    private static NetworkManager sInstance;
    private final SchoolApi mSchoolApi;

    /**
     * Retrofit leaves out a query parameter whose value is null, so callers may pass null for any
     * of the strings; the long Version is always sent.
     */
    interface SchoolApi {
        @GET("schools")
        Call<ArrayList<SchoolModel>> getSchoolData(@Query("UniqueID") String uniqueID, @Query("WebsiteName") String websiteName,
                                                   @Query("SchoolState") String schoolState, @Query("WebsiteID") String websiteID,
                                                   @Query("BrandedWebsiteID") String brandedWebsiteID);

        @GET("menuupdate")
        Call<ArrayList<SchoolModel>> getMenuUpdate(@Query("UniqueID") String uniqueID, @Query("WebsiteName") String websiteName,
                                                   @Query("SchoolState") String schoolState, @Query("WebsiteID") String websiteID,
                                                   @Query("BrandedWebsiteID") String brandedWebsiteID, @Query("Version") long version);
    }

    private NetworkManager(Context context) {
        // Posting every callback to a main-looper Handler means callbacks run on the main thread,
        // whatever thread the HTTP call finished on.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        mSchoolApi = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build()
                .create(SchoolApi.class);
    }

    /**
     * The method is synchronized, so two threads cannot both build a client. The Context of the
     * first call sets the base URL for the rest of the process.
     */
    public static synchronized NetworkManager getInstance(Context context) {
        if (sInstance == null) {
            // The application Context is kept so that no Activity outlives its screen through this
            // singleton.
            sInstance = new NetworkManager(context.getApplicationContext());
        }
        return sInstance;
    }

    public void getSchoolData(Callback<ArrayList<SchoolModel>> callback, String uniqueID, String websiteName, String schoolState,
                              String websiteID, String brandedWebsiteID) {
        // Returns at once; the answer arrives later on the main thread.
        mSchoolApi.getSchoolData(uniqueID, websiteName, schoolState, websiteID, brandedWebsiteID).enqueue(callback);
    }

    /**
     * Asks for the schools when the server holds a newer menu than version.
     */
    public void getMenuUpdate(Callback<ArrayList<SchoolModel>> callback, String uniqueID, String websiteName, String schoolState,
                              String websiteID, String brandedWebsiteID, long version) {
        // The version goes into the Version query parameter; HelpersTest shows a 304 answer when
        // it is as new as the server's.
        mSchoolApi.getMenuUpdate(uniqueID, websiteName, schoolState, websiteID, brandedWebsiteID, version).enqueue(callback);
    }
}
