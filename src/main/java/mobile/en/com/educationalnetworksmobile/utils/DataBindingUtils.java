package mobile.en.com.educationalnetworksmobile.utils;

import android.text.TextUtils;
import android.widget.TextView;

import mobile.en.com.models.schoolverification.SchoolAddress;

public class DataBindingUtils {
    /**
     * Shows the parts of the address that are present on one line; a null address clears the text.
     */
    public static void setSchoolAddressText(TextView textView, SchoolAddress schoolAddress) {
        StringBuilder text = new StringBuilder();
        if (schoolAddress != null) {
            for (String part : new String[]{schoolAddress.getStreet(), schoolAddress.getCity(), schoolAddress.getState(), schoolAddress.getZip()}) {
                if (!TextUtils.isEmpty(part)) {
                    text.append(text.length() > 0 ? ", " : "").append(part);
                }
            }
        }
        textView.setText(text);
    }
}
