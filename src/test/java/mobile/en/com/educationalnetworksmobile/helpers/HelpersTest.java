/*
 * Drives SchoolDataHelper and MenuUpdateHelper against a SchoolServer that starts before each test
 * and stops after it, and records every listener call. The tests fix the helpers' behaviour in
 * several cases. An error answer reaches the success callback with a null list, not onFailure. A
 * stopped server reaches onFailure and takes the progress dialog down. Under the magnolia flavor a
 * progress dialog shows until the answer, and a 304 menu answer calls nothing. Offline, the menu
 * update fails quietly while the school search shows an alert. contains compares ids without
 * regard to case.
 */
package mobile.en.com.educationalnetworksmobile.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mobile.en.com.educationalnetworksmobile.R;
import mobile.en.com.educationalnetworksmobile.TestSupport;
import mobile.en.com.models.schoolverification.SchoolData;
import mobile.en.com.models.schoolverification.SchoolModel;
import mobile.en.com.server.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    /**
     * Both success callbacks add to this one list, so its indices show the order of arrival, not
     * the callback that fired.
     */
    private final List<SchoolData> mReceived = new ArrayList<>();
    private final List<String> mFailures = new ArrayList<>();
    /**
     * One Recorder serves as listener for both helpers.
     */
    private final Recorder mRecorder = new Recorder();
    private Activity mActivity;
    private SchoolServer mServer;

    /**
     * Implements both listener interfaces, as MainActivity does, so its single onFailure counts
     * failures from either helper.
     */
    class Recorder implements SchoolDataHelper.OnSchoolDataResponseRecieved, MenuUpdateHelper.OnMenuUpdateDateRecieved {
        public void onSchoolDataResponseRecieved(SchoolData schoolData) {
            mReceived.add(schoolData);
        }

        public void onMenuUpdateDateRecieved(SchoolData schoolData) {
            mReceived.add(schoolData);
        }

        public void onFailure() {
            mFailures.add("failure");
        }
    }

    @Before
    public void start() throws Exception {
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each test gets a fresh server at the app's base_url, where NetworkManager's single
        // client sends its requests.
        mServer = new SchoolServer(mActivity.getString(R.string.base_url));
    }

    @After
    public void stop() {
        mServer.stop();
    }

    /**
     * Looks only at the most recent dialog, so an alert shown later would hide an earlier progress
     * dialog from this check.
     */
    private static boolean progressShowing() {
        return ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void errorBodyReachesTheListenerParsed() throws Exception {
        // A website name the server has no school for produces an error answer.
        new SchoolDataHelper(mActivity).getSchoolData(mRecorder, null, "no such school", null, null, null);
        new MenuUpdateHelper(mActivity).getMenuUpdate(mRecorder, null, "no such school", null, null, null, 0);
        TestSupport.await(() -> mReceived.size() == 2);
        assertEquals(2, mReceived.size());
        // The error body is parsed into SchoolData and handed to the success callback, with no
        // list in it.
        assertNull(mReceived.get(0).getSchoolList());
        assertNull(mReceived.get(1).getSchoolList());
        // Neither error answer counts as a failure.
        assertTrue(mFailures.isEmpty());
    }

    @Test
    public void stoppedServerReachesOnFailure() throws Exception {
        // Stopped before any request, so both requests fail to connect.
        mServer.stop();
        // The magnolia Context shows a progress dialog here, so the check after the wait proves
        // that the failure path takes it down.
        new SchoolDataHelper(TestSupport.magnolia(mActivity)).getSchoolData(mRecorder, null, null, null, null, null);
        TestSupport.await(() -> !mFailures.isEmpty());
        assertFalse(progressShowing());
        // The menu update with the default Context also ends in onFailure, which makes two
        // failures.
        new MenuUpdateHelper(mActivity).getMenuUpdate(mRecorder, null, null, null, null, null, 0);
        TestSupport.await(() -> mFailures.size() == 2);
        assertEquals(2, mFailures.size());
    }

    @Test
    public void magnoliaShowsProgressUntilTheAnswer() throws Exception {
        Context magnolia = TestSupport.magnolia(mActivity);
        new SchoolDataHelper(magnolia).getSchoolData(mRecorder, null, null, "CO", "", null);
        // Checked before waiting, because the dialog goes up within the getSchoolData call itself.
        assertTrue(progressShowing());
        TestSupport.await(() -> !mReceived.isEmpty());
        // The answer took the dialog down before the listener saw the list.
        assertFalse(progressShowing());
        assertEquals("Riverside Middle", mReceived.get(0).getSchoolList().get(0).getWebsiteName());

        // The menu is as new as the server's: 304 takes the dialog down and calls nothing.
        new MenuUpdateHelper(magnolia).getMenuUpdate(mRecorder, null, null, null, null, null, 5);
        // The menu request also shows progress under magnolia.
        assertTrue(progressShowing());
        TestSupport.await(() -> !progressShowing());
        assertFalse(progressShowing());
        // Still one answer: the 304 reached no listener.
        assertEquals(1, mReceived.size());
    }

    @Test
    public void offlineNoticeOkClosesTheScreenUnlessMagnolia() {
        // With no active network, NetworkUtil reports offline.
        shadowOf((ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        new MenuUpdateHelper(mActivity).getMenuUpdate(mRecorder, null, null, null, null, null, 0);
        // Offline, the menu update shows no alert and only reports one failure.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, mFailures.size());

        new SchoolDataHelper(mActivity).getSchoolData(mRecorder, null, null, null, null, null);
        // Offline, the school search shows this notice instead.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No network connection", shadowOf(dialog).getTitle().toString());
        assertEquals("Please connect to the internet and try again.", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // OK closes the default-flavor activity.
        assertTrue(mActivity.isFinishing());

        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        // A second activity, so the first one's finishing state cannot mask the result.
        new SchoolDataHelper(TestSupport.magnolia(other)).getSchoolData(mRecorder, null, null, null, null, null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Under magnolia, OK leaves the activity open.
        assertFalse(other.isFinishing());
    }

    @Test
    public void containsMatchesIgnoringCaseAndSkipsEmptyIds() {
        // One school has an empty UniqueID, so the empty-id check below can only pass if empty ids
        // are skipped.
        List<SchoolModel> schools = Arrays.asList(new Gson().fromJson("[{\"UniqueID\":\"\"},{\"UniqueID\":\"S-100\"}]", SchoolModel[].class));
        assertTrue(new SchoolDataHelper(mActivity).contains(schools, "s-100"));
        assertTrue(new MenuUpdateHelper(mActivity).contains(schools, "s-100"));
        // An empty id matches nothing, even a school whose own id is empty.
        assertFalse(new SchoolDataHelper(mActivity).contains(schools, ""));
        assertFalse(new MenuUpdateHelper(mActivity).contains(schools, "S-200"));
    }
}
