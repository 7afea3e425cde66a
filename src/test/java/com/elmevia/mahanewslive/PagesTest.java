/*
 * Robolectric tests for the settings, about, contact, privacy, COVID detail and WebWiew screens.
 * Each test builds its activity to the resumed state, then drives clicks, the latest shown dialog,
 * WebChromeClient progress or main-looper time directly and checks what was saved, shown or
 * started. Only the COVID figures test loads StubData, because that screen reads remote figures.
 */
package com.elmevia.mahanewslive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.elmevia.mahanewslive.Activitys.CovidDetail;
import com.elmevia.mahanewslive.Activitys.PrivacyPolicy;
import com.elmevia.mahanewslive.Activitys.SettingActivity;
import com.elmevia.mahanewslive.Activitys.WebWiew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Paths;
import java.time.Duration;

import stubs.StubData;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    /**
     * Clicks a settings row, then the given option in the dialog it opens. The assertions require
     * the dialog to open on the click and close once an option is chosen.
     */
    private static void pick(Activity activity, int row, int option) {
        activity.findViewById(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(option).performClick();
        assertFalse(dialog.isShowing());
    }

    // Font and size dialogs save the choice in the "font" preferences and toast.
    @Test
    public void settingsSaveFontAndSize() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SharedPreferences prefs = activity.getSharedPreferences("font", Context.MODE_PRIVATE);
        pick(activity, R.id.fontLayout, R.id.kalam);
        // The font choice is stored as the string "kalam" under "fontName".
        assertEquals("kalam", prefs.getString("fontName", null));
        assertEquals("Font Change Successfully.", ShadowToast.getTextOfLatestToast());
        pick(activity, R.id.fontSizeLayout, R.id.twenty);
        // The size is stored as the string "20", not an int, under "fontSize".
        assertEquals("20", prefs.getString("fontSize", null));
        assertEquals("Font Size Change Successfully.", ShadowToast.getTextOfLatestToast());
    }

    // About, Contact, Privacy rows open their screens, Share opens a chooser, back finishes.
    @Test
    public void settingsRowsOpenScreensAndBackFinishes() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        int[] rows = {R.id.aboutUsLayout, R.id.contactUsLayout, R.id.policyLayout};
        Class<?>[] screens = {AboutUs.class, ContactUs.class, PrivacyPolicy.class};
        // rows[i] must start screens[i], checked one by one through the next started activity.
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        activity.findViewById(R.id.shareLayout).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the SEND intent as EXTRA_INTENT, and that intent's text must include
        // the app link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getString(R.string.appLink)));
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    // AboutUs: page hidden behind a dialog until progress reaches 100; backLayout finishes.
    @Test
    public void aboutUsShowsPageWhenLoaded() {
        AboutUs activity = Robolectric.buildActivity(AboutUs.class).setup().get();
        WebView web = activity.findViewById(R.id.policyWebView);
        // The latest dialog is the one shown while the page loads. It is fetched before any
        // progress is reported.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("https://portal.example/about-us/", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, web.getVisibility());
        assertTrue(dialog.isShowing());
        // Calls the WebChromeClient directly: 50 keeps the page hidden and the dialog open, and
        // only 100 reveals the page and dismisses the dialog.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 50);
        assertTrue(dialog.isShowing());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertFalse(dialog.isShowing());
        activity.findViewById(R.id.backLayout).performClick();
        assertTrue(activity.isFinishing());
    }

    // ContactUs: same page, but the contact URL is the one loaded last.
    @Test
    public void contactUsLoadsContactPage() {
        ContactUs activity = Robolectric.buildActivity(ContactUs.class).setup().get();
        WebView web = activity.findViewById(R.id.policyWebView);
        assertEquals("https://portal.example/contact-us/", shadowOf(web).getLastLoadedUrl());
    }

    // PrivacyPolicy: progress bar first, WebView after 1500 ms.
    @Test
    public void privacyPolicyRevealsPageAfterDelay() {
        PrivacyPolicy activity = Robolectric.buildActivity(PrivacyPolicy.class).setup().get();
        View web = activity.findViewById(R.id.policyWebView);
        View bar = activity.findViewById(R.id.pro);
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Advancing the main-looper clock by 1500 ms runs the delayed step that swaps the progress
        // bar for the WebView.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, bar.getVisibility());
    }

    // CovidDetail shows the figures of corona_update/info.
    @Test
    public void covidDetailShowsFigures() throws Exception {
        // Loads the remote figures this screen reads, and idling delivers them to the TextViews.
        StubData.load();
        CovidDetail activity = Robolectric.buildActivity(CovidDetail.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("42", ((TextView) activity.findViewById(R.id.aajcheRugn)).getText().toString());
        assertEquals("152310", ((TextView) activity.findViewById(R.id.ekunRugn)).getText().toString());
        assertEquals("12", ((TextView) activity.findViewById(R.id.shahar)).getText().toString());
        assertEquals("15/12/2026", ((TextView) activity.findViewById(R.id.date)).getText().toString());
    }

    // CovidDetail share on SDK 35: a screenshot shared through a "Share using" chooser after 500 ms.
    @Test
    public void covidDetailSharesScreenshot() {
        CovidDetail activity = Robolectric.buildActivity(CovidDetail.class).setup().get();
        activity.findViewById(R.id.shareLayout).performClick();
        // Nothing is started right after the click, because the share happens only after a 500 ms
        // delay.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A file of nonzero length at the stream's path shows the screenshot was actually written.
        assertTrue(new File(stream.getPath()).length() > 0);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getString(R.string.appLink)));

        // a screenshot that cannot be written leaves the share controls usable
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("target", "no-such-storage"));
        // Pointing external storage at a directory that does not exist makes the screenshot write
        // fail. No chooser is started, share and txtShare are visible again, and playStore is
        // gone.
        activity.findViewById(R.id.shareLayout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.share).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtShare).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.playStore).getVisibility());
    }

    // WebWiew loads the "uri" extra in the WebView it sets as content.
    @Test
    public void webWiewLoadsUriExtra() {
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("uri", "https://portal.example/some-post/");
        WebWiew activity = Robolectric.buildActivity(WebWiew.class, intent).setup().get();
        // WebWiew sets a WebView as its whole content, so that WebView is child 0 of
        // android.R.id.content.
        ViewGroup content = activity.findViewById(android.R.id.content);
        WebView web = (WebView) content.getChildAt(0);
        assertEquals("https://portal.example/some-post/", shadowOf(web).getLastLoadedUrl());
    }
}
