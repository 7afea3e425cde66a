/*
 * Drives DetailedNews under Robolectric through three kinds of intent. The "insideApp" action
 * carries a NewsHolder in "all". The "fromIzoto" action carries a post id in "flag". A VIEW intent
 * carries either a post link or a short link. waitFor waits for asynchronous results, and
 * nextStarted yields the intent of the next started activity. The tests check the body split,
 * sharing, font and size settings, text-to-speech, paging of further posts, the ad slots and the
 * interstitial counter.
 */
package com.elmevia.mahanewslive.Activitys;

import static com.elmevia.mahanewslive.Harness.nextStarted;
import static com.elmevia.mahanewslive.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.PopupMenu;

import androidx.core.content.res.ResourcesCompat;

import com.elmevia.mahanewslive.Harness;
import com.elmevia.mahanewslive.Holders.NewsHolder;
import com.elmevia.mahanewslive.R;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class DetailedNewsTest {
    /**
     * The Robolectric application, used as the Context for intents and to reach the
     * SharedPreferences the activity reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Harness.startRemotes();
    }

    /**
     * Fixes the id at 105 along with the title, link and image, so only the content varies between
     * tests. The share test relies on that id when its short link opens post 105.
     */
    private static NewsHolder post(String content) {
        NewsHolder post = new NewsHolder();
        post.setId(105);
        post.setTitle("शीर्षक");
        post.setContent(content);
        post.setLink("https://news-portal.example/?p=105");
        post.setFeature_image("https://news-portal.example/wp-content/uploads/105.jpg");
        return post;
    }

    /**
     * setup() drives the activity through create, start, resume and visible. Idling the main
     * looper then runs work posted during those steps.
     */
    private static DetailedNews open(Intent intent) {
        DetailedNews activity = Robolectric.buildActivity(DetailedNews.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private DetailedNews openFromList(NewsHolder post) {
        return open(new Intent(app, DetailedNews.class).setAction("insideApp").putExtra("all", post));
    }

    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    /**
     * Counts the entries under a tag whose message equals msg exactly, so the ad tests can check
     * how many times a failure was logged.
     */
    private static long logs(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.equals(msg)).count();
    }

    /**
     * Content splits at each line break across five views. Parts 1 to 4 get one piece each and
     * part 5 gets every remaining piece, so with six pieces, part 5 reads "P5. P6".
     */
    @Test
    public void fromAListShowsTitleAndBodyInFiveParts() {
        DetailedNews activity = openFromList(post("P1.\nP2.\nP3.\nP4.\nP5.\nP6"));
        assertEquals("शीर्षक", text(activity.headLine));
        assertEquals("P1.", text(activity.detaildpart1));
        assertEquals("P2.", text(activity.detaildpart2));
        assertEquals("P3.", text(activity.detaildpart3));
        assertEquals("P4.", text(activity.detaildpart4));
        assertEquals("P5. P6", text(activity.detaildpart5).trim());
        assertEquals(View.VISIBLE, activity.newsby.getVisibility());
    }

    /**
     * A piece is kept as written even without a final period. Content with no break fills part 1
     * and leaves part 2 empty.
     */
    @Test
    public void splitKeepsEveryCharacterBeforeEachBreak() {
        DetailedNews activity = openFromList(post("Ab\nCd"));
        assertEquals("Ab", text(activity.detaildpart1));
        assertEquals("Cd", text(activity.detaildpart2));
        activity = openFromList(post("One piece. No break"));
        assertEquals("One piece. No break", text(activity.detaildpart1));
        assertEquals("", text(activity.detaildpart2));
    }

    /**
     * The "fromIzoto" intent passes the id as a string in "flag". The VIEW intent carries it in
     * the link's p query parameter, and the loading dialog closes once that post is shown.
     */
    @Test
    public void byPostIdFetchesAndShowsThePost() throws Exception {
        DetailedNews byFlag = open(new Intent(app, DetailedNews.class).setAction("fromIzoto").putExtra("flag", "105"));
        waitFor(() -> text(byFlag.headLine).equals("महिला विश्व: बातमी क्रमांक 105"));
        assertTrue(text(byFlag.detaildpart1).startsWith("महिला विश्व विभागातील बातमी 105"));

        DetailedNews byLink = open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://news-portal.example/?p=107"), app, DetailedNews.class));
        waitFor(() -> text(byLink.headLine).endsWith("बातमी क्रमांक 107"));
        waitFor(() -> !byLink.dialog.isShowing());
    }

    /**
     * An unknown id makes the request fail with a Volley ClientError, whose class name becomes the
     * toast text, and the headline stays empty.
     */
    @Test
    public void unknownPostIdToastsTheError() throws Exception {
        DetailedNews activity = open(new Intent(app, DetailedNews.class).setAction("fromIzoto").putExtra("flag", "999"));
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("com.android.volley.ClientError", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(activity.headLine));

        // with no post loaded, share has nothing to send
        activity.whatsapp.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Without a post, the click neither shows the loading dialog nor starts any activity.
        assertFalse(activity.dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareSendsAShortLinkThatOpensThePost() throws Exception {
        DetailedNews activity = openFromList(post("P1"));
        activity.whatsapp.performClick();
        Intent whatsapp = nextStarted(activity);
        assertEquals("com.whatsapp", whatsapp.getPackage());
        String message = whatsapp.getStringExtra(Intent.EXTRA_TEXT);
        // The message must be exactly: the starred title, a blank line, the starred label with a
        // colon, a space-indented short link made only of letters, and two newlines. The group
        // captures that link for the last step.
        Matcher link = Pattern.compile("\\*शीर्षक\\*\n\n\\*वाचा संपूर्ण बातमी\\* :\n (https://news-links\\.example/[A-Za-z]+)\n\n").matcher(message);
        assertTrue(message, link.matches());
        assertFalse(activity.dialog.isShowing());

        activity.telegram.performClick();
        // The telegram button puts the same message in the url query parameter of its intent's
        // data.
        assertTrue(nextStarted(activity).getData().getQueryParameter("url").startsWith("*शीर्षक*"));
        activity.share.performClick();
        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).startsWith("*शीर्षक*"));

        // Opening the captured short link as a VIEW intent resolves to post 105, which ties the
        // shared link back to the shared post.
        DetailedNews opened = open(new Intent(Intent.ACTION_VIEW, Uri.parse(link.group(1)), app, DetailedNews.class));
        waitFor(() -> text(opened.headLine).equals("महिला विश्व: बातमी क्रमांक 105"));
    }

    /**
     * Menu item index 2 sets the body to 20 and the headline 2 larger, at 22. Choosing kalam
     * closes the dialog, gives the headline the bold face and gives the body the regular face.
     */
    @Test
    public void sizeMenuAndFontDialogChangeTheText() {
        DetailedNews activity = openFromList(post("P1"));
        activity.fontSize.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(2));
        assertEquals(20f, activity.detaildpart1.getTextSize(), 0.01);
        assertEquals(22f, activity.headLine.getTextSize(), 0.01);

        activity.font.performClick();
        assertTrue(activity.fontDialog.isShowing());
        activity.kalam.performClick();
        assertFalse(activity.fontDialog.isShowing());
        assertSame(ResourcesCompat.getFont(activity, R.font.kalam_bold), activity.headLine.getTypeface());
        assertSame(ResourcesCompat.getFont(activity, R.font.kalam), activity.detaildpart1.getTypeface());
    }

    @Test
    public void savedFontAndSizeApplyOnOpen() {
        // The "font" preferences store both name and size as strings. A size of "24" gives body 24
        // and headline 26, the same +2 as the menu.
        app.getSharedPreferences("font", Context.MODE_PRIVATE).edit().putString("fontName", "laila").putString("fontSize", "24").commit();
        DetailedNews activity = openFromList(post("P1"));
        assertEquals(24f, activity.detaildpart1.getTextSize(), 0.01);
        assertEquals(26f, activity.headLine.getTextSize(), 0.01);
        assertSame(ResourcesCompat.getFont(activity, R.font.laila_bold), activity.headLine.getTypeface());
        assertSame(ResourcesCompat.getFont(activity, R.font.laila), activity.sharekaratext.getTypeface());
    }

    /**
     * The test fires onInit with SUCCESS by hand, and only then is text spoken. The spoken text is
     * the title, a period and the body.
     */
    @Test
    public void speakerStartsAndStopsReadingTheArticle() throws Exception {
        DetailedNews activity = openFromList(post("P1"));
        activity.speckNews.performClick();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("शीर्षक.P1", shadowOf(tts).getLastSpokenText());
        assertEquals(R.drawable.ic_mute_speaker, shadowOf(activity.speckNews.getDrawable()).getCreatedFromResId());

        // audioText toggles. The first click shuts the engine down and restores the speaker icon.
        // The second creates a new engine, so the new instance must be fetched and initialised
        // again.
        activity.audioText.performClick();
        assertTrue(shadowOf(tts).isShutdown());
        assertEquals(R.drawable.ic_speaker, shadowOf(activity.speckNews.getDrawable()).getCreatedFromResId());
        activity.audioText.performClick();
        tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("शीर्षक.P1", shadowOf(tts).getLastSpokenText());

        // The setting button opens the system TTS settings screen by its action string.
        activity.setting.performClick();
        assertEquals("com.android.settings.TTS_SETTINGS", nextStarted(activity).getAction());
    }

    /**
     * The counts trace the pages. The first page gives 10 posts and one further page gives 20
     * despite two scroll events. The count is still 20 after 2 more idle seconds, and a 6-post
     * page brings it to 26.
     */
    @Test
    public void morePostsLoadTheNextPageOncePerGrowth() throws Exception {
        DetailedNews activity = openFromList(post("P1"));
        waitFor(() -> activity.adepter.getItemCount() == 10);
        scrollToEnd(activity);
        // a second end-of-scroll while the page is loading asks for nothing more
        scrollToEnd(activity);
        waitFor(() -> activity.adepter.getItemCount() == 20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(20, activity.adepter.getItemCount());
        scrollToEnd(activity);
        waitFor(() -> activity.adepter.getItemCount() == 26);
        // an empty page only hides the spinner
        scrollToEnd(activity);
        waitFor(() -> activity.progress_layout.getVisibility() == View.GONE);
        assertEquals(26, activity.adepter.getItemCount());

        // Tapping the first related post opens DetailedNews again with "insideApp" and that post
        // in "all", the same way a list row does.
        activity.recyclerView.getChildAt(0).findViewById(R.id.relativeLayout).performClick();
        Intent next = nextStarted(activity);
        assertEquals("insideApp", next.getAction());
        assertEquals("राष्ट्रीय: बातमी क्रमांक 101", ((NewsHolder) next.getSerializableExtra("all")).getTitle());
    }

    /**
     * Idles so pending layout finishes, then scrolls the NestedScrollView to its child's bottom.
     * The tree observer's scroll-changed event is dispatched by reflection so that listeners
     * registered there run.
     */
    private static void scrollToEnd(DetailedNews activity) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.nestedScrollView.scrollTo(0, activity.nestedScrollView.getChildAt(0).getBottom());
        ReflectionHelpers.callInstanceMethod(activity.nestedScrollView.getViewTreeObserver(), "dispatchOnScrollChanged");
    }

    @Test
    public void adSlotsShowTheirImageOrFallBackToNativeAds() throws Exception {
        // Writing para1 with visibility true and an image makes slot 1 show localAdPara1 and hide
        // googelAd1.
        FirebaseFirestore.getInstance().collection("ArticleAds").document("para1")
                .set(Map.of("visibility", true, "img", "https://news-portal.example/ad.png"));
        DetailedNews activity = openFromList(post("P1.\nP2.\nP3"));
        waitFor(() -> activity.localAdPara1.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.googelAd1.getVisibility());
        // para 2 and 3: the banner fails and a native ad is asked for (para 2 with the "info" placement)
        waitFor(() -> logs("elmevia", "Native ad failed to load: no fill") == 2);
        // Only para1 was written, so slot 2 keeps localAdPara2 hidden and shows googelAd2 even
        // though its ad failed.
        assertEquals(View.GONE, activity.localAdPara2.getVisibility());
        assertEquals(View.VISIBLE, activity.googelAd2.getVisibility());
    }

    /**
     * Each of the first four opens raises the "ads" count by one, from 1 to 4, and logs no "no
     * fill". The fifth open leaves the count at 4 and logs "no fill" at INFO, which the test takes
     * as the interstitial request.
     */
    @Test
    public void fifthOpenOnwardsRequestsAnInterstitial() {
        SharedPreferences ads = app.getSharedPreferences("ads", Context.MODE_PRIVATE);
        for (int open = 1; open <= 4; open++) {
            openFromList(post("P1"));
            assertEquals(open, ads.getInt("count", 0));
        }
        assertEquals(0, logs("elmevia", "no fill"));
        openFromList(post("P1"));
        assertEquals(4, ads.getInt("count", 0));
        assertTrue(ShadowLog.getLogsForTag("elmevia").stream().anyMatch(log -> log.type == Log.INFO && log.msg.equals("no fill")));
    }
}
