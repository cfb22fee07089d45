package mobile.en.com.educationalnetworksmobile.helpers;

import android.content.Context;

/**
 * Holds the Context that a helper works in.
 */
public class BaseHelper {
    protected Context mContext;

    public BaseHelper(Context context) {
        mContext = context;
    }
}
