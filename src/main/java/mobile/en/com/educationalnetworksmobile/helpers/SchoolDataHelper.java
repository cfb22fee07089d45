/*
 * Fetches the school list and hands it to the listener from the latest getSchoolData call,
 * managing a progress dialog and a no-network alert around the request. getSchoolData first stores
 * the listener and reads the cached school JSON. It then either shows the offline alert or builds
 * a device id and asks NetworkManager for the data. The shared callback field hides the progress
 * dialog on every response before deciding between the success method and onFailure. Unlike the
 * menu update path, only the nonBranded string controls the progress dialog and the offline
 * alert's close behaviour.
 */
package mobile.en.com.educationalnetworksmobile.helpers;

import android.app.Activity;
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
import mobile.en.com.educationalnetworksmobile.listeners.OkClickListener;
import mobile.en.com.educationalnetworksmobile.utils.DialogUtils;
import mobile.en.com.educationalnetworksmobile.utils.NetworkUtil;
import mobile.en.com.models.schoolverification.SchoolData;
import mobile.en.com.models.schoolverification.SchoolModel;
import mobile.en.com.networkmanager.NetworkManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the school list and reports it to the listener from the latest getSchoolData call. Unlike
 * MenuUpdateHelper, it also shows an offline dialog.
 */
public class SchoolDataHelper extends BaseHelper {
    private static final String TAG = "SchoolDataHelper";
    private OnSchoolDataResponseRecieved mOnSchoolDataResponseRecieved;
    /**
     * Initialised to an empty string; getSchoolData builds its own local id rather than using this
     * field.
     */
    private String mUniqueID = "";
    public interface OnSchoolDataResponseRecieved {
        void onSchoolDataResponseRecieved(SchoolData schoolData);

        void onFailure();
    }

    /**
     * Created after the BaseHelper constructor runs and shared by all requests, so it always
     * reports to whichever listener was stored last.
     */
    private Callback<ArrayList<SchoolModel>> mSchoolDataCallback = new BaseCallback<ArrayList<SchoolModel>>(mContext) {
        @Override
        public void onResponse(Call<ArrayList<SchoolModel>> call, Response<ArrayList<SchoolModel>> response) {
            super.onResponse(call, response);
            // Hidden on every response, including a 304, before any branching.
            DialogUtils.hideProgressDialog();
            SchoolData schoolData = new SchoolData();
            Log.d(TAG, "onResponse: "+ String.valueOf(response.body()));
            // A 304 ends here with the dialog hidden and no call to either listener method.
            if (response.code() != 304) {
                if (response != null && response.body() != null) {
                    Log.d(TAG, "onResponse: "+ String.valueOf(response.body()));
                    // The response list is wrapped without copying or filtering, and is sent to
                    // the listener as is.
                    schoolData.setSchoolList(response.body());
                    mOnSchoolDataResponseRecieved.onSchoolDataResponseRecieved(schoolData);
                    Log.d(TAG, "onResponse: " + response.code());
                } else {
                    Log.d(TAG, "onResponse - Status : " + String.valueOf(response.code()));

                    // An unsuccessful body is parsed from the error JSON into SchoolData and sent
                    // to the success method. A missing error body produces no listener call at
                    // all.
                    TypeAdapter<SchoolData> errorAdapter = new Gson().getAdapter(SchoolData.class);
                    SchoolData errorController;
                    try {
                        if (response.errorBody() != null) {
                            errorController = errorAdapter.fromJson(response.errorBody().string());
                            mOnSchoolDataResponseRecieved.onSchoolDataResponseRecieved(errorController);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Only an IOException while reading or parsing the error body becomes
                        // onFailure.
                        mOnSchoolDataResponseRecieved.onFailure();
                    }

                }
            }
        }

        @Override
        public void onFailure(Call<ArrayList<SchoolModel>> call, Throwable t) {
            // Transport or conversion failures take the dialog down and go to the listener's onFailure.
            super.onFailure(call, t);
            mOnSchoolDataResponseRecieved.onFailure();
        }
    };

    public SchoolDataHelper(Context context) {
        super(context);
    }

    public void getSchoolData(final OnSchoolDataResponseRecieved onSchoolDataResponseRecieved, final View view, final String websiteName, final String schoolState, final String websiteID, final String brandedWebsiteID)
    {
        // Set first, because both the offline alert path and the later callback depend on it.
        mOnSchoolDataResponseRecieved = onSchoolDataResponseRecieved;
        ArrayList<SchoolModel> schoolList;

        Gson gson = new Gson();
        String json ="";
        try {
            Log.v("Json data..","json data.list...");

        // This needs a non-null view. Any exception in this block, including one from a null view,
        // is caught silently and the request still goes ahead.
        json = EdunetPreferences.getInstance(view.getContext()).getSchoolModel();
            Log.v("Json data..","json data.list..."+json);
        Type type = new TypeToken<List<SchoolModel>>() {
        }.getType();
        // Gson yields null for empty JSON, which is replaced by an empty list.
        schoolList =  gson.fromJson(json, type);
        if(schoolList == null)
        {
            schoolList = new ArrayList<>();
        }
    } catch(
    Exception e)

    {

    }

        if (NetworkUtil.isConnectionAvailable(mContext)) {
            // A progress dialog appears only when websiteID is empty and nonBranded equals the
            // fixed name; the callback hides it later.
            if ("magnoliaPublicSchools".equalsIgnoreCase(mContext.getString(R.string.nonBranded)) && (TextUtils.isEmpty(websiteID))) {
                DialogUtils.displayProgressDialog(mContext);
            }

            String UniqueID= "";
            if(NotificationManagerCompat.from(mContext).areNotificationsEnabled()){

                // The id is uuid::Android::token when notifications are enabled, and an empty
                // string otherwise.
                UniqueID = EdunetPreferences.getInstance(mContext).createAndReturnUUID() + "::Android::" + FirebaseInstanceId.getInstance().getToken();
            }

            // No version is sent on this request, unlike the menu update request.
            NetworkManager.getInstance(mContext).getSchoolData(mSchoolDataCallback, UniqueID, websiteName, schoolState, websiteID, brandedWebsiteID);
        } else {

            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_sleep);
            drawable.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
            // Any progress dialog still on screen is hidden before the alert, so the two are never
            // shown together.
            DialogUtils.hideProgressDialog();
            // The listener is not told about the offline case; the user sees only this alert.
            DialogUtils.showCustomAlertDialogWithoutStyle(mContext, drawable, mContext.getString(R.string.no_network_title), mContext.getString(R.string.no_network_sub_text), mContext.getString(R.string.OK), "",
                    false, false, new OkClickListener() {
                        @Override
                        public void onOkClicked() {
                            // When the string does not match, OK finishes the screen, so mContext
                            // must then be an Activity or the cast fails. When it matches, the
                            // alert just closes.
                            if (!"magnoliaPublicSchools".equalsIgnoreCase(mContext.getString(R.string.nonBranded))) {
                                ((Activity) mContext).finish();
                            }
                        }

                        @Override
                        public void onCancelClicked() {
                        }
                    });
        }
    }

    /**
     * Skips schools with an empty UniqueID and matches the rest case-insensitively. A null or
     * empty list gives false.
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
