package mobile.en.com.datastore;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The app's saved settings.
 */
public class EdunetPreferences {
    private final SharedPreferences mPreferences;

    private EdunetPreferences(Context context) {
        mPreferences = context.getSharedPreferences("EdunetPreferences", Context.MODE_PRIVATE);
    }

    public static EdunetPreferences getInstance(Context context) {
        return new EdunetPreferences(context);
    }

    /**
     * The saved schools as JSON, empty when none are saved.
     */
    public String getSchoolModel() {
        return mPreferences.getString("SchoolModel", "");
    }

    public String getsecureLinkKeywords() {
        return mPreferences.getString("SecureLinkKeywords", "");
    }

    /**
     * This device's id: made on the first call, then kept.
     */
    public String createAndReturnUUID() {
        String uuid = mPreferences.getString("UUID", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            mPreferences.edit().putString("UUID", uuid).apply();
        }
        return uuid;
    }
}
