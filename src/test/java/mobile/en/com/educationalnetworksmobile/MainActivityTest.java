/*
 * Starts MainActivity under Robolectric against a SchoolServer at base_url and waits until both
 * lists are filled. It then checks that both lists show the same two schools, the first with its
 * address joined in full.
 */
package mobile.en.com.educationalnetworksmobile;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mobile.en.com.server.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Finds the TextView with that id in the given row and returns its text; AppRun also uses it.
     */
    static String text(LinearLayout list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheSchoolsFoundAndTheMenuUpdate() throws Exception {
        SchoolServer server = new SchoolServer(RuntimeEnvironment.getApplication().getString(R.string.base_url));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("schoolState", "TX").putExtra("brandedWebsiteID", "10").putExtra("version", 1L);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        LinearLayout schools = activity.findViewById(R.id.school_list);
        LinearLayout menu = activity.findViewById(R.id.menu_list);
        // Waits for the second row's title to be non-empty, not just for two rows, because a row
        // is attached before data binding fills it.
        TestSupport.await(() -> menu.getChildCount() == 2 && !text(menu, 1, R.id.text_title).isEmpty()
                && schools.getChildCount() == 2 && !text(schools, 1, R.id.text_title).isEmpty());
        // Stopped before the asserts, so a failed assert cannot leave the server running.
        server.stop();

        for (LinearLayout list : new LinearLayout[]{schools, menu}) {
            assertEquals("Lincoln Elementary", text(list, 0, R.id.text_title));
            // Shows the join order street, city, state, zip, with ", " between the parts that are
            // present.
            assertEquals("12 Oak St, Austin, TX, 78701", text(list, 0, R.id.text_address));
            assertEquals("Lincoln High", text(list, 1, R.id.text_title));
        }
    }
}
