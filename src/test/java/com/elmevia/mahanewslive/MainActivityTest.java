/*
 * Robolectric tests for the main screen and the screens it leads to, run against the WordPress
 * server and remote data that Harness.startRemotes sets up before each test. Every MainActivity
 * built through start() is recorded, and close() takes each one through pause, stop and destroy
 * after the test, or earlier when a test calls it directly. Feeds load asynchronously, so checks
 * wait through Harness.waitFor until rows are laid out or a dialog changes. Firestore documents
 * are written to steer the version dialogs and read back to confirm what the first-login sheet
 * saved.
 */
package com.elmevia.mahanewslive;

import static com.elmevia.mahanewslive.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elmevia.mahanewslive.Activitys.CovidDetail;
import com.elmevia.mahanewslive.Activitys.DetailedNews;
import com.elmevia.mahanewslive.Activitys.SettingActivity;
import com.elmevia.mahanewslive.Activitys.ShowingVilagesData;
import com.elmevia.mahanewslive.Holders.NewsHolder;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The nine tab titles in tab order. Category feeds are expected to start their headlines with
     * the matching title followed by ":".
     */
    private static final String[] TABS = {"ताज्या बातम्या", "राष्ट्रीय", "राजकीय", "क्राइम डायरी", "मनोरंजन",
            "महिला विश्व", "व्यक्ती विशेष", "शेती शिवार", "लाईव्ह"};
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers started by the current test, kept so close() can tear them down.
     */
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Starts the WordPress server and loads the default remote data before each test, so every
        // feed has posts to show.
        Harness.startRemotes();
    }

    /** Closes the screens that the test started, as leaving the app does. */
    @After
    public void close() {
        // The pause, stop, destroy order follows the activity lifecycle. clear() matters because
        // close() is also called inside a test and then again by @After, and without it a screen
        // would be destroyed twice.
        for (ActivityController<MainActivity> screen : started) screen.pause().stop().destroy();
        started.clear();
    }

    private MainActivity start(Intent intent) {
        // setup() takes the activity through creation to a resumed, visible state before the test
        // touches it.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, intent).setup();
        started.add(screen);
        return screen.get();
    }

    /** The list of a feed once its first rows are laid out. */
    private static RecyclerView feed(Fragment fragment) throws InterruptedException {
        // Posts arrive asynchronously, so this waits until the fragment has a view and its list
        // has at least one child. Without the wait, getChildAt(0) would return null.
        waitFor(() -> fragment.getView() != null && ((RecyclerView) fragment.getView().findViewById(R.id.newsRecyclerView)).getChildCount() > 0);
        return fragment.getView().findViewById(R.id.newsRecyclerView);
    }

    private static String headline(RecyclerView list, int row) {
        // row is a child index among the laid-out views, not an adapter position, so only rows on
        // screen can be read.
        return ((TextView) list.getChildAt(row).findViewById(R.id.headLine)).getText().toString();
    }

    private static List<DocumentSnapshot> usersWithNumber(String mob) {
        List<DocumentSnapshot> found = new ArrayList<>();
        // Queries UsersData by mobile number and collects the documents of the snapshot the
        // listener receives.
        FirebaseFirestore.getInstance().collection("UsersData").whereEqualTo("mobileNumber", mob)
                .addSnapshotListener((value, error) -> found.addAll(value.getDocuments()));
        // Idling the main looper delivers the listener's callback before the list is returned.
        // Without it the list would still be empty.
        shadowOf(Looper.getMainLooper()).idle();
        return found;
    }

    private static void setAppVersion(Map<String, ?> fields) {
        // set() without merge replaces the whole document, so a field left out of the map is
        // removed. The test without a "code" field relies on this.
        FirebaseFirestore.getInstance().collection("AppVersion").document("document").set(fields);
    }

    @Test
    public void startShowsNineTabsAndTheLatestPosts() throws Exception {
        // Starts whatever activity the manifest marks as the launcher and returns the intent it
        // starts. This checks that the launcher forwards to MainActivity.
        Intent next = Harness.launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity activity = start(next);
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(9, tabs.getTabCount());
        for (int i = 0; i < 9; i++) assertEquals(TABS[i], tabs.getTabAt(i).getText().toString());
        assertNotNull(activity.getSupportActionBar());
        RecyclerView list = feed(activity.newsFragment);
        // Row 0 is the newest post; the next test expects post 102 in row 1.
        assertEquals("राष्ट्रीय: बातमी क्रमांक 101", headline(list, 0));
        // ten posts and the ad slots at 4 and 8
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void eachCategoryTabListsItsOwnPosts() throws Exception {
        MainActivity activity = start(null);
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // Tab 0 is skipped because it holds the latest posts of every category. Each selection
        // waits for the fragment that adepter.getItem(i) returns for that tab.
        for (int i = 1; i < 9; i++) {
            tabs.selectTab(tabs.getTabAt(i));
            RecyclerView list = feed(activity.adepter.getItem(i));
            assertTrue(headline(list, 0), headline(list, 0).startsWith(TABS[i] + ":"));
        }
    }

    @Test
    public void coronaTabOpensTheCovidFigures() throws Exception {
        MainActivity activity = start(null);
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // Tab index 4 is the one whose fragment shows the covidDetail button.
        tabs.selectTab(tabs.getTabAt(4));
        Fragment corona = activity.adepter.getItem(4);
        feed(corona);
        Button covid = corona.getView().findViewById(R.id.covidDetail);
        assertEquals(View.VISIBLE, covid.getVisibility());
        covid.performClick();
        assertEquals(CovidDetail.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingAPostOpensItInDetailedNews() throws Exception {
        MainActivity activity = start(null);
        // Child 1 is the second laid-out row, so the post passed on is 102, not 101.
        feed(activity.newsFragment).getChildAt(1).findViewById(R.id.relativeLayout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailedNews.class.getName(), next.getComponent().getClassName());
        // DetailedNews receives the action "insideApp" and the whole NewsHolder as the
        // serializable extra "all".
        assertEquals("insideApp", next.getAction());
        assertEquals("राजकीय: बातमी क्रमांक 102", ((NewsHolder) next.getSerializableExtra("all")).getTitle());
    }

    @Test
    public void drawerItemsSelectTabsAndOpenScreens() {
        MainActivity activity = start(null);
        NavigationView nav = activity.findViewById(R.id.navigationView);
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // The first nine drawer items are listed in tab order, so item i must select tab i.
        int[] tabItems = {R.id.nav_prashasan, R.id.nav_rajkaran, R.id.nav_corona, R.id.nav_gunhe, R.id.nav_shaikshanik,
                R.id.nav_samajik, R.id.nav_sone_chandi, R.id.nav_jalgaon, R.id.nav_jalgaonJilha};
        for (int i = 0; i < 9; i++) {
            // performIdentifierAction runs the navigation listener the same way a tap would.
            nav.getMenu().performIdentifierAction(tabItems[i], 0);
            assertEquals(i, tabs.getSelectedTabPosition());
        }
        nav.getMenu().performIdentifierAction(R.id.nav_setting, 0);
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        nav.getMenu().performIdentifierAction(R.id.nav_contact, 0);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://portal.example/contact-us/", web.getDataString());
        // Activity checks are off here, so the intent keeps the first-choice browser package even
        // though nothing resolves it.
        assertEquals("com.android.chrome", web.getPackage());
        // regions[i] pairs with links[i]. Each region item opens ShowingVilagesData with that
        // string resource as the "link" extra.
        int[] regions = {R.id.nav_mumbai, R.id.nav_pune, R.id.nav_marathwada, R.id.nav_kokan, R.id.nav_vidarbh, R.id.nav_north, R.id.nav_west};
        int[] links = {R.string.chalisgaon, R.string.bhusaval, R.string.yaval, R.string.raver, R.string.chopla, R.string.bhadgaon, R.string.jamner};
        for (int i = 0; i < regions.length; i++) {
            nav.getMenu().performIdentifierAction(regions[i], 0);
            Intent region = shadowOf(activity).getNextStartedActivity();
            assertEquals(ShowingVilagesData.class.getName(), region.getComponent().getClassName());
            assertEquals(activity.getString(links[i]), region.getStringExtra("link"));
        }
    }

    @Test
    public void webItemFallsBackToSilkWithoutChrome() {
        // With activity checks on, starting an intent that no registered activity resolves fails.
        // The first-choice browser package cannot open, so the screen must fall back to another
        // browser.
        shadowOf(app).checkActivities(true);
        ComponentName silk = new ComponentName("com.amazon.cloud9", "com.amazon.cloud9.Browser");
        // Registers a second browser component, and the filter below lets it answer https VIEW
        // intents with the default category.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(silk);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(silk, filter);
        MainActivity activity = start(null);
        ((NavigationView) activity.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.nav_web, 0);
        Intent web = shadowOf(activity).getNextStartedActivity();
        // The web item opens the site root, while the contact item opens the contact page.
        assertEquals("https://portal.example/", web.getDataString());
        assertEquals("com.amazon.cloud9", web.getPackage());
    }

    @Test
    public void regionScreenListsItsPostsAndOpensThem() throws Exception {
        // The region screen takes its feed from the "link" extra and holds its list in the single
        // fragment at index 0.
        Intent intent = new Intent(app, ShowingVilagesData.class).putExtra("link", app.getString(R.string.chalisgaon));
        ShowingVilagesData activity = Robolectric.buildActivity(ShowingVilagesData.class, intent).setup().get();
        RecyclerView list = feed(activity.getSupportFragmentManager().getFragments().get(0));
        assertEquals("चाळीसगाव: बातमी क्रमांक 110", headline(list, 0));
        list.getChildAt(0).findViewById(R.id.relativeLayout).performClick();
        assertEquals(DetailedNews.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void communicateRelaunchesWithTheCategoryFeed() throws Exception {
        MainActivity activity = start(null);
        // communicate() starts a new intent whose action is the given string and finishes the
        // current screen. Starting that intent shows the feed of the matching category.
        activity.communicate("5");
        Intent relaunch = shadowOf(activity).getNextStartedActivity();
        assertEquals("5", relaunch.getAction());
        assertTrue(activity.isFinishing());
        RecyclerView list = feed(start(relaunch).newsFragment);
        // The action "5" leads to the feed whose headlines start with TABS[4].
        assertTrue(headline(list, 0).startsWith("मनोरंजन:"));
    }

    @Test
    public void firstLoginSavesTheChosenTalukaOnce() throws Exception {
        // A number built from nanoTime is unique to each run, so UsersData documents left by other
        // tests or runs cannot match it.
        String mob = "9" + System.nanoTime();
        Intent intent = new Intent(app, MainActivity.class).setAction("fromFirstLogin").putExtra("mob", mob);
        MainActivity activity = start(intent);
        waitFor(() -> activity.completeProfileDialog.isShowing());
        Button apply = activity.completeProfileDialog.findViewById(R.id.select);
        // With no chip checked, Apply keeps the sheet open and writes nothing.
        apply.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.completeProfileDialog.isShowing());
        assertTrue(usersWithNumber(mob).isEmpty());

        ((ChipGroup) activity.completeProfileDialog.findViewById(R.id.chipGroup)).check(R.id.chipJamner);
        apply.performClick();
        waitFor(() -> !activity.completeProfileDialog.isShowing());
        assertEquals("Save", ShadowToast.getTextOfLatestToast());
        List<DocumentSnapshot> saved = usersWithNumber(mob);
        assertEquals(1, saved.size());
        assertEquals("जामनेर", saved.get(0).getString("taluka"));

        // a registered number gets no sheet
        MainActivity again = start(intent);
        // feed() here only runs the main looper until the relaunched screen has loaded before the
        // sheet is checked.
        feed(again.newsFragment);
        assertFalse(again.completeProfileDialog.isShowing());
    }

    @Test
    public void eachChipMapsToItsTaluka() {
        MainActivity activity = start(null);
        // The sheet exists even without "fromFirstLogin", so its chips can be checked without
        // showing it.
        ChipGroup chips = activity.completeProfileDialog.findViewById(R.id.chipGroup);
        // ids[i] and names[i] are parallel. Checking a chip must set activity.taluka to the
        // matching name.
        int[] ids = {R.id.chipAmalner, R.id.chipBhadgaon, R.id.chipBhusawal, R.id.chipBodvad, R.id.chipChlisgaon,
                R.id.chipChopda, R.id.chipDharangaon, R.id.chipErandol, R.id.chipJamner, R.id.chipMuktainagar,
                R.id.chipPachora, R.id.chipParola, R.id.chipRaver, R.id.chipShahar, R.id.chipYawal};
        String[] names = {"अमळनेर", "भडगाव", "भुसावळ", "बोदवड", "चाळीसगाव", "चोपडा", "धरणगाव", "एरंडोल", "जामनेर",
                "मुक्ताईनगर", "पाचोरा", "पारोळा", "रावेर", "जळगाव शहर", "यावल"};
        for (int i = 0; i < ids.length; i++) {
            chips.check(ids[i]);
            assertEquals(names[i], activity.taluka);
        }
        // Clearing the selection resets taluka to the empty string.
        chips.clearCheck();
        assertEquals("", activity.taluka);
    }

    @Test
    public void updateAndMaintenanceDialogsFollowAppVersion() throws Exception {
        MainActivity activity = start(null);
        // "code" 5 shows the update dialog and "code" 4 later does not, so for this build the
        // threshold lies between 4 and 5.
        setAppVersion(Map.of("code", 5, "underMaintenance", false));
        waitFor(() -> activity.updateAppDialog.isShowing());
        assertFalse(activity.underMaintainceDialog.isShowing());
        activity.updateAppButton.performClick();
        // The update button opens the store listing for this package.
        assertEquals("market://details?id=com.elmevia.mahanewslive", shadowOf(activity).getNextStartedActivity().getDataString());

        // With "code" 4 and the flag true, only the maintenance dialog shows. Clearing the flag
        // hides it again.
        setAppVersion(Map.of("code", 4, "underMaintenance", true));
        waitFor(() -> activity.underMaintainceDialog.isShowing());
        assertFalse(activity.updateAppDialog.isShowing());
        setAppVersion(Map.of("code", 4, "underMaintenance", false));
        waitFor(() -> !activity.underMaintainceDialog.isShowing());

        // without a code, the maintenance flag is not read
        setAppVersion(Map.of("underMaintenance", true));
        // Idling delivers the document change. The flag alone must leave the maintenance dialog
        // hidden.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.underMaintainceDialog.isShowing());

        // a closed screen no longer follows the document
        close();
        setAppVersion(Map.of("code", 5, "underMaintenance", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.updateAppDialog.isShowing());
        assertFalse(activity.underMaintainceDialog.isShowing());
    }

    @Test
    public void backOpensTheExitSheetWhoseButtonsCloseOrFinish() {
        MainActivity activity = start(null);
        // The first back press shows the exit sheet and No dismisses it. The next two presses show
        // it and then hide it again, so a back press while the sheet is showing closes it.
        activity.onBackPressed();
        assertTrue(activity.backPressBottomSheat.isShowing());
        activity.no.performClick();
        assertFalse(activity.backPressBottomSheat.isShowing());
        activity.onBackPressed();
        activity.onBackPressed();
        assertFalse(activity.backPressBottomSheat.isShowing());

        // Shows the sheet again so Yes can be clicked.
        activity.onBackPressed();
        SecurityManager before = System.getSecurityManager();
        // A temporary SecurityManager permits everything except exit, which it turns into an
        // exception. The test can then see that Yes exits the process without the JVM stopping.
        // The previous manager is restored in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.yes.performClick();
            // Reached only if Yes does not call exit.
            fail("Yes should end the app");
        } catch (SecurityException expected) {
            // The activity is already finishing by the time exit is called.
            assertTrue(activity.isFinishing());
        } finally {
            System.setSecurityManager(before);
        }
    }

    @Test
    public void failedBannerStartsTheExitSheetAdWhichHidesOnNoFill() throws Exception {
        MainActivity activity = start(null);
        View container = activity.backPressBottomSheat.findViewById(R.id.back_press_native_ad_container);
        // Waits until the exit sheet's native ad container is hidden, then checks the "no fill"
        // failure was logged under the tag "Aa".
        waitFor(() -> container.getVisibility() == View.GONE);
        assertTrue(ShadowLog.getLogsForTag("Aa").stream().anyMatch(log -> log.msg.equals("Native ad failed to load: no fill")));
    }

    @Test
    public void impNodeIsKeptInInfoPreferences() throws Exception {
        start(null);
        // After start, the "add" key of the "info" preferences holds the value read from the Imp
        // node.
        waitFor(() -> "NATIVE_PLACEMENT_IMP".equals(app.getSharedPreferences("info", Context.MODE_PRIVATE).getString("add", null)));
        // Writing a new n1 value to the Realtime Database must change the stored preference, so
        // the screen keeps listening to Imp rather than reading it once.
        FirebaseDatabase.getInstance().getReference().child("Imp").setValue(Map.of("n1", "NATIVE_PLACEMENT_NEW"));
        waitFor(() -> "NATIVE_PLACEMENT_NEW".equals(app.getSharedPreferences("info", Context.MODE_PRIVATE).getString("add", null)));
    }

    @Test
    public void storagePermissionDenialToastsTheDeniedNames() throws Exception {
        start(null);
        // With the storage permission not granted, a toast lists the denied names in brackets
        // after "Permission Denied".
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("Permission Denied\n[" + Manifest.permission.WRITE_EXTERNAL_STORAGE + "]", ShadowToast.getTextOfLatestToast());

        // The toast is reset and the permission granted before a second start, so a null latest
        // toast proves that granting suppresses the message.
        ShadowToast.reset();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
