/*
 * Requests the school list for a menu update and passes the result to a caller-supplied listener.
 * getMenuUpdate stores the listener in a field, reads the cached school JSON from
 * EdunetPreferences and checks connectivity. Offline, it reports failure at once; online, it
 * builds a device id and sends the request through NetworkManager. The single callback field then
 * turns each response into a SchoolData for the stored listener, or into an onFailure call.
 * Because the listener field is shared, a response arriving after a newer getMenuUpdate call goes
 * to the newer listener.
 */
package mobile.en.com.educationalnetworksmobile.helpers;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import mobile.en.com.datastore.EdunetPreferences;
import mobile.en.com.educationalnetworksmobile.R;
import mobile.en.com.educationalnetworksmobile.utils.DialogUtils;
import mobile.en.com.educationalnetworksmobile.utils.NetworkUtil;
import mobile.en.com.models.schoolverification.SchoolData;
import mobile.en.com.models.schoolverification.SchoolModel;
import mobile.en.com.networkmanager.NetworkManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MenuUpdateHelper extends BaseHelper {
    private static final String TAG = "MenuUpdateHelper";
    private final EdunetPreferences mEdunetPreferences;
    /**
     * Holds the listener from the latest getMenuUpdate call; the callback reads it and never
     * checks it for null.
     */
    private OnMenuUpdateDateRecieved mOnMenuUpdateDateRecieved;
    private final String mUniqueID = "";
    private final Context storedContext;
    private String json = "";

    public interface OnMenuUpdateDateRecieved {
        void onMenuUpdateDateRecieved(SchoolData schoolData);

        void onFailure();
    }

    /**
     * This is an instance field, so it is created after the BaseHelper constructor has run. It is
     * reused for every request this helper makes.
     */
    private final Callback<ArrayList<SchoolModel>> mMenuUpdateCallback = new BaseCallback<ArrayList<SchoolModel>>(mContext) {
        @Override
        public void onResponse(Call<ArrayList<SchoolModel>> call, Response<ArrayList<SchoolModel>> response) {
            super.onResponse(call, response);
            SchoolData schoolData = new SchoolData();
            // A 304 reaches only the log line at the end, so the listener hears nothing for it.
            if (response.code() != 304) {
                if (response != null && response.body() != null) {
                    // Any exception thrown by the listener itself is caught and printed here, so
                    // it does not escape the callback.
                    try {
                        schoolData.setSchoolList(response.body());
                        mOnMenuUpdateDateRecieved.onMenuUpdateDateRecieved(schoolData);
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                    Log.d(TAG, "onResponse: " + response.code() + "..Secure link keywords.."+mEdunetPreferences.getsecureLinkKeywords());

                } else {
                    Log.d(TAG, "onResponse - Status : " + String.valueOf(response.code()));

                    // An unsuccessful response's error JSON is parsed as a SchoolData and sent to
                    // the same success method. If there is no error body, neither listener method
                    // is called.
                    TypeAdapter<SchoolData> errorAdapter = new Gson().getAdapter(SchoolData.class);
                    SchoolData errorController;
                    try {
                        if (response.errorBody() != null) {
                            errorController = errorAdapter.fromJson(response.errorBody().string());
                            mOnMenuUpdateDateRecieved.onMenuUpdateDateRecieved(errorController);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Only a read or parse IOException turns into onFailure here.
                        mOnMenuUpdateDateRecieved.onFailure();
                    }

                }
            }
            else{
                Log.v("Menu update helpers..","Menu update helpers caleedd...else.");
            }
        }

        @Override
        public void onFailure(Call<ArrayList<SchoolModel>> call, Throwable t) {
            super.onFailure(call, t);
            // Network or conversion failures reach the listener after BaseCallback's own handling.
            mOnMenuUpdateDateRecieved.onFailure();
        }
    };

    public MenuUpdateHelper(Context context) {
        super(context);
        mEdunetPreferences = EdunetPreferences.getInstance(context);
        this.storedContext = context;
    }

    public void getMenuUpdate(final OnMenuUpdateDateRecieved onMenuUpdateDateRecieved, final View view, final String websiteName, final String schoolState, final String websiteID, final String brandedWebsiteID, final long version)
    {
        // Must be set before the request goes out, because the callback and the offline branch
        // both call through it.
        mOnMenuUpdateDateRecieved = onMenuUpdateDateRecieved;
        ArrayList<SchoolModel> schoolList;
        Gson gson = new Gson();
        // The view's context is preferred for reading the cached list; a null view falls back to
        // the helper's context.
        if(view!=null){
            json = EdunetPreferences.getInstance(view.getContext()).getSchoolModel();

        }
        else {
            json = EdunetPreferences.getInstance(mContext).getSchoolModel();
        }
        Type type = new TypeToken<List<SchoolModel>>(){}.getType();
        // Gson returns null for empty or null JSON, which is replaced by an empty list.
        schoolList = gson.fromJson(json, type);
        if (schoolList == null) {
            schoolList = new ArrayList<>();
        }


        if (NetworkUtil.isConnectionAvailable(mContext)) {
            // The progress dialog appears only when websiteID is empty and either branding string
            // equals the fixed name.
            if ("magnoliaPublicSchools".equalsIgnoreCase(mContext.getString(R.string.nonBranded)) && (TextUtils.isEmpty(websiteID))) {
                DialogUtils.displayProgressDialog(mContext);
            }else if ("magnoliaPublicSchools".equalsIgnoreCase(mContext.getString(R.string.nonBrandedTest)) && (TextUtils.isEmpty(websiteID))) {
                DialogUtils.displayProgressDialog(mContext);
            }

            String UniqueID = "";
            // The id has the form uuid::Android::token and is sent only when notifications are
            // enabled; otherwise an empty string is sent.
            if(NotificationManagerCompat.from(mContext).areNotificationsEnabled()){

                UniqueID = EdunetPreferences.getInstance(mContext).createAndReturnUUID()+"::Android::"+ FirebaseInstanceId.getInstance().getToken();
            }

            NetworkManager.getInstance(mContext).getMenuUpdate(mMenuUpdateCallback, UniqueID, websiteName, schoolState, websiteID, brandedWebsiteID, version);
        } else {

            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_sleep);
            drawable.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
            // Offline, the listener's onFailure is called synchronously, before getMenuUpdate
            // returns.
            mOnMenuUpdateDateRecieved.onFailure();
        }
    }

    /**
     * Returns true when any school has a non-empty UniqueID that matches case-insensitively. A
     * null or empty list returns false.
     */
    boolean contains(List<SchoolModel> schoolList, String UniqueID) {
        if (schoolList != null && schoolList.size() != 0) {
            for (SchoolModel s : schoolList) {
                if (!TextUtils.isEmpty(s.getUniqueID()) &&
                        s.getUniqueID().equalsIgnoreCase(UniqueID)) {
                    return true;
                }
            }
        }
        return false;
    }
}
