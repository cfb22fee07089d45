package mobile.en.com.educationalnetworksmobile;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mobile.en.com.server.SchoolServer;

/**
 * Starts the app under Robolectric, its host here, against the stand-in server, and prints what
 * the screen shows. Not a test: run it with mvn test -Dtest=AppRun and the extras as -D properties.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {
    @Test
    public void run() throws Exception {
        SchoolServer server = new SchoolServer(RuntimeEnvironment.getApplication().getString(R.string.base_url));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("version", Long.getLong("version", 0));
        for (String extra : new String[]{"websiteName", "schoolState", "websiteID", "brandedWebsiteID"}) {
            intent.putExtra(extra, System.getProperty(extra));
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        LinearLayout schools = activity.findViewById(R.id.school_list);
        LinearLayout menu = activity.findViewById(R.id.menu_list);
        // An answer with no schools fills no list, so this waits at most five seconds for both.
        TestSupport.await(() -> schools.getChildCount() > 0 && menu.getChildCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        for (LinearLayout list : new LinearLayout[]{schools, menu}) {
            System.out.println((list == schools ? "Schools found: " : "Menu update: ") + list.getChildCount() + " rows");
            for (int i = 0; i < list.getChildCount(); i++) {
                View checkbox = list.getChildAt(i).findViewById(R.id.checkbox);
                System.out.println("  " + MainActivityTest.text(list, i, R.id.text_title) + " | " + MainActivityTest.text(list, i, R.id.text_address)
                        + " | checkbox " + (checkbox.isShown() ? (checkbox.isEnabled() ? "shown, enabled" : "shown, disabled") : "hidden")
                        + " | arrow " + (list.getChildAt(i).findViewById(R.id.img_arrow).isShown() ? "shown" : "hidden"));
            }
        }
    }
}
