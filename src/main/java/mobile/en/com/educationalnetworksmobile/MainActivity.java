/*
 * Reads four school-selection extras and a version from the launching Intent and starts two
 * helpers: one fetches the schools found and the other fetches a menu update, and each fills its
 * own LinearLayout. The helpers answer through the two listener callbacks below. Each callback
 * clears its list and then inflates one data-bound row per school, so a later answer replaces an
 * earlier one. A single onFailure serves both listeners, so a failure cannot be tied to one list.
 */
package mobile.en.com.educationalnetworksmobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import mobile.en.com.educationalnetworksmobile.databinding.ManageSchoolListItemBinding;
import mobile.en.com.educationalnetworksmobile.databinding.SchoolListItemNbtestBinding;
import mobile.en.com.educationalnetworksmobile.helpers.MenuUpdateHelper;
import mobile.en.com.educationalnetworksmobile.helpers.SchoolDataHelper;
import mobile.en.com.models.schoolverification.SchoolData;
import mobile.en.com.models.schoolverification.SchoolModel;

/**
 * The start: lists the schools that the launching Intent asks for, and below them the menu
 * update's schools.
 */
public class MainActivity extends Activity implements SchoolDataHelper.OnSchoolDataResponseRecieved, MenuUpdateHelper.OnMenuUpdateDateRecieved {
    private LinearLayout mSchoolList;
    private LinearLayout mMenuList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mSchoolList = findViewById(R.id.school_list);
        mMenuList = findViewById(R.id.menu_list);
        Intent intent = getIntent();
        String websiteName = intent.getStringExtra("websiteName");
        String schoolState = intent.getStringExtra("schoolState");
        String websiteID = intent.getStringExtra("websiteID");
        String brandedWebsiteID = intent.getStringExtra("brandedWebsiteID");
        // Both lists are looked up before the requests start, because an answer may fill them at
        // any time after this; the activity itself is passed as the listener.
        new SchoolDataHelper(this).getSchoolData(this, mSchoolList, websiteName, schoolState, websiteID, brandedWebsiteID);
        // A missing version extra reads as 0.
        new MenuUpdateHelper(this).getMenuUpdate(this, mMenuList, websiteName, schoolState, websiteID, brandedWebsiteID,
                intent.getLongExtra("version", 0));
    }

    @Override
    public void onSchoolDataResponseRecieved(SchoolData schoolData) {
        // Clearing first makes a repeated answer replace the rows instead of adding a second copy
        // of them.
        mSchoolList.removeAllViews();
        // An error answer parses to a SchoolData with no list, so the list stays empty rather than
        // throwing.
        if (schoolData.getSchoolList() != null) {
            for (SchoolModel school : schoolData.getSchoolList()) {
                // With attachToRoot true the row is added to mSchoolList; the school reaches its
                // views when data binding next executes, not on this line.
                SchoolListItemNbtestBinding.inflate(getLayoutInflater(), mSchoolList, true).setSchool(school);
            }
        }
    }

    @Override
    public void onMenuUpdateDateRecieved(SchoolData schoolData) {
        mMenuList.removeAllViews();
        if (schoolData.getSchoolList() != null) {
            for (SchoolModel school : schoolData.getSchoolList()) {
                ManageSchoolListItemBinding.inflate(getLayoutInflater(), mMenuList, true).setSchool(school);
            }
        }
    }

    /** A failed request leaves its list as it is. */
    @Override
    public void onFailure() {
    }
}
