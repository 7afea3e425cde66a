/*
 * Tests for NewsWithAdsAdepter that skip the RecyclerView and, at each position, create a holder
 * of that position's view type and bind it. They check where ad slots sit among ten posts, that
 * each ad slot keeps the ad it first pulled from the NativeAdsManager, and how the date column
 * describes a post's age. Each post gets a title and a date string in the "yyyy-MM-dd'T'HH:mm:ss"
 * form, the same way post() builds it.
 */
package com.elmevia.mahanewslive.Activitys;

import static org.junit.Assert.assertEquals;

import android.text.Html;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.elmevia.mahanewslive.Holders.NewsHolder;
import com.elmevia.mahanewslive.R;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class NewsWithAdsAdepterTest {
    /**
     * Wraps the Robolectric application in AppTheme so the adapter's layouts inflate with the app
     * theme's attributes.
     */
    private final ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    private static NewsHolder post(String title, Date date) {
        NewsHolder post = new NewsHolder();
        post.setTitle(title);
        // The pattern has no milliseconds and uses the JVM default time zone, so a post's date is
        // exact only to the second. The expected full date in the last test is truncated to match.
        post.setDate(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).format(date));
        return post;
    }

    /** Binds every position and gives, for each post row, the text of the given view. */
    private List<String> rows(List<NewsHolder> posts, boolean dates) {
        // The manager is built with placement "placement" and a count of 5, and loadAds() is never
        // called on it.
        NewsWithAdsAdepter adepter = new NewsWithAdsAdepter(posts, context, new NativeAdsManager(context, "placement", 5));
        FrameLayout parent = new FrameLayout(context);
        List<String> shown = new ArrayList<>();
        // getItemCount() counts ad slots as well as posts. A fresh holder per position mirrors
        // RecyclerView creating a holder and then binding it.
        for (int position = 0; position < adepter.getItemCount(); position++) {
            RecyclerView.ViewHolder holder = adepter.onCreateViewHolder(parent, adepter.getItemViewType(position));
            adepter.onBindViewHolder(holder, position);
            // Only post rows are ViewHolder. Any other holder type is recorded as "ad@" plus its
            // position, so the assertions show exactly where the slots fall.
            if (holder instanceof NewsWithAdsAdepter.ViewHolder) {
                NewsWithAdsAdepter.ViewHolder row = (NewsWithAdsAdepter.ViewHolder) holder;
                // The dates flag picks the date TextView instead of the headline, so one helper
                // serves both the order test and the age test.
                shown.add((dates ? row.date : row.headLine).getText().toString());
            } else {
                shown.add("ad@" + position);
            }
        }
        return shown;
    }

    @Test
    public void tenPostsAreListedOnceEachInOrderAroundAdSlots() {
        List<NewsHolder> posts = new ArrayList<>();
        for (int i = 0; i < 10; i++) posts.add(post("P" + i, new Date()));
        // Ten posts give 12 items. P0 to P3 take positions 0 to 3, a slot takes 4, P4 to P6 take 5
        // to 7, a slot takes 8, and P7 to P9 take 9 to 11. The post shown at a position is that
        // position minus the slots before it, so position 9 shows P9 minus two, which is P7.
        assertEquals(List.of("P0", "P1", "P2", "P3", "ad@4", "P4", "P5", "P6", "ad@8", "P7", "P8", "P9"), rows(posts, false));
    }

    @Test
    public void eachAdSlotShowsItsOwnAdWhenBoundAgain() {
        // Each nextNativeAd() call returns a new ad whose advertiser name carries the pull count.
        // The names therefore reveal how many ads the adapter pulled and in what order.
        NativeAdsManager filling = new NativeAdsManager(context, "placement", 5) {
            int pulled;

            @Override
            public NativeAd nextNativeAd() {
                // The post-increment makes the first pull "Ad0" and the second "Ad1".
                String name = "Ad" + pulled++;
                return new NativeAd(context, "placement") {
                    @Override
                    public String getAdvertiserName() {
                        return name;
                    }
                };
            }
        };
        List<NewsHolder> posts = new ArrayList<>();
        for (int i = 0; i < 10; i++) posts.add(post("P" + i, new Date()));
        NewsWithAdsAdepter adepter = new NewsWithAdsAdepter(posts, context, filling);
        List<String> shown = new ArrayList<>();
        // Positions 4 and 8 are each bound twice, each time with a new holder, so a repeated ad
        // cannot come from the holder. "Ad0, Ad1, Ad0, Ad1" means the adapter remembers the ad of
        // each slot and pulls only two in all.
        for (int position : new int[]{4, 8, 4, 8}) {
            NewsWithAdsAdepter.NetivAdsHolder slot = (NewsWithAdsAdepter.NetivAdsHolder) adepter.onCreateViewHolder(new FrameLayout(context), adepter.getItemViewType(position));
            adepter.onBindViewHolder(slot, position);
            shown.add(slot.tvAdTitle.getText().toString());
        }
        assertEquals(List.of("Ad0", "Ad1", "Ad0", "Ad1"), shown);
    }

    @Test
    public void rowsShowHowLongAgoThePostWasMade() {
        // now is read once, so every age below is measured from the same instant.
        long now = System.currentTimeMillis(), minute = 60_000, hour = 60 * minute;
        Date old = new Date(now - 80 * hour);
        // The six ages are 20 s, 5 min, 30 min, 5 h, 50 h and 80 h. With the slot at position 4,
        // "e" lands at position 5 and "f" at position 6.
        List<NewsHolder> posts = List.of(post("a", new Date(now - 20_000)), post("b", new Date(now - 5 * minute)),
                post("c", new Date(now - 30 * minute)), post("d", new Date(now - 5 * hour)),
                post("e", new Date(now - 50 * hour)), post("f", old));
        // The 80-hour post is expected as a full date and time in the default DateFormat, passed
        // through Html.fromHtml. Its time is cut to whole seconds because post() drops the
        // milliseconds.
        String full = Html.fromHtml(DateFormat.getDateTimeInstance().format(new Date(old.getTime() / 1000 * 1000))).toString();
        // Worked mapping: 20 s gives "a moment ago", 5 min gives "some min ago", 30 min gives "30
        // min", 5 h gives "5 hrs", and 50 h gives "2 day's ago" (50 / 24 = 2 days). 80 h falls
        // back to the full date.
        assertEquals(List.of("a moment ago", "some min ago", "30 min", "5 hrs", "ad@4", "2 day's ago", full), rows(posts, true));
    }
}
