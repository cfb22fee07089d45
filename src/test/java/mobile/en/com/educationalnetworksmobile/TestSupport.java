package mobile.en.com.educationalnetworksmobile;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Looper;

import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

/** What the tests share: waiting for the server's answers, and the magnoliaPublicSchools flavor. */
public class TestSupport {
    /** Runs the main looper until done holds or five seconds pass. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** base, with Resources that answer magnoliaPublicSchools for both flavor strings. */
    public static Context magnolia(Context base) {
        Resources resources = base.getResources();
        final Resources flavored = new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
            @Override
            public String getString(int id) {
                return id == R.string.nonBranded || id == R.string.nonBrandedTest ? "magnoliaPublicSchools" : super.getString(id);
            }
        };
        // Drawables load through the Resources' class loader, which must be the sandbox's.
        ReflectionHelpers.setField(flavored, "mClassLoader", resources.getClassLoader());
        return new ContextWrapper(base) {
            @Override
            public Resources getResources() {
                return flavored;
            }
        };
    }
}
