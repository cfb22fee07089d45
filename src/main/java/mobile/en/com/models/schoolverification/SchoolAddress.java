/*
 * Gson model of a school's address. The SerializedName keys map the server's capitalised JSON
 * names onto the fields, and any part missing from the JSON stays null. DataBindingUtils skips
 * null or empty parts when it joins the address.
 */
package mobile.en.com.models.schoolverification;

import com.google.gson.annotations.SerializedName;

/**
 * The parts of a school's address, as the server sends them.
 */
public class SchoolAddress {
    /**
     * The JSON key is case-sensitive: "street" would not fill this field.
     */
    @SerializedName("Street")
    private String street;
    @SerializedName("City")
    private String city;
    @SerializedName("State")
    private String state;
    @SerializedName("Zip")
    private String zip;

    public String getStreet() {
        return street;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZip() {
        return zip;
    }
}
