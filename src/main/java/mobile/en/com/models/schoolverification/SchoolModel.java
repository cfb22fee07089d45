/*
 * Gson model of one school. Missing string fields stay null, and a missing Mandatory reads as
 * false.
 */
package mobile.en.com.models.schoolverification;

import com.google.gson.annotations.SerializedName;

/**
 * One school, as the server sends it.
 */
public class SchoolModel {
    /**
     * HelpersTest shows contains matching this id without regard to case and never matching an
     * empty one.
     */
    @SerializedName("UniqueID")
    private String uniqueID;
    @SerializedName("WebsiteName")
    private String websiteName;
    @SerializedName("SchoolAddress")
    private SchoolAddress schoolAddress;
    /**
     * RowsTest shows a mandatory school's checkbox in the school-list row as shown but disabled.
     */
    @SerializedName("Mandatory")
    private boolean mandatory;

    public String getUniqueID() {
        return uniqueID;
    }

    public String getWebsiteName() {
        return websiteName;
    }

    public SchoolAddress getSchoolAddress() {
        return schoolAddress;
    }

    public boolean isMandatory() {
        return mandatory;
    }
}
