/*
 * Lays out a news feed in a RecyclerView with a native ad slot at every fourth position after the
 * first. getItemViewType marks positions 4, 8, 12 and so on as ads, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder maps each post position back to a list index by
 * subtracting the ad slots before it. An ad slot reuses the ad cached in mAdItem for that slot, or
 * pulls the next one from the NativeAdsManager. Post rows show an age measured against today,
 * which is reset whenever a holder is created, and a tap opens DetailedNews with the post.
 */
package com.elmevia.mahanewslive.Activitys;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.elmevia.mahanewslive.Holders.NewsHolder;
import com.elmevia.mahanewslive.R;
import com.elmevia.mahanewslive.Utils.AppUtils;
import com.bumptech.glide.Glide;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdsManager;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewsWithAdsAdepter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Both view-type constants are returned by getItemViewType and matched again in
     * onCreateViewHolder and onBindViewHolder.
     */
    private static final int POST_TYPE = 0;
    private static final int AD_TYPE = 1;
    /**
     * Every 4th position after 0 is an ad slot.
     */
    private static final int AD_DISPLAY_FREQUENCY = 4;
    /**
     * Log tag for the per-bind debug line in onBindViewHolder.
     */
    private String TAG = "sampledevstudio";
    /**
     * Posts in feed order; the post index computed in onBindViewHolder is taken into this list.
     */
    List<NewsHolder> list;
    Context context;
    /**
     * Supplies ads one at a time through nextNativeAd when a slot has no cached ad.
     */
    NativeAdsManager nativeAdsManager;
    /**
     * Reference time for the date labels. It is set in onCreateViewHolder, so a row bound into a
     * recycled holder is measured against the time the latest holder was created, not the bind
     * time.
     */
    Date today;
    /**
     * This list grows only inside onBindViewHolder, as ad slots get bound.
     */
    List<NativeAd> mAdItem;

    /**
     * Keeps the given list and manager by reference and starts with an empty ad cache, so ads are
     * fetched only as ad slots get bound.
     */
    public NewsWithAdsAdepter(List<NewsHolder> list, Context context, NativeAdsManager nativeAdsManager) {
        this.list = list;
        this.context = context;
        this.nativeAdsManager = nativeAdsManager;
        mAdItem = new ArrayList<NativeAd>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        today = new Date();

        if (viewType == AD_TYPE) {
            // The cast needs the root of netiv_ads_with_recycler to be a NativeAdLayout, since
            // NetivAdsHolder keeps that root for ad registration.
            NativeAdLayout v =
                    (NativeAdLayout) LayoutInflater
                            .from(parent.getContext())
                            .inflate(R.layout.netiv_ads_with_recycler, parent, false);
            return new NetivAdsHolder(v);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // Recomputed from position, so it agrees with the type that was used when the holder was
        // created.
        int viewType = getItemViewType(position);

        switch (viewType) {

            case POST_TYPE:
                Log.d(TAG, "onBindViewHolder: "+position + " list size "+ list.size() + " ads size "+ mAdItem.size());

                     // The cast holds because every POST_TYPE holder was created as a ViewHolder
                     // in onCreateViewHolder.
                     final ViewHolder postHolder = (ViewHolder) holder;

                    // The ad slots before this position hold no post.
                    final NewsHolder newsHolder = list.get(position - position / AD_DISPLAY_FREQUENCY);
                    // Glide loads the feature image asynchronously into postImg.
                    Glide.with(context).load(newsHolder.getFeature_image()).into(postHolder.postImg);
                    // Wrapping the title in b tags and parsing it as HTML shows it in bold; any
                    // markup already in the title is parsed as well.
                    postHolder.headLine.setText(Html.fromHtml("<b>" + newsHolder.getTitle() + "</b>"));

                    String dateText = newsHolder.getDate();
                    // getTime gives epoch milliseconds, so diff is the post's age in milliseconds
                    // as of today.
                    long date = AppUtils.getFormattedDate(dateText).getTime();
                    long diff = (today.getTime() - date);

                    // diff is in milliseconds and each unit truncates toward zero. Example: 90
                    // minutes = 5,400,000 ms gives minutesDiff 90, hourDiff 1, dayDiff 0.
                    int dayDiff =  (int)(diff / (1000 * 60 * 60 * 24));
                    int minutesDiff =  (int)(diff / (1000 * 60));
                    int hourDiff =  (int)(diff / (1000 * 60 * 60));
                    // Default-locale date and time text, parsed again from dateText; it is shown
                    // only once the post is more than 2 days old.
                    String datetime = DateFormat.getDateTimeInstance().format(AppUtils.getFormattedDate(dateText));


                    // The nested thresholds pick one label. Example: 150 minutes gives hourDiff 2
                    // and shows "2 hrs"; 30 hours gives dayDiff 1 and shows "1 day's ago"; 72
                    // hours gives dayDiff 3 and shows the full datetime. Exactly 24 hours still
                    // shows "24 hrs" because each check is strictly greater.
                    if (minutesDiff > 60) {
                        if (hourDiff > 24) {
                            if (dayDiff > 2) {
                                postHolder.date.setText(Html.fromHtml(datetime));
                            } else {
                                postHolder.date.setText(dayDiff + " day's ago");
                            }

                        } else {
                            postHolder.date.setText(hourDiff + " hrs");
                        }

                    } else {
                        // Under 1 minute shows "a moment ago", 1 to 9 shows "some min ago", and 10
                        // to 60 shows the count. A post dated after today gives a negative
                        // minutesDiff and lands in the "some min ago" branch.
                        if (minutesDiff == 0) {
                            postHolder.date.setText("a moment ago");
                        } else if (minutesDiff <= 60) {
                            if (minutesDiff < 10) {
                                postHolder.date.setText("some min ago");
                            } else {
                                postHolder.date.setText(minutesDiff + " min");

                            }

                        }
                    }



                    // The listener captures this bind's newsHolder and is replaced on every bind,
                    // so a recycled row opens the post it currently shows.
                    postHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, DetailedNews.class);
                            // The post goes under the extra key "all", with action "insideApp".
                            intent.setAction("insideApp");
                            intent.putExtra("all",newsHolder);
                            context.startActivity(intent);

                        }
                    });

            break;
            case AD_TYPE:

                NativeAd ad;
                // The slot at position 4 owns index 0. Example: position 8 reuses the cached ad
                // at index 1 when at least two ads are cached. Otherwise a new ad is pulled and
                // cached only if it is non-null and not invalidated.
                if (mAdItem.size() > position / AD_DISPLAY_FREQUENCY - 1) {
                    ad = mAdItem.get(position / AD_DISPLAY_FREQUENCY - 1);
                } else {
                    // nextNativeAd can return null. A null or invalidated ad is not cached, so
                    // this slot asks the manager again the next time it is bound.
                    ad = nativeAdsManager.nextNativeAd();
                    if (ad!=null && !ad.isAdInvalidated() ) {
                        mAdItem.add(ad);
                    }

                }
                NetivAdsHolder netivAdsHolder = (NetivAdsHolder) holder;
                // Cleared on every bind because the holder may be recycled and would otherwise
                // keep the previous ad's options view.
                netivAdsHolder.adChoicesContainer.removeAllViews();
                // With no ad, only the options container is cleared and the other ad views are
                // left untouched.
                if (ad != null) {

                    netivAdsHolder.tvAdTitle.setText(ad.getAdvertiserName());
                    netivAdsHolder.tvAdBody.setText(ad.getAdBodyText());
                    netivAdsHolder.socialtext.setText(ad.getAdSocialContext());
                    netivAdsHolder.tvAdSponsoredLabel.setText("Sponsored");
                    netivAdsHolder.btnCallToAction.setText(ad.getAdCallToAction());
                    // INVISIBLE rather than GONE keeps the button's space in the layout.
                    netivAdsHolder.btnCallToAction.setVisibility(
                            ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    // Built fresh on each bind for this ad and layout, and inserted first in the
                    // container.
                    AdOptionsView adOptionsView = new AdOptionsView(context, ad, netivAdsHolder.nativeAdLayout);
                    netivAdsHolder.adChoicesContainer.addView(adOptionsView, 0);

                    // Register the icon, media and call-to-action views so they respond to clicks.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(netivAdsHolder.ivAdIcon);
                    clickableViews.add(netivAdsHolder.mvAdMedia);
                    clickableViews.add(netivAdsHolder.btnCallToAction);
                    ad.registerViewForInteraction(
                            netivAdsHolder.nativeAdLayout, netivAdsHolder.mvAdMedia, netivAdsHolder.ivAdIcon, clickableViews);
                }

                break;
            default:
                break;
        }

    }

    /**
     * Division truncates toward zero, so 4 or fewer posts get no ad slot: with 0 posts, -2 / 3 is
     * 0, and with 4 posts, 2 / 3 is 0. Five posts give 6 items, with the ad at position 4 and the
     * fifth post at 5.
     */
    @Override
    public int getItemCount() {
        // Posts plus the ad slots between them: after the first 4 posts, one slot per 3 posts.
        // Example: 10 posts take positions 0 to 11, with ad slots at 4 and 8.
        return list.size() + (list.size() - 2) / (AD_DISPLAY_FREQUENCY - 1);
    }

    @Override
    public int getItemViewType(int position) {

        // Position 0 is excluded, so the feed opens with a post; 4, 8, 12 and so on are ads.
        if (position % AD_DISPLAY_FREQUENCY == 0 && position != 0) {
            return AD_TYPE;
        } else {
            return POST_TYPE;
        }

    }

    /**
     * Holds one news_item row. onBindViewHolder writes only postImg, headLine, date and
     * relativeLayout, and the click on relativeLayout opens the post.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView postImg;
        TextView headLine, body, date;
        Button readMore;
        LinearLayout adContainer;
        RelativeLayout relativeLayout;
        LottieAnimationView lottieAnimationView;
        private AdView adView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            postImg = itemView.findViewById(R.id.postImg);
            relativeLayout = itemView.findViewById(R.id.relativeLayout);
            lottieAnimationView = itemView.findViewById(R.id.animationView);
            date = itemView.findViewById(R.id.date);
            headLine = itemView.findViewById(R.id.headLine);
            adView =  new AdView(context, "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
            adContainer = itemView.findViewById(R.id.banner_container);


        }
    }
    /**
     * Holds the views of one netiv_ads_with_recycler row. They are looked up once from its
     * NativeAdLayout root and bound again for each ad slot the holder is reused for.
     */
    public class NetivAdsHolder extends RecyclerView.ViewHolder {
        public  NativeAdLayout nativeAdLayout;
        public  TextView tvAdSponsoredLabel;
        public  MediaView mvAdMedia;
        public  TextView tvAdTitle;
        public  TextView tvAdBody;
        public  TextView socialtext;
        public  Button btnCallToAction;
        public  LinearLayout adChoicesContainer;
        public TextView tv;

        /**
         * An icon slot typed as MediaView; it is passed as the icon view to
         * registerViewForInteraction.
         */
        public  MediaView ivAdIcon;

        public NetivAdsHolder(NativeAdLayout  nativeAdLayout) {
            super(nativeAdLayout);
            this.nativeAdLayout = nativeAdLayout;
            mvAdMedia = nativeAdLayout.findViewById(R.id.native_ad_media);
            tvAdTitle =nativeAdLayout.findViewById(R.id.native_ad_title);
            tvAdBody = nativeAdLayout.findViewById(R.id.native_ad_body);
            ivAdIcon = nativeAdLayout.findViewById(R.id.native_ad_icon);
            socialtext = nativeAdLayout.findViewById(R.id.native_ad_social_text);
            btnCallToAction = nativeAdLayout.findViewById(R.id.native_ad_call_to_action);
            adChoicesContainer =nativeAdLayout.findViewById(R.id.ad_choices_container);
            tvAdSponsoredLabel = nativeAdLayout.findViewById(R.id.native_ad_sponsored_label);
        }
    }
}
