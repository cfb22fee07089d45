package mobile.en.com.educationalnetworksmobile.helpers;

import android.content.Context;

import mobile.en.com.educationalnetworksmobile.utils.DialogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The helpers' Retrofit callback. Any answer or failure takes down the progress dialog that the
 * request put up; the listeners are called by the helpers' own overrides.
 */
public class BaseCallback<T> implements Callback<T> {
    /** The helpers hand in their Context; taking the dialog down needs none. */
    public BaseCallback(Context context) {
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        DialogUtils.hideProgressDialog();
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        DialogUtils.hideProgressDialog();
    }
}
