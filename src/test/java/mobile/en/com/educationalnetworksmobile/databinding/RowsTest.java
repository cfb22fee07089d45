/*
 * Inflates each row binding with no parent, sets a school that Gson builds from JSON, forces
 * executePendingBindings and checks the views. Each row type is inflated twice. The first time
 * uses the activity's own LayoutInflater; the second uses a clone whose Context answers
 * magnoliaPublicSchools for the flavor strings. The second inflation shows that checkbox and arrow
 * visibility follow that string and not the school.
 */
package mobile.en.com.educationalnetworksmobile.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mobile.en.com.educationalnetworksmobile.TestSupport;
import mobile.en.com.models.schoolverification.SchoolModel;

@RunWith(RobolectricTestRunner.class)
public class RowsTest {
    private final Activity mActivity = Robolectric.buildActivity(Activity.class).setup().get();
    private final LayoutInflater mInflater = LayoutInflater.from(mActivity);
    /**
     * cloneInContext makes the row read its resources, and so the flavor string, from the wrapped
     * Context.
     */
    private final LayoutInflater mMagnolia = mInflater.cloneInContext(TestSupport.magnolia(mActivity));

    /**
     * City and State are left out, so the expected address holds only street and zip, as "40 Elm
     * Ave, 78702".
     */
    private static SchoolModel school(boolean mandatory) {
        return new Gson().fromJson("{\"WebsiteName\":\"Lincoln High\",\"Mandatory\":" + mandatory
                + ",\"SchoolAddress\":{\"Street\":\"40 Elm Ave\",\"Zip\":\"78702\"}}", SchoolModel.class);
    }

    @Test
    public void manageRowShowsTheSchoolAndTheFlavorsControls() {
        ManageSchoolListItemBinding row = ManageSchoolListItemBinding.inflate(mInflater, null, false);
        row.setSchool(school(false));
        // Bindings execute lazily; without this the views would still hold the layout's defaults.
        row.executePendingBindings();
        assertEquals("Lincoln High", row.textTitle.getText().toString());
        assertEquals("40 Elm Ave, 78702", row.textAddress.getText().toString());
        assertEquals(View.VISIBLE, row.checkbox.getVisibility());
        // In the default flavor the manage row keeps the arrow INVISIBLE, while the school-list
        // row below makes it GONE.
        assertEquals(View.INVISIBLE, row.imgArrow.getVisibility());

        // No school is set here, so visibility depends only on the flavor string.
        row = ManageSchoolListItemBinding.inflate(mMagnolia, null, false);
        row.executePendingBindings();
        assertEquals(View.GONE, row.checkbox.getVisibility());
        assertEquals(View.VISIBLE, row.imgArrow.getVisibility());
    }

    @Test
    public void schoolListRowDisablesMandatoryClearsOnNullAndFollowsTheFlavor() {
        SchoolListItemNbtestBinding row = SchoolListItemNbtestBinding.inflate(mInflater, null, false);
        row.setSchool(school(true));
        row.executePendingBindings();
        assertEquals("Lincoln High", row.textTitle.getText().toString());
        // A mandatory school leaves the checkbox visible but disabled.
        assertFalse(row.checkbox.isEnabled());
        assertEquals(View.VISIBLE, row.checkbox.getVisibility());
        assertEquals(View.GONE, row.imgArrow.getVisibility());
        // Setting null re-enables the checkbox and empties both texts, so a reused row keeps
        // nothing of its last school.
        row.setSchool(null);
        row.executePendingBindings();
        assertTrue(row.checkbox.isEnabled());
        assertEquals("", row.textTitle.getText().toString());
        assertEquals("", row.textAddress.getText().toString());

        // Under magnolia the checkbox is GONE and the arrow shows, as in the manage row.
        row = SchoolListItemNbtestBinding.inflate(mMagnolia, null, false);
        row.executePendingBindings();
        assertEquals(View.GONE, row.checkbox.getVisibility());
        assertEquals(View.VISIBLE, row.imgArrow.getVisibility());
    }
}
