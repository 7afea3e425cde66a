/*
 * Shows one news article, chosen by a dynamic link, an intent action or a data URI, and surrounds
 * it with ads and a paged list of further posts. onCreate resolves the article source and either
 * fills the views from a serialized NewsHolder or calls getSinglePost. Both paths split the
 * content into up to five text parts and start Firestore lookups that choose, per slot, between a
 * configured image and a Google banner, with an Audience Network native ad when the banner fails.
 * A scroll listener pages the related list through extractPost. newsHolder, read by sharing,
 * speech and video, stays null until an article is loaded.
 */
package com.elmevia.mahanewslive.Activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.elmevia.mahanewslive.Adepter.NewsAdepter;
import com.elmevia.mahanewslive.Holders.AdsHolderA;
import com.elmevia.mahanewslive.Holders.ArticleAdsHolder;
import com.elmevia.mahanewslive.Holders.NewsHolder;
import com.elmevia.mahanewslive.R;
import com.elmevia.mahanewslive.Utils.TtsEngine;
import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.zolad.zoominimageview.ZoomInImageView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The two NativeAdsManager.Listener callbacks are implemented with empty bodies at the end of the
 * class. Each ad slot's loading state lives in its own field trio of NativeAd, container layout
 * and inflated LinearLayout.
 */
public class DetailedNews extends AppCompatActivity implements NativeAdsManager.Listener {
    ImageView backBTN;
    ImageView whatsapp;
    ImageView telegram;
    ImageView share;
    TextView detaildpart1;
    TextView detaildpart2;
    TextView detaildpart3;
    TextView detaildpart4;
    TextView detaildpart5;
    ZoomInImageView postImg;
    TextView headLine;
    /**
     * Each load method stores the newly created NativeAd here before requesting it. Its listener
     * compares the loaded ad against this field and inflates only the ad that is still current.
     */
    private NativeAd nativeAd, nativeAd2;
    private NativeAdLayout nativeAdLayout, nativeAdLayout2;
    private LinearLayout ladView, ladView2;
    RelativeLayout progress_layout;
    /**
     * This list is shared with the adapter created in onCreate. extractPost appends to it, and its
     * size is the offset for the next page.
     */
    List<NewsHolder> newsList;
    RecyclerView recyclerView;
    LinearLayoutManager manager;
    NewsAdepter adepter;
    /**
     * The article on screen. It is assigned by the "insideApp" branch or by getSinglePost once
     * parsing succeeds, and it is nulled in onDestroy. The share, speech and video handlers read
     * it, so taps before loading find null.
     */
    NewsHolder newsHolder;
    ImageView font;
    Dialog fontDialog;
    Dialog fontSizeDialog;
    RelativeLayout sixteen;
    RelativeLayout eighteen;
    RelativeLayout twenty;
    RelativeLayout twentyTwo;
    RelativeLayout twentyFour;
    RelativeLayout twentySix;
    RelativeLayout mukta;
    RelativeLayout poppins;
    RelativeLayout kalam;
    RelativeLayout laila;
    RelativeLayout karma;
    RelativeLayout sarpanch;
    RelativeLayout teko;
    RelativeLayout hind;
    ImageView speckNews;
    ImageView fontSize;
    private InterstitialAd mInterstitialAd;
    NestedScrollView nestedScrollView;
    SharedPreferences sharedPreferences;


    /**
     * Pagination latch. True means no page is pending, so the next bottom hit may arm a fetch.
     * False means a fetch was armed for the current item count and waits for the bottom condition.
     */
    Boolean isScrolling = true;
    int currentItems, totalItems, scrollOutItems;
    /**
     * The item count at which the last fetch was armed. A new fetch can be armed only after the
     * list grows beyond it, which blocks repeated requests for the same offset while a page is
     * loading.
     */
    int previoustotal = 0;
    /**
     * Incremented each time a fetch is armed. The request itself uses the item count as its
     * offset, not this number.
     */
    int page = 1;

    RelativeLayout newsby;
    public AdView googelAd1, googelAd2;
    public AdView googelAd3;
    public AdView googelAd4;
    public AdView bottomGoogleAd;
    SharedPreferences fontSharedPref;

    /**
     * Filled by getMobileIPAddress with the concatenated response lines, then passed to getAds. It
     * is reset to empty at the start of each lookup.
     */
    String resultOfIP = "";

    RelativeLayout videoLayout;

    TextView sharekaratext;

    /**
     * Created in onCreate, used only by playAudio and released in onDestroy.
     */
    MediaPlayer mediaPlayer;
    /**
     * Progress dialog built in onCreate. It is shown before an article request or a share-link
     * build, and the matching success or failure callback dismisses it.
     */
    Dialog dialog;

    boolean firstTime = true;
    List<ArticleAdsHolder> localAdsList;
    private NativeAdLayout nativeAdLayoutPara2;
    private LinearLayout ladViewPara2;
    private NativeAd nativeAdPara2;
    ImageView localAdForBottomAd, localAdPara1, localAdPara2;
    private NativeAd nativeAdPara3;
    private LinearLayout ladViewPara3;
    private NativeAdLayout nativeAdLayoutPara3;
    private NativeAdLayout nativeAdLayoutPara4;
    private LinearLayout ladViewPara4;
    private NativeAd nativeAdPara4;
    ImageView localAdPara3, localAdPara4;
    TextView audioText;
    ImageView setting;
    private static final String TAG = "elmevia";
    /**
     * Mirrors whether TtsEngine was last started or released through toggleTtsPlay. onResume
     * resets it because onStop releases the engine.
     */
    private boolean isTtsPlaying = false;
    private TtsEngine ttsEngine;
    /**
     * Plain text spoken by TtsEngine: the title and the content converted from HTML and joined by
     * a period. It is set together with newsHolder in both loading paths.
     */
    private String ttsText;


    /**
     * Every ad parsed by getAds across calls is accumulated here and handed to the adapter after
     * each response.
     */
    List<AdsHolderA> aList;

    /**
     * Builds the whole screen. It registers ads, reads stored fonts, builds dialogs, resolves the
     * article source asynchronously, starts the related-posts request and wires every click
     * handler. Work that needs the article happens later in the dynamic-link callback or in
     * getSinglePost.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailed_news);
        // Starts the Google Mobile Ads SDK. The completion callback is empty, so later banner and
        // interstitial loads do not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Installs a VM policy built with no checks enabled, replacing any VM policy set earlier
        // in the process.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // an interstitial is shown once the open counter has passed 3
        SharedPreferences sharedPreferencesAd = getSharedPreferences("ads", Context.MODE_PRIVATE);
        // Open counter kept in the "ads" preferences. Stored values 0 through 3 are incremented,
        // so opens one to four write 1, 2, 3 and 4. On the fifth open the stored 4 is greater than
        // 3 and an interstitial is requested instead.
        int counts = sharedPreferencesAd.getInt("count", 0);
        Log.d(TAG, "onStartSSSSSS: " + counts);
        SharedPreferences.Editor edit = getSharedPreferences("ads", Context.MODE_PRIVATE).edit();

        // The counter is not changed on this branch. Only dismissing a shown interstitial writes 0
        // back, so while loads fail or the ad is not dismissed, every open keeps requesting an
        // interstitial.
        if (counts > 3) {
            loadGoogleAd();
        } else {
            counts = counts + 1;
            edit.putInt("count", counts);
            Log.d(TAG, "onStartSSSSSS: after " + counts);
            edit.apply();
        }
        // Both lists start empty on each creation. aList grows only through getAds responses.
        localAdsList = new ArrayList<>();
        aList = new ArrayList<>();

        backBTN = findViewById(R.id.backBTN);
        setting = findViewById(R.id.audioSetting);
        audioText = findViewById(R.id.txtAudio);
        newsby = findViewById(R.id.newsby);
        font = findViewById(R.id.font);
        fontSize = findViewById(R.id.fontSize);
        sharekaratext = findViewById(R.id.sharekaratext);
        googelAd1 = findViewById(R.id.adview1);
        googelAd2 = findViewById(R.id.adview2);
        googelAd3 = findViewById(R.id.adview3);
        googelAd4 = findViewById(R.id.adview4);
        bottomGoogleAd = findViewById(R.id.bottomGoogleAd);
        progress_layout = findViewById(R.id.progress_layout);
        localAdPara1 = findViewById(R.id.localAdPara1);
        localAdPara2 = findViewById(R.id.localAdPara2);
        localAdPara3 = findViewById(R.id.localAdPara3);
        localAdPara4 = findViewById(R.id.localAdPara4);
        localAdForBottomAd = findViewById(R.id.localAdForBottomAd);

        nestedScrollView = findViewById(R.id.nestedScrollView);
        // The "info" preferences may hold an "add" key that overrides the placement id used for
        // the paragraph-two native ad.
        sharedPreferences = getSharedPreferences("info", Context.MODE_PRIVATE);

        fontSharedPref = getSharedPreferences("font", Context.MODE_PRIVATE);
        // "no" means no stored font choice, so the layout's typefaces stay. The size defaults to
        // 17, which Integer.parseInt below needs to be a plain integer string.
        String fontName = fontSharedPref.getString("fontName", "no");
        String fontSizeS = fontSharedPref.getString("fontSize", "17");
        // The font dialog is built once and reused. Its option rows get click listeners further
        // down that apply a typeface pair and dismiss it.
        fontDialog = new Dialog(this);
        fontDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        fontDialog.setCancelable(true);
        fontDialog.setContentView(R.layout.font_dialog);
        mukta = fontDialog.findViewById(R.id.mukta);
        poppins = fontDialog.findViewById(R.id.poppins);
        kalam = fontDialog.findViewById(R.id.kalam);
        hind = fontDialog.findViewById(R.id.hind);
        laila = fontDialog.findViewById(R.id.laila);
        sarpanch = fontDialog.findViewById(R.id.sarpanch);
        karma = fontDialog.findViewById(R.id.karma);
        teko = fontDialog.findViewById(R.id.teko);

        fontSizeDialog = new Dialog(this);
        fontSizeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        fontSizeDialog.setCancelable(true);
        fontSizeDialog.setContentView(R.layout.font_size_dialog);
        sixteen = fontSizeDialog.findViewById(R.id.sixteen);
        eighteen = fontSizeDialog.findViewById(R.id.eighteen);
        twenty = fontSizeDialog.findViewById(R.id.twenty);
        twentyTwo = fontSizeDialog.findViewById(R.id.twentyTwo);
        twentyFour = fontSizeDialog.findViewById(R.id.twentyFour);
        twentySix = fontSizeDialog.findViewById(R.id.twentySix);
        videoLayout = findViewById(R.id.videoLayout);
        // A single MediaPlayer instance for the whole activity. setDataSource in playAudio works
        // only on a player that has not yet been given a source.
        mediaPlayer = new MediaPlayer();
        // Progress dialog without a title. Being cancelable lets a back press close it if a
        // callback never arrives.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.progress_dialog);

        // The paragraph-one slot is looked up right away. Slots two to four are looked up only
        // once the content is known to have that many pieces.
        getLocalAdforInsideArticlesPara1();


        // Resolves a dynamic link carried by the launching intent. The listeners are tied to this
        // activity and run on the main thread after onCreate returns, so the views found further
        // down are already assigned when the callbacks fill them.
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        String para5 = "";

                        // Get deep link from result (may be null if no link is found)
                        Uri deepLink = null;
                        // A resolved dynamic link wins. Otherwise the intent action chooses among
                        // a serialized article, a post id extra, or the digits of the intent's
                        // data string.
                        if (pendingDynamicLinkData != null) {
                            deepLink = pendingDynamicLinkData.getLink();

                            String link = String.valueOf(deepLink);
                            Log.d(TAG, "onSuccess: " + link);
                            // the post id is made of the digits in the link
                            String postId = link.replaceAll("[^0-9]", "");
                            Log.d(TAG, "onSuccess: " + postId);
                            // Shown before the request, because getSinglePost dismisses it on
                            // success, on parse failure and on a network error.
                            dialog.show();
                            getSinglePost(postId);

                        } else {
                            // Reached when the intent carries no dynamic link, which includes
                            // ordinary launches from inside the app.
                            Intent intent = getIntent();
                            String action = intent.getAction();
                            // "insideApp" callers pass the whole NewsHolder as a serializable
                            // extra under "all", so no network request is made for the article
                            // itself.
                            if (action.equals("insideApp")) {
                                newsHolder = (NewsHolder) intent.getSerializableExtra("all");
                                // Html.fromHtml strips the markup for speech. For example, a title
                                // "<b>A</b>" and content "<p>B</p>" become roughly "A.B" plus
                                // trailing whitespace from the paragraph.
                                ttsText = Html.fromHtml(newsHolder.getTitle()) + "." + Html.fromHtml(newsHolder.getContent());
                                headLine.setText(Html.fromHtml("<b>" + newsHolder.getTitle() + "</b>"));
                                newsby.setVisibility(View.VISIBLE);
                                // Glide loads the feature image asynchronously into the zoomable
                                // view. A null or empty URL leaves the placeholder.
                                Glide.with(DetailedNews.this).load(newsHolder.getFeature_image()).into(postImg);

                                String content = newsHolder.getContent();
                                // A break is a newline that follows any other character; only the
                                // newline is removed. For example, "One.\nTwo.\nThree" gives
                                // ["One.", "Two.", "Three"], and "Ab\nCd" gives ["Ab", "Cd"].
                                // Content with no newline stays as one piece, so only the first
                                // part gets text.
                                String[] split = content.split("(?<=.)\n");

                                // first four paragraphs get their own views, the rest go into the fifth
                                for (int i = 0; i < split.length; i++) {
                                    if (i == 0) {
                                        String para1 = split[i];
                                        detaildpart1.setText(Html.fromHtml(para1));
                                        Log.d("IOOOOOFF", "para 1 " + para1);
                                    } else if (i == 1) {
                                        String para2 = split[i];
                                        detaildpart2.setText(Html.fromHtml(para2));
                                        Log.d("IOOOOOFF", "para 2 " + para2);
                                        // The paragraph-two ad lookup starts only when the content
                                        // has at least two pieces. Paragraphs three and four
                                        // follow the same rule below.
                                        getLocalAdforInsideArticlesPara2();
                                    } else if (i == 2) {
                                        Log.d(TAG, "onSuccess: para 3 loaded");
                                        getLocalAdforInsideArticlesPara3();
                                        String para3 = split[i];
                                        Log.d("IOOOOOFF", "para 3 " + para3);
                                        detaildpart3.setText(Html.fromHtml(para3));
                                    } else if (i == 3) {
                                        getLocalAdforInsideArticlesPara4();
                                        String para4 = split[i];
                                        Log.d("IOOOOOFF", "para 4 " + para4);
                                        detaildpart4.setText(Html.fromHtml(para4));
                                    } else {
                                        // Every piece from the fifth on is appended with a leading
                                        // space, and the fifth view is reset each time. Six pieces
                                        // p0 to p5 end with part five showing " p4 p5".
                                        para5 = para5 + " " + split[i];
                                        Log.d("IOOOOOFF", "para 5 " + para5);
                                        detaildpart5.setText(Html.fromHtml(para5));
                                    }
                                }

                                Log.d(TAG, "onSuccess: " + split.length);

                                Log.d("SSSSSSSSAAAAAAAAAAAAAAS", "Invalied Link ");
                            } else if (action.equals("fromIzoto")) {
                                getSinglePost(intent.getStringExtra("flag"));
                            } else {
                                // Same digit extraction as the dynamic-link branch: "/post/77?x=2"
                                // becomes "772", because every digit anywhere in the string is
                                // kept.
                                String dataString = intent.getDataString();
                                String postId = dataString.replaceAll("[^0-9]", "");
                                Log.d("SSSSSSSSAAAAAAAAAAAAAAS", "Invalied Link " + dataString);
                                dialog.show();
                                getSinglePost(postId);

                            }
                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.d("SSSSSSSSS", "getDynamicLink:onFailure", e);
                    }
                });


        // Initialises Audience Network before any native ad load. Those loads start only from
        // banner failure callbacks, which arrive later.
        AudienceNetworkAds.initialize(this);
        whatsapp = findViewById(R.id.whatsapp);
        telegram = findViewById(R.id.telegram);
        share = findViewById(R.id.share);
        detaildpart1 = findViewById(R.id.detaildpart1);
        detaildpart2 = findViewById(R.id.detaildpart2);
        detaildpart3 = findViewById(R.id.detaildpart3);
        detaildpart4 = findViewById(R.id.detaildpart4);
        detaildpart5 = findViewById(R.id.detaildpart5);
        postImg = findViewById(R.id.postImg);
        speckNews = findViewById(R.id.speaker);
        headLine = findViewById(R.id.headLine);
        // The speech engine is created once per activity. It is released in onStop, in onDestroy
        // and when toggled off.
        ttsEngine = new TtsEngine(DetailedNews.this);

        recyclerView = findViewById(R.id.newsRecylerView);
        // hasFixedSize only reads the flag and does not change the RecyclerView.
        recyclerView.hasFixedSize();
        manager = new LinearLayoutManager(DetailedNews.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        newsList = new ArrayList<>();

        // The first page is requested from the category URL without an offset. Later pages go
        // through fetchData with "?offset=" and the current item count.
        String breckingNws = getString(R.string.brecking_cat);
        extractPost(breckingNws);


        // The adapter is assigned after the request is queued. Volley delivers responses later on
        // the main thread, so extractPost finds adepter already set.
        adepter = new NewsAdepter(newsList, DetailedNews.this);
        recyclerView.setAdapter(adepter);

        // Infinite scrolling is driven by the outer NestedScrollView reaching its bottom, not by
        // RecyclerView scroll events, because the list sits inside that scroll view.
        nestedScrollView.getViewTreeObserver()
                .addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {

                    @Override
                    public void onScrollChanged() {

                        // The last child of the scroll view is its content. Its bottom minus the
                        // viewport height and scroll offset is the distance still left to scroll.
                        View view = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);

                        // Calculate the scrolldiff
                        int diff = (view.getBottom() - (nestedScrollView.getHeight() + nestedScrollView.getScrollY()));

                        // if diff is zero, then the bottom has been reached
                        if (diff == 0) {
                            // These counts come from the list's layout manager. With 10 items all
                            // laid out, childCount is 10 and first visible is 0, so 10 + 0 equals
                            // the total of 10.
                            currentItems = manager.getChildCount();
                            totalItems = manager.getItemCount();
                            scrollOutItems = manager.findFirstVisibleItemPosition();


                            Log.d("elmevia " + isScrolling, "currentitek " + currentItems + " total Item " + totalItems + " scrollout " + scrollOutItems + " previase " + previoustotal);
                            // Arming step. With 10 items and previoustotal 0, previoustotal
                            // becomes 10 and the latch closes. Reaching the bottom again while the
                            // page is loading finds 10 not above 10, so nothing is armed twice.
                            if (isScrolling && (totalItems > previoustotal)) {
                                previoustotal = totalItems;
                                page++;
                                isScrolling = false;
                            }

                            // Firing step. It needs the latch closed and the visible span to reach
                            // the last item. For example, 10 + 0 == 10 reopens the latch and
                            // requests offset 10. When 20 items are present, the next bottom hit
                            // arms and fires for offset 20.
                            if (!isScrolling && (currentItems + scrollOutItems) == totalItems) {
                                Log.d("currentItem", "onScrolled: " + currentItems);
                                Log.d("scrollOutItems", "onScrolled: " + scrollOutItems);
                                Log.d("totalItems", "onScrolled: " + totalItems);

                                isScrolling = true;
                                progress_layout.setVisibility(View.VISIBLE);
                                // The progress layout stays visible until extractPost hides it,
                                // which happens on an empty page or after an item is added.
                                fetchData(totalItems);
                            }
                        }
                    }
                });


        // apply the saved font size

        int fontS = Integer.parseInt(fontSizeS);
        // The headline is 2 larger than the body. The default of 17 gives a 19 headline and 17 for
        // all five body parts.
        headLine.setTextSize(fontS + 2);
        detaildpart1.setTextSize(fontS);
        detaildpart2.setTextSize(fontS);
        detaildpart3.setTextSize(fontS);
        detaildpart4.setTextSize(fontS);
        detaildpart5.setTextSize(fontS);


        // apply the saved font

        if (!fontName.equals("no")) {
            // Each branch applies the bold variant to the headline and the regular variant to the
            // five body parts and the share caption.
            if (fontName.equals("poppins")) {
                Typeface poppins = ResourcesCompat.getFont(this, R.font.poppins_bold);
                headLine.setTypeface(poppins);

                Typeface poppins2 = ResourcesCompat.getFont(this, R.font.poppins);
                detaildpart1.setTypeface(poppins2);
                detaildpart2.setTypeface(poppins2);
                detaildpart3.setTypeface(poppins2);
                detaildpart4.setTypeface(poppins2);
                detaildpart5.setTypeface(poppins2);
                sharekaratext.setTypeface(poppins2);

            } else if (fontName.equals("kalam")) {
                Typeface kalam = ResourcesCompat.getFont(this, R.font.kalam_bold);
                headLine.setTypeface(kalam);

                Typeface kalam2 = ResourcesCompat.getFont(this, R.font.kalam);
                detaildpart1.setTypeface(kalam2);
                detaildpart2.setTypeface(kalam2);
                detaildpart3.setTypeface(kalam2);
                detaildpart4.setTypeface(kalam2);
                detaildpart5.setTypeface(kalam2);
                sharekaratext.setTypeface(kalam2);


            } else if (fontName.equals("laila")) {
                Typeface laila = ResourcesCompat.getFont(this, R.font.laila_bold);
                headLine.setTypeface(laila);

                Typeface laila2 = ResourcesCompat.getFont(this, R.font.laila);
                detaildpart1.setTypeface(laila2);
                detaildpart2.setTypeface(laila2);
                detaildpart3.setTypeface(laila2);
                detaildpart4.setTypeface(laila2);
                detaildpart5.setTypeface(laila2);

                sharekaratext.setTypeface(laila2);


            } else if (fontName.equals("hind")) {
                Typeface hind = ResourcesCompat.getFont(this, R.font.hind_bold);
                headLine.setTypeface(hind);

                Typeface hind2 = ResourcesCompat.getFont(this, R.font.hind);
                detaildpart1.setTypeface(hind2);
                detaildpart2.setTypeface(hind2);
                detaildpart3.setTypeface(hind2);
                detaildpart4.setTypeface(hind2);
                detaildpart5.setTypeface(hind2);
                sharekaratext.setTypeface(hind2);


            } else if (fontName.equals("sarpanch")) {
                Typeface sarpanch = ResourcesCompat.getFont(this, R.font.sarpanch_bold);
                headLine.setTypeface(sarpanch);

                Typeface sarpanch2 = ResourcesCompat.getFont(this, R.font.sarpanch);
                detaildpart1.setTypeface(sarpanch2);
                detaildpart2.setTypeface(sarpanch2);
                detaildpart3.setTypeface(sarpanch2);
                detaildpart4.setTypeface(sarpanch2);
                detaildpart5.setTypeface(sarpanch2);
                sharekaratext.setTypeface(sarpanch2);


            } else if (fontName.equals("karma")) {
                Typeface karma = ResourcesCompat.getFont(this, R.font.karma_bold);
                headLine.setTypeface(karma);

                Typeface karma2 = ResourcesCompat.getFont(this, R.font.karma);
                detaildpart1.setTypeface(karma2);
                detaildpart2.setTypeface(karma2);
                detaildpart3.setTypeface(karma2);
                detaildpart4.setTypeface(karma2);
                detaildpart5.setTypeface(karma2);
                sharekaratext.setTypeface(karma2);


            } else if (fontName.equals("teko")) {
                Typeface teko = ResourcesCompat.getFont(this, R.font.teko_bold);
                headLine.setTypeface(teko);

                Typeface teko2 = ResourcesCompat.getFont(this, R.font.teko);
                detaildpart1.setTypeface(teko2);
                detaildpart2.setTypeface(teko2);
                detaildpart3.setTypeface(teko2);
                detaildpart4.setTypeface(teko2);
                detaildpart5.setTypeface(teko2);
                sharekaratext.setTypeface(teko2);


            } else if (fontName.equals("mukta")) {


                Typeface mukta = ResourcesCompat.getFont(this, R.font.mukta_vaani_bold);
                headLine.setTypeface(mukta);

                Typeface mukta2 = ResourcesCompat.getFont(this, R.font.mukta_vaani);
                detaildpart1.setTypeface(mukta2);
                detaildpart2.setTypeface(mukta2);
                detaildpart3.setTypeface(mukta2);
                detaildpart4.setTypeface(mukta2);
                detaildpart5.setTypeface(mukta2);
                sharekaratext.setTypeface(mukta2);


            }
        }


        // font size menu

        PopupMenu popup = new PopupMenu(DetailedNews.this, fontSize);
        //inflating menu from xml resource
        popup.getMenuInflater().inflate(R.menu.font_size, popup.getMenu());
        //adding click listener

        fontSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.show();
            }
        });
        // The menu item titles must parse as integers, since the title text becomes the size.
        // Choosing "20" sets the body to 20 and the headline to 22. Only the current views change;
        // the stored "fontSize" value is not touched.
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int fontS = Integer.parseInt(item.getTitle().toString());
                headLine.setTextSize(fontS + 2);
                detaildpart1.setTextSize(fontS);
                detaildpart2.setTextSize(fontS);
                detaildpart3.setTextSize(fontS);
                detaildpart4.setTextSize(fontS);
                detaildpart5.setTextSize(fontS);
                return true;
            }
        });

        // font dialog

        font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fontDialog.show();
            }
        });

        // Each of the eight font rows applies its bold variant to the headline and its regular
        // variant to the body parts and share caption, then closes the dialog. The choice is not
        // written to the "font" preferences.
        mukta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Typeface mukta = ResourcesCompat.getFont(DetailedNews.this, R.font.mukta_vaani_bold);
                headLine.setTypeface(mukta);

                Typeface mukta2 = ResourcesCompat.getFont(DetailedNews.this, R.font.mukta_vaani);
                detaildpart1.setTypeface(mukta2);
                detaildpart2.setTypeface(mukta2);
                detaildpart3.setTypeface(mukta2);
                detaildpart4.setTypeface(mukta2);
                detaildpart5.setTypeface(mukta2);
                sharekaratext.setTypeface(mukta2);

                fontDialog.dismiss();

            }
        });

        poppins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Typeface poppins = ResourcesCompat.getFont(DetailedNews.this, R.font.poppins_bold);
                headLine.setTypeface(poppins);

                Typeface poppins2 = ResourcesCompat.getFont(DetailedNews.this, R.font.poppins);
                detaildpart1.setTypeface(poppins2);
                detaildpart2.setTypeface(poppins2);
                detaildpart3.setTypeface(poppins2);
                detaildpart4.setTypeface(poppins2);
                detaildpart5.setTypeface(poppins2);
                sharekaratext.setTypeface(poppins2);

                fontDialog.dismiss();
            }
        });

        kalam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Typeface kalam = ResourcesCompat.getFont(DetailedNews.this, R.font.kalam_bold);
                headLine.setTypeface(kalam);

                Typeface kalam2 = ResourcesCompat.getFont(DetailedNews.this, R.font.kalam);
                detaildpart1.setTypeface(kalam2);
                detaildpart2.setTypeface(kalam2);
                detaildpart3.setTypeface(kalam2);
                detaildpart4.setTypeface(kalam2);
                detaildpart5.setTypeface(kalam2);
                sharekaratext.setTypeface(kalam2);

                fontDialog.dismiss();
            }
        });

        laila.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Typeface laila = ResourcesCompat.getFont(DetailedNews.this, R.font.laila_bold);
                headLine.setTypeface(laila);

                Typeface laila2 = ResourcesCompat.getFont(DetailedNews.this, R.font.laila);
                detaildpart1.setTypeface(laila2);
                detaildpart2.setTypeface(laila2);
                detaildpart3.setTypeface(laila2);
                detaildpart4.setTypeface(laila2);
                detaildpart5.setTypeface(laila2);
                sharekaratext.setTypeface(laila2);

                fontDialog.dismiss();
            }
        });

        hind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Typeface hind = ResourcesCompat.getFont(DetailedNews.this, R.font.hind_bold);
                headLine.setTypeface(hind);

                Typeface hind2 = ResourcesCompat.getFont(DetailedNews.this, R.font.hind);
                detaildpart1.setTypeface(hind2);
                detaildpart2.setTypeface(hind2);
                detaildpart3.setTypeface(hind2);
                detaildpart4.setTypeface(hind2);
                detaildpart5.setTypeface(hind2);
                sharekaratext.setTypeface(hind2);

                fontDialog.dismiss();
            }
        });

        sarpanch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Typeface sarpanch = ResourcesCompat.getFont(DetailedNews.this, R.font.sarpanch_bold);
                headLine.setTypeface(sarpanch);

                Typeface sarpanch2 = ResourcesCompat.getFont(DetailedNews.this, R.font.sarpanch);
                detaildpart1.setTypeface(sarpanch2);
                detaildpart2.setTypeface(sarpanch2);
                detaildpart3.setTypeface(sarpanch2);
                detaildpart4.setTypeface(sarpanch2);
                detaildpart5.setTypeface(sarpanch2);
                sharekaratext.setTypeface(sarpanch2);

                fontDialog.dismiss();
            }
        });

        karma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Typeface karma = ResourcesCompat.getFont(DetailedNews.this, R.font.karma_bold);
                headLine.setTypeface(karma);

                Typeface karma2 = ResourcesCompat.getFont(DetailedNews.this, R.font.karma);
                detaildpart1.setTypeface(karma2);
                detaildpart2.setTypeface(karma2);
                detaildpart3.setTypeface(karma2);
                detaildpart4.setTypeface(karma2);
                detaildpart5.setTypeface(karma2);
                sharekaratext.setTypeface(karma2);

                fontDialog.dismiss();
            }
        });

        teko.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Typeface teko = ResourcesCompat.getFont(DetailedNews.this, R.font.teko_bold);
                headLine.setTypeface(teko);

                Typeface teko2 = ResourcesCompat.getFont(DetailedNews.this, R.font.teko);
                detaildpart1.setTypeface(teko2);
                detaildpart2.setTypeface(teko2);
                detaildpart3.setTypeface(teko2);
                detaildpart4.setTypeface(teko2);
                detaildpart5.setTypeface(teko2);
                sharekaratext.setTypeface(teko2);

                fontDialog.dismiss();
            }
        });

        // The three share buttons differ only in the flag: "w" for the messaging app targeted by
        // package, "t" for the web share URL, and "all" for the system chooser. Each shows the
        // progress dialog that the link builder dismisses.
        whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.show();

                // Does nothing until an article is loaded, since newsHolder is read for the link,
                // id, title and image.
                ganerateShareLinkForWhatsApp(newsHolder, "w");


            }
        });
        telegram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.show();

                ganerateShareLinkForWhatsApp(newsHolder, "t");

            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.show();

                ganerateShareLinkForWhatsApp(newsHolder, "all");
            }
        });


        backBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.show();

                ganerateShareLinkForWhatsApp(newsHolder, "w");


            }
        });
        telegram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.show();

                ganerateShareLinkForWhatsApp(newsHolder, "t");

            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.show();

                ganerateShareLinkForWhatsApp(newsHolder, "all");
            }
        });

        // Opens newsHolder's video URL with ACTION_VIEW, so it depends on an article having been
        // loaded first.
        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.d(TAG, "onClick: " + newsHolder.getVideo());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(newsHolder.getVideo()));
                startActivity(intent);


            }
        });


        // The speaker icon and the audio caption both toggle speech, and only after an article is
        // loaded, because ttsText is set together with newsHolder.
        speckNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (newsHolder != null)
                    toggleTtsPlay();
            }
        });
        // Html.fromHtml renders the bold, underlined part of the caption, which acts as the
        // visible tap hint.
        audioText.setText(Html.fromHtml("हि बातमी ऐकण्याकरिता <b><u>येथे क्लिक</u></b> करा."));
        audioText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (newsHolder != null)
                    toggleTtsPlay();
            }
        });
        // The settings icon opens the system text-to-speech settings screen, where the voice used
        // by TtsEngine can be changed.
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // open the system text-to-speech settings
                Intent intent = new Intent();
                // The action string names the system TTS settings screen. FLAG_ACTIVITY_NEW_TASK
                // starts it in its own task.
                intent.setAction("com.android.settings.TTS_SETTINGS");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

    }


    /**
     * The bottom slot follows the same Firestore pattern as the paragraph slots. Document
     * "bottomAd" in "ArticleAds" is mapped to ArticleAdsHolder. A visible entry shows its image
     * and hides the Google banner; otherwise the banner is loaded, which falls back to a native ad
     * on failure.
     */
    private void getLocalAdForBottomAd() {

        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        firestore.collection("ArticleAds").document("bottomAd").get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
            @Override
            public void onSuccess(DocumentSnapshot documentSnapshot) {
                ArticleAdsHolder holder = documentSnapshot.toObject(ArticleAdsHolder.class);
                // isVisibility decides the slot. A true value replaces the Google banner with the
                // configured image, and false leaves the local view untouched and starts the
                // banner chain.
                if (holder.isVisibility()) {
                    localAdForBottomAd.setVisibility(View.VISIBLE);
                    bottomGoogleAd.setVisibility(View.GONE);
                    Glide.with(DetailedNews.this).load(holder.getImg()).into(localAdForBottomAd);
                } else {
                    loadBannerAdsBottomGoogleAd();
                }

            }
        });
    }

    /**
     * Document "para4" controls the fourth in-article slot. This runs only when the content has at
     * least four pieces.
     */
    private void getLocalAdforInsideArticlesPara4() {
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        firestore.collection("ArticleAds").document("para4").get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
            @Override
            public void onSuccess(DocumentSnapshot documentSnapshot) {
                ArticleAdsHolder holder = documentSnapshot.toObject(ArticleAdsHolder.class);
                if (holder.isVisibility()) {
                    localAdPara4.setVisibility(View.VISIBLE);
                    googelAd4.setVisibility(View.GONE);
                    Glide.with(DetailedNews.this).load(holder.getImg()).into(localAdPara4);
                } else {
                    loadBannerAds4();
                }

            }
        });
    }

    /**
     * Document "para3" controls the third slot, between the third and fourth text parts. It is
     * requested when a third piece exists.
     */
    private void getLocalAdforInsideArticlesPara3() {
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        firestore.collection("ArticleAds").document("para3").get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
            @Override
            public void onSuccess(DocumentSnapshot documentSnapshot) {
                ArticleAdsHolder holder = documentSnapshot.toObject(ArticleAdsHolder.class);
                if (holder.isVisibility()) {
                    localAdPara3.setVisibility(View.VISIBLE);
                    googelAd3.setVisibility(View.GONE);
                    Glide.with(DetailedNews.this).load(holder.getImg()).into(localAdPara3);
                } else {
                    loadBannerAds3();
                }

            }
        });
    }

    /**
     * Document "para2" controls the second slot and is requested once a second content piece
     * exists.
     */
    private void getLocalAdforInsideArticlesPara2() {
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        firestore.collection("ArticleAds").document("para2").get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
            @Override
            public void onSuccess(DocumentSnapshot documentSnapshot) {
                ArticleAdsHolder holder = documentSnapshot.toObject(ArticleAdsHolder.class);
                if (holder.isVisibility()) {
                    localAdPara2.setVisibility(View.VISIBLE);
                    googelAd2.setVisibility(View.GONE);
                    Glide.with(DetailedNews.this).load(holder.getImg()).into(localAdPara2);
                } else {
                    loadBannerAds2();
                }

            }
        });
    }

    /**
     * Document "para1" controls the first slot. Unlike slots two to four, it is requested from
     * onCreate before the article is known.
     */
    private void getLocalAdforInsideArticlesPara1() {
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        firestore.collection("ArticleAds").document("para1").get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
            @Override
            public void onSuccess(DocumentSnapshot documentSnapshot) {
                ArticleAdsHolder holder = documentSnapshot.toObject(ArticleAdsHolder.class);

                if (holder.isVisibility()) {
                    localAdPara1.setVisibility(View.VISIBLE);
                    googelAd1.setVisibility(View.GONE);
                    Glide.with(DetailedNews.this).load(holder.getImg()).into(localAdPara1);
                } else {
                    loadBannerAds1();
                }
            }
        });
    }

    /**
     * Requests a Google banner in the bottom view. Only the failure callback acts, starting the
     * second native ad as a replacement in its own container.
     */
    private void loadBannerAdsBottomGoogleAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        bottomGoogleAd.loadAd(adRequest);
        bottomGoogleAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // fall back to an Audience Network native ad
                loadNetivAd2();

            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }
        });
    }

    /**
     * Banner for the fourth slot. On failure the paragraph-four native ad is requested into
     * native_ad_container_para4.
     */
    private void loadBannerAds4() {
        AdRequest adRequest = new AdRequest.Builder().build();
        googelAd4.loadAd(adRequest);
        googelAd4.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // fall back to an Audience Network native ad
                loadNativeAdForPara4();

            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }
        });
    }

    /**
     * Banner for the third slot. On failure the paragraph-three native ad is requested.
     */
    private void loadBannerAds3() {
        AdRequest adRequest = new AdRequest.Builder().build();
        googelAd3.loadAd(adRequest);
        googelAd3.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // fall back to an Audience Network native ad
                loadNativeAdForPara3();

            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }
        });
    }

    /**
     * Banner for the first slot. On failure loadNativeAd fills native_ad_container.
     */
    private void loadBannerAds1() {
        AdRequest adRequest = new AdRequest.Builder().build();
        googelAd1.loadAd(adRequest);
        googelAd1.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // fall back to an Audience Network native ad
                loadNativeAd();

            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }
        });
    }

    /**
     * Streams an MP3 from a fixed URL on the music stream and shows a toast afterwards. An
     * IOException is only printed, and the toast is shown either way.
     */
    private void playAudio() {
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        String url = "https://www.soundhelix.com/examples/mp3/SoundHelix-Song-1.mp3";
        try {
            mediaPlayer.setDataSource(url);
            // prepare is the synchronous form, so it blocks whichever thread calls playAudio until
            // buffering completes.
            mediaPlayer.prepare(); // might take long! (for buffering, etc)
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Toast.makeText(this, "Audio started playing..", Toast.LENGTH_SHORT).show();
    }

    /**
     * Renders a loaded native ad into the paragraph-four container. It makes the container
     * visible, inflates the shared native layout into it, attaches the AdOptionsView, fills the
     * text fields from the ad and registers the views for clicks and impressions.
     */
    private void inflateAdPara4(NativeAd ad) {
        // Unregister last ad
        ad.unregisterView();

        // The container is looked up on every call. Repeated inflations add further child views
        // instead of replacing earlier ones, because nothing is removed first.
        nativeAdLayoutPara4 = findViewById(R.id.native_ad_container_para4);
        LayoutInflater inflater = LayoutInflater.from(this);

        nativeAdLayoutPara4.setVisibility(View.VISIBLE);
        // Add the Ad view into the ad container.
        ladViewPara4 = (LinearLayout) inflater.inflate(R.layout.custom_native_ad_layout, nativeAdLayoutPara4, false);
        // The inflate call uses false for attach so the container's layout params are applied, and
        // the view is added explicitly here.
        nativeAdLayoutPara4.addView(ladViewPara4);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        // AdOptionsView shows the ad-choices control for this ad. The choices container is cleared
        // first so only one control is shown.
        AdOptionsView adOptionsView = new AdOptionsView(this, ad, nativeAdLayoutPara4);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = ladViewPara4.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = ladViewPara4.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = ladViewPara4.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = ladViewPara4.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = ladViewPara4.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = ladViewPara4.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = ladViewPara4.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdBody.setText(ad.getAdBodyText());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button react to clicks. The media and icon views
        // are passed separately to registerViewForInteraction below.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Registration binds the ad to these views for click handling and impression logging. The
        // unregisterView call at the top releases any earlier binding of the same ad.
        ad.registerViewForInteraction(ladViewPara4, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Creates a new NativeAd with the net2 placement string and requests it. The listener inflates
     * it only if it is still the ad held in nativeAdPara4.
     */
    private void loadNativeAdForPara4() {
        // Replacing the field here is what makes the identity check in onAdLoaded drop an earlier,
        // slower ad.
        nativeAdPara4 = new NativeAd(this, getResources().getString(R.string.net2));

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Race condition, load() called again before last ad was displayed
                if (nativeAdPara4 == null || nativeAdPara4 != ad) {
                    // A stale or cleared ad is ignored, so only the newest request for this slot
                    // is rendered.
                    return;
                }
                // Inflate Native Ad into Container
                inflateAdPara4(nativeAdPara4);
            }
            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(TAG, "Native ad clicked!");
            }
            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(TAG, "Native ad impression logged!");
            }
        };

        // Request an ad
        nativeAdPara4.loadAd(nativeAdPara4.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Same load-then-inflate flow as paragraph four, using the net1 placement string and handing
     * the ad to inflateAdPara3.
     */
    private void loadNativeAdForPara3() {
        nativeAdPara3 = new NativeAd(this, getResources().getString(R.string.net1));

        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Race condition, load() called again before last ad was displayed
                if (nativeAdPara3 == null || nativeAdPara3 != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                inflateAdPara3(nativeAdPara3);
            }
            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(TAG, "Native ad clicked!");
            }
            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(TAG, "Native ad impression logged!");
            }
        };

        // Request an ad
        nativeAdPara3.loadAd(nativeAdPara3.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }
    /**
     * Renders into native_ad_container_para3 with its own layout and its own choices container, so
     * it does not disturb the other slots' ad-choices views.
     */
    private void inflateAdPara3(NativeAd ad) {
        // Unregister last ad
        ad.unregisterView();

        nativeAdLayoutPara3 = findViewById(R.id.native_ad_container_para3);
        LayoutInflater inflater = LayoutInflater.from(this);

        nativeAdLayoutPara3.setVisibility(View.VISIBLE);
        // Add the Ad view into the ad container.
        ladViewPara3 = (LinearLayout) inflater.inflate(R.layout.para_3_nativ_ads_layout, nativeAdLayoutPara3, false);
        nativeAdLayoutPara3.addView(ladViewPara3);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container_para3);
        AdOptionsView adOptionsView = new AdOptionsView(this, ad, nativeAdLayoutPara3);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = ladViewPara3.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = ladViewPara3.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = ladViewPara3.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = ladViewPara3.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = ladViewPara3.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = ladViewPara3.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = ladViewPara3.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdBody.setText(ad.getAdBodyText());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        ad.registerViewForInteraction(ladViewPara3, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Paragraph-two native ad. Its placement id comes from the "add" key in the "info"
     * preferences, with net2 as the default when the key is absent.
     */
    private void loadNetivAdsForPara2() {
        nativeAdPara2 = new NativeAd(this, sharedPreferences.getString("add", getString(R.string.net2)));

        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Race condition, load() called again before last ad was displayed
                if (nativeAdPara2 == null || nativeAdPara2 != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                inflateAdPara2(nativeAdPara2);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(TAG, "Native ad impression logged!");
            }
        };

        // Request an ad
        nativeAdPara2.loadAd(nativeAdPara2.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Renders into native_ad_container_para2 with the para_2 layout and the choices container
     * ending in "para_2". Otherwise it works like the other inflate methods.
     */
    private void inflateAdPara2(NativeAd ad) {
        // Unregister last ad
        ad.unregisterView();

        nativeAdLayoutPara2 = findViewById(R.id.native_ad_container_para2);
        LayoutInflater inflater = LayoutInflater.from(this);

        nativeAdLayoutPara2.setVisibility(View.VISIBLE);
        // Add the Ad view into the ad container.
        ladViewPara2 = (LinearLayout) inflater.inflate(R.layout.para_2_nativ_ads_layout, nativeAdLayoutPara2, false);
        nativeAdLayoutPara2.addView(ladViewPara2);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container_para_2);
        AdOptionsView adOptionsView = new AdOptionsView(this, ad, nativeAdLayoutPara2);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = ladViewPara2.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = ladViewPara2.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = ladViewPara2.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = ladViewPara2.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = ladViewPara2.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = ladViewPara2.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = ladViewPara2.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(ad.getAdvertiserName());

        nativeAdBody.setText(ad.getAdBodyText());


        nativeAdSocialContext.setText(ad.getAdSocialContext());
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        ad.registerViewForInteraction(ladViewPara2, nativeAdMedia, nativeAdIcon, clickableViews);
    }


    /**
     * The parameter is appended as the last path segment of the posts endpoint. The response must
     * contain date, id, title, guid, content and excerpt objects and jetpack_featured_media_url.
     * If any field is missing, the catch closes the progress dialog and toasts the error before
     * any view is updated.
     */
    private void getSinglePost(String postId) {
        // The id is appended unchanged. "123" requests ".../posts/123", and an empty string
        // requests the collection URL, whose array body does not fit the object request and ends
        // in the error listener.
        String url = "https://news-portal.example/wp-json/wp/v2/posts/" + postId;
        // Volley.newRequestQueue builds and starts a new queue on every call. The callbacks are
        // delivered on the main thread, so they may touch views directly.
        Volley.newRequestQueue(this).add(new JsonObjectRequest(Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {


                    String para5 = "";
                    // All fields are parsed into a local holder first. A missing key throws before
                    // newsHolder is replaced, so the previous article, or null, stays in place.
                    NewsHolder holder = new NewsHolder();
                    holder.setDate(response.getString("date"));
                    holder.setId(response.getLong("id"));
                    holder.setTitle(response.getJSONObject("title").getString("rendered"));
                    holder.setLink(response.getJSONObject("guid").getString("rendered"));
                    holder.setContent(response.getJSONObject("content").getString("rendered"));
                    holder.setExcerpt(response.getJSONObject("excerpt").getString("rendered"));
                    holder.setShortNews(response.getJSONObject("excerpt").getString("rendered"));
                    holder.setFeature_image(response.getString("jetpack_featured_media_url"));


                    // From here on, sharing, speech and the video link act on this post.
                    newsHolder = holder;

                    // Built the same way as in the "insideApp" path, so toggling speech reads the
                    // title followed by the stripped content.
                    ttsText = Html.fromHtml(newsHolder.getTitle()) + "." + Html.fromHtml(newsHolder.getContent());
                    headLine.setText(Html.fromHtml("<b>" + newsHolder.getTitle() + "</b>"));
                    newsby.setVisibility(View.VISIBLE);
                    Glide.with(DetailedNews.this).load(newsHolder.getFeature_image()).into(postImg);

                    String content = newsHolder.getContent();
                    // Uses the same regex split and paragraph mapping as the in-app path in
                    // onCreate. A newline that follows any other character counts as a break.
                    String[] split = content.split("(?<=.)\n");

                    // Pieces 0 to 3 fill parts one to four and start the matching ad lookups for
                    // slots two to four. Every later piece is appended with a space to part five.
                    for (int i = 0; i < split.length; i++) {
                        if (i == 0) {
                            String para1 = split[i];
                            detaildpart1.setText(Html.fromHtml(para1));
                        } else if (i == 1) {
                            String para2 = split[i];
                            detaildpart2.setText(Html.fromHtml(para2));
                            getLocalAdforInsideArticlesPara2();
                        } else if (i == 2) {
                            Log.d(TAG, "onSuccess: para 3 loaded");
                            getLocalAdforInsideArticlesPara3();
                            String para3 = split[i];
                            detaildpart3.setText(Html.fromHtml(para3));
                        } else if (i == 3) {
                            getLocalAdforInsideArticlesPara4();
                            String para4 = split[i];
                            detaildpart4.setText(Html.fromHtml(para4));
                        } else {
                            para5 = para5 + " " + split[i];
                            detaildpart5.setText(Html.fromHtml(para5));
                        }
                    }

                    // The dialog is dismissed only after all text is set, so the spinner covers
                    // the rendering.
                    dialog.dismiss();


                    Log.d("SSSSSSSSAAAAA" + "@@@@@", "onResponse: " + holder.getTitle());

                } catch (Exception e) {
                    // Any exception from parsing or view updates ends here. The toast shows the
                    // exception's string form, such as a JSONException naming the missing key.
                    dialog.dismiss();
                    Toast.makeText(DetailedNews.this, String.valueOf(e), Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // An HTTP error such as 404 carries no message, so the error itself is shown.
                dialog.dismiss();
                Toast.makeText(DetailedNews.this, String.valueOf(error), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Builds a long dynamic link with the post id and link and logs it. A separate short link
     * built from the article link is what gets shared. The text is the bold headline plus that
     * link, sent according to flag.
     */
    public void ganerateShareLinkForWhatsApp(NewsHolder newsHolder, String flag) {
        // Nothing to share until an article has loaded.
        if (newsHolder == null) {
            dialog.dismiss();
            return;
        }

        // The long link path combines the id and the article link. The social tags carry the title
        // and feature image. Callers pass the field, so this.newsHolder and the parameter are the
        // same object.
        DynamicLink dynamicLink = FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse("https://news-links.example/" + newsHolder.getId() + "/" + "?link=" + this.newsHolder.getLink()))
                .setDomainUriPrefix("https://news-links.example").setIosParameters(new DynamicLink.IosParameters.Builder("com.example.ios").setFallbackUrl(Uri.parse(newsHolder.getLink())).build()).setNavigationInfoParameters(new DynamicLink.NavigationInfoParameters.Builder().setForcedRedirectEnabled(true).build()).setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder().setTitle(newsHolder.getTitle()).setImageUrl(Uri.parse(newsHolder.getFeature_image())).setDescription(newsHolder.getTitle()).build()).buildDynamicLink();

        // Used only for logging; the short link below is built from a different long link.
        Uri longDynamicLink = dynamicLink.getUri();
        Log.d(TAG, "ganerateShareLinkForWhatsApp: " + longDynamicLink);

        // The short link request is asynchronous. The dialog shown by the click handler is closed
        // in either the completion or the failure branch.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse("https://news-links.example/" + "?link=" + this.newsHolder.getLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // An unsuccessful task does nothing here. The failure listener below also
                        // runs in that case and dismisses the dialog.
                        if (task.isSuccessful()) {
                            Uri shortLink = task.getResult().getShortLink();
                            Uri previewLink = task.getResult().getPreviewLink();

                            Log.d("JJJJJJJJJJJ", "GanerateDynamicLink: short link " + shortLink);
                            Log.d("JJJJJJJJJJJ", "GanerateDynamicLink: preview link " + previewLink);

                            // Dismissed before any activity is started, so the spinner is not left
                            // over the share target.
                            dialog.dismiss();
                            String link = String.valueOf(shortLink);

                            Log.d(TAG, "onCompleteeeeeeeeee: " + link);


                            // The headline text is read from the view, already stripped of HTML.
                            // For example, headline "X" and link L give "*X*", a blank line, the
                            // bold caption line, a line with " L", and two trailing newlines.
                            String message = "*" + headLine.getText().toString() + "*" + "\n\n" + "*वाचा संपूर्ण बातमी* :" + "\n " + link + "\n\n";
                            // Flags other than "all", "w" and "t" match no branch, and nothing is
                            // sent.
                            if (flag.equals("all")) {

                                // The chooser lists every app handling text/plain sends. The
                                // subject extra is a fixed string.
                                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                                sendIntent.setType("text/plain");
                                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "SS");
                                sendIntent.putExtra(Intent.EXTRA_TEXT, message);
                                startActivity(Intent.createChooser(sendIntent, "Share"));
                            } else if (flag.equals("w")) {

                                // setPackage restricts the send to the messaging app with the
                                // package name "com.whatsapp", so no chooser appears.
                                Intent sendIntent = new Intent();
                                sendIntent.setAction(Intent.ACTION_SEND);
                                sendIntent.putExtra(Intent.EXTRA_TEXT, message);
                                sendIntent.setType("text/plain");
                                sendIntent.setPackage("com.whatsapp");
                                startActivity(sendIntent);
                            } else if (flag.equals("t")) {

                                // The whole message, including the headline and the link, is
                                // placed encoded after "url=".
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://telegram.me/share/url?url=" + Uri.encode(message)));
                                // Opens the encoded share URL with ACTION_VIEW, which a browser or
                                // an app registered for that URL can handle.
                                startActivity(intent);
                            }

                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Short-link failures only close the dialog and log the message; the user
                        // sees nothing else.
                        dialog.dismiss();
                        Log.d("JJJJJJJJJJJ", "error " + e.getLocalizedMessage());


                    }
                });


    }

    /**
     * Flips speech. Releasing stops it, and starting passes the current ttsText. The icon is then
     * updated to match the new state.
     */
    private void toggleTtsPlay() {
        if (isTtsPlaying) {
            ttsEngine.releaseEngine();
            isTtsPlaying = false;
        } else {
            ttsEngine.startEngine(ttsText);
            isTtsPlaying = true;
        }

        toggleTtsView();
    }

    /**
     * The muted-speaker icon means speech is running and a tap will stop it. The plain speaker
     * icon means idle.
     */
    private void toggleTtsView() {
        if (isTtsPlaying) {
            speckNews.setImageDrawable(getResources().getDrawable(R.drawable.ic_mute_speaker));
        } else {
            speckNews.setImageDrawable(getResources().getDrawable(R.drawable.ic_speaker));
        }
    }

    /**
     * Speech stops whenever the activity is no longer visible. onResume then clears isTtsPlaying
     * so the icon and flag agree with the released engine.
     */
    @Override
    protected void onStop() {
        super.onStop();
        ttsEngine.releaseEngine();
    }

    /**
     * Releases speech and the media player. Nulling newsHolder makes any late click handler see no
     * article.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ttsEngine.releaseEngine();
        mediaPlayer.release();
        newsHolder = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Speech was stopped in onStop, so the flag is cleared and the next tap starts speech
        // instead of releasing. The icon goes back to the idle ic_speaker.
        if (isTtsPlaying) {
            isTtsPlaying = false;
            speckNews.setImageDrawable(getResources().getDrawable(R.drawable.ic_speaker));
        }
    }

    /**
     * Requests a JSON array of posts and appends each parsed item to newsList, refreshing the
     * adapter after every item. An item missing a field is skipped with a printed stack trace, and
     * the rest continue.
     */
    public void extractPost(String url) {
        Volley.newRequestQueue(this).add(new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {

                Log.d("TAssssssG", "onResponse: " + response.length());

                // An empty page means nothing more to load, so only the progress indicator is
                // hidden. The latch is already open, so a later bottom hit still finds offset
                // equal to the list size and requests again.
                if (response.length() == 0) {
                    progress_layout.setVisibility(View.GONE);

                }
                // Unlike getSinglePost, list items get no id, so the adapter receives holders with
                // only date, text fields, link and image.
                for (int i = 0; i < response.length(); i++) {

                    // The try is inside the loop, so one malformed post does not stop the rest of
                    // the page.
                    try {
                        NewsHolder holder = new NewsHolder();
                        JSONObject object = response.getJSONObject(i);
                        holder.setDate(object.getString("date"));
                        holder.setTitle(object.getJSONObject("title").getString("rendered"));
                        holder.setLink(object.getJSONObject("guid").getString("rendered"));
                        holder.setContent(object.getJSONObject("content").getString("rendered"));
                        holder.setExcerpt(object.getJSONObject("excerpt").getString("rendered"));
                        holder.setShortNews(object.getJSONObject("excerpt").getString("rendered"));
                        holder.setFeature_image(object.getString("jetpack_featured_media_url"));
                        // The add, the hide and the full adapter refresh run once per item. A page
                        // of 10 posts triggers 10 notifyDataSetChanged calls.
                        newsList.add(holder);
                        progress_layout.setVisibility(View.GONE);
                        adepter.notifyDataSetChanged();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("elmevia", "onErrorResponse: " + error.getLocalizedMessage());

            }
        }));
    }


    /**
     * Schedules the next page one second later, using the current item count as the offset. With
     * 20 items the URL ends in "?offset=20".
     */
    private void fetchData(int item) {
        Log.d("elmevia", "fetchData: call" + item);

        String breckingNws = getString(R.string.brecking_cat);

        // load the next page of posts after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The offset is appended with "?", so the category resource must be a URL without
                // its own query string for this to form a valid URL.
                extractPost(breckingNws + "?offset=" + item);
            }
        }, 1000);
    }

    /**
     * Fallback native ad for the first slot using the net1 placement string. Like the others, it
     * is inflated only if it is still the current nativeAd when it finishes loading.
     */
    private void loadNativeAd() {

        // Each call replaces the field, so only the latest request can pass the identity check in
        // onAdLoaded.
        nativeAd = new NativeAd(this, getResources().getString(R.string.net1));

        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Race condition, load() called again before last ad was displayed
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                inflateAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(TAG, "Native ad impression logged!");
            }
        };

        // Request an ad
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());

    }

    /**
     * Renders the first-slot native ad into native_ad_container with the shared custom layout,
     * then binds the text and registers the title and call-to-action as clickable.
     */
    private void inflateAd(NativeAd nativeAd) {

        // The parameter shadows the field of the same name; both refer to the ad just loaded
        // because the listener passes the field after the identity check.
        nativeAd.unregisterView();
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);

        // Add the Ad view into the ad container.

        ladView = (LinearLayout) inflater.inflate(R.layout.custom_native_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(ladView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.

        MediaView nativeAdIcon = ladView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = ladView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = ladView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = ladView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = ladView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = ladView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = ladView.findViewById(R.id.native_ad_call_to_action);


        // Set the Text.

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());


        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeAd.registerViewForInteraction(ladView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Fallback native ad for the bottom slot, using the net2 placement string and rendered by
     * inflateAd2.
     */
    private void loadNetivAd2() {

        nativeAd2 = new NativeAd(this, getResources().getString(R.string.net2));

        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Race condition, load() called again before last ad was displayed
                if (nativeAd2 == null || nativeAd2 != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                inflateAd2(nativeAd2);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(TAG, "Native ad impression logged!");
            }
        };

        // Request an ad
        nativeAd2.loadAd(nativeAd2.buildLoadAdConfig().withAdListener(nativeAdListener).build());

    }

    /**
     * Renders the bottom native ad into native_ad_container2 with the shared layout. The text
     * binding and click registration are the same as in inflateAd.
     */
    private void inflateAd2(NativeAd nativeAd2) {


        nativeAd2.unregisterView();
        nativeAdLayout2 = findViewById(R.id.native_ad_container2);
        LayoutInflater inflater = LayoutInflater.from(this);

        // Add the Ad view into the ad container.
        ladView2 = (LinearLayout) inflater.inflate(R.layout.custom_native_ad_layout, nativeAdLayout2, false);
        nativeAdLayout2.addView(ladView2);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd2, nativeAdLayout2);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = ladView2.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = ladView2.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = ladView2.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = ladView2.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = ladView2.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = ladView2.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = ladView2.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd2.getAdvertiserName());
        nativeAdBody.setText(nativeAd2.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd2.getAdSocialContext());
        nativeAdCallToAction.setVisibility(nativeAd2.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd2.getAdCallToAction());
        sponsoredLabel.setText(nativeAd2.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeAd2.registerViewForInteraction(ladView2, nativeAdMedia, nativeAdIcon, clickableViews);
    }


    /**
     * Reads "BottomSheetDialogAd" from the "LocalAds" collection. When its "visible" field is
     * true, it opens a bottom sheet with the stored image and link. Exceptions from building the
     * sheet are swallowed.
     */
    private void getLacalAdForBottomSheeat() {
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        firestore.collection("LocalAds").document("BottomSheetDialogAd").get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
            @Override
            public void onSuccess(DocumentSnapshot documentSnapshot) {
                // getBoolean returns a Boolean that is unboxed here, so the document must hold the
                // field for this line to succeed.
                boolean visible = documentSnapshot.getBoolean("visible");
                if (visible) {
                    try {
                        loadBottomSheatAd(documentSnapshot.getString("link"), documentSnapshot.getString("img"));
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    /**
     * Shows a bottom sheet holding one image loaded by Glide. Tapping the image opens the link
     * with ACTION_VIEW unless the link is empty.
     */
    private void loadBottomSheatAd(String link, String img) {

        Log.d(TAG, "loadBottomSheatAd: " + link);

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(DetailedNews.this);
        bottomSheetDialog.setContentView(R.layout.bottom_seat_ad);
        bottomSheetDialog.setCancelable(true);
        // A back press can dismiss the sheet, but touches outside it do not.
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        ImageView imageView = bottomSheetDialog.findViewById(R.id.loaclBannerFromBottomSheat);

        Glide.with(DetailedNews.this).load(img).into(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty link turns the image into a plain, non-clickable picture, while the
                // sheet still shows.
                if (!link.equals("")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(link));

                    startActivity(intent);
                }
            }
        });

        bottomSheetDialog.show();
    }

    /**
     * Required by NativeAdsManager.Listener; the body is empty, so batch ad loads trigger nothing
     * here.
     */
    @Override
    public void onAdsLoaded() {

    }

    @Override
    public void onAdError(AdError adError) {

    }


    /**
     * Loads an interstitial and shows it straight from the load callback. Dismissing it resets the
     * open counter in the "ads" preferences, so the next three opens skip the ad again.
     */
    private void loadGoogleAd() {
        SharedPreferences.Editor edit = getSharedPreferences("ads", Context.MODE_PRIVATE).edit();


        // The editor is created before loading and captured by the dismissal callback, which uses
        // it later to write the reset.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                // The load callback normally passes a non-null ad, so the ad is shown immediately
                // rather than kept for a later moment.
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(DetailedNews.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }


                // The dismissal callback resets the count, and the shown callback clears the
                // reference so this instance is not shown twice.
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // restart the open counter

                        edit.putInt("count", 0);
                        // Resetting to 0 means the following opens store 1, 2, 3 and 4 before
                        // another interstitial is requested on the fifth.
                        edit.apply();

                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mInterstitialAd = null;
                        // The reference was cleared just above, so nothing else in the class can
                        // show this instance again.
                        Log.d("TAG", "The ad was shown.");
                    }
                });


                Log.i("elmevia", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                Log.i("elmevia", loadAdError.getMessage());
                // A failed load leaves the counter unchanged, so the next open requests an
                // interstitial again.
                mInterstitialAd = null;
            }
        });


    }


    /**
     * Banner for the second slot. On failure the paragraph-two native ad is requested, with its
     * placement id taken from the preferences.
     */
    private void loadBannerAds2() {

        AdRequest adRequest = new AdRequest.Builder().build();
        googelAd2.loadAd(adRequest);
        googelAd2.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // fall back to an Audience Network native ad
                loadNetivAdsForPara2();
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }
        });
    }


    /**
     * Runs the IP lookup on a new thread, because getMobileIPAddress uses blocking
     * HttpURLConnection calls that cannot run on the main thread. Any exception is printed and the
     * chain stops.
     */
    private void loadAdsForAdg(String flag) {
        resultOfIP = "";
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    getMobileIPAddress(flag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();


    }



    /**
     * Fetches the caller's public IPv4 address as plain text from an external endpoint, stores it
     * in resultOfIP and passes it to getAds with the same flag. It runs on the worker thread
     * started by loadAdsForAdg.
     */
    public String getMobileIPAddress(String flag) throws IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
        resultOfIP = "";
        String url = "https://ipv4bot.whatismyipaddress.com";

        // A GET with input enabled. A non-2xx status makes getInputStream throw, and the exception
        // reaches the catch in loadAdsForAdg.
        HttpURLConnection urlConnection = (HttpURLConnection) (new URL(url).openConnection());
        urlConnection.setRequestMethod("GET");
        urlConnection.setDoInput(true);
        urlConnection.connect();

        InputStream in = urlConnection.getInputStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        String temp;
        while ((temp = reader.readLine()) != null) {
            resultOfIP = resultOfIP + temp;
            urlConnection.disconnect();
        }
        Log.d("elmevia", "getMobileIPAddress: "+resultOfIP);
         // getAds is called from this worker thread. Volley still delivers its response on the
         // main thread, where the adapter and bottom sheet are touched.
         getAds(resultOfIP, flag);
        return resultOfIP;

    }

    /**
     * Requests native ads for this IP from an external ad server, parses every entry into
     * AdsHolderA, keeps the highest-priced one, and hands the whole list to the news adapter. For
     * the "fromBottomSheat" flag it also shows the top ad in a bottom sheet.
     */
    private void getAds(String resultOfIP, String flag) {


        // A one-element array lets the background runnable write the advertising id while the
        // variable stays effectively final, as Java requires for captured locals.
        String[] advertisingId = new String[1];

        // The advertising id lookup blocks, so it runs on the AsyncTask executor, separately from
        // the request built below.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(DetailedNews.this);
                    advertisingId[0] = adInfo != null ? adInfo.getId() : null;
                    Log.d("elmevia", "getAdsdddddd: "+advertisingId[0]);

                } catch (IOException | GooglePlayServicesNotAvailableException
                        | GooglePlayServicesRepairableException e) {
                // Unrecoverable error connecting to Google Play services (e.g.,
            // the old version of the service doesn't support getting AdvertisingId).
                    }
            }
        });


        Log.d("elmevia", "ownerssssssssForA: " + resultOfIP);
        // The query carries the advertising id and the IP as read at this moment. A null id is
        // concatenated as the text "null", and an empty IP gives "&ip=" with no value.
        String url = "https://adgebra.co.in/AdServing/PushNativeAds?pid=YOUR_PUBLISHER_ID&mkeys=&dcid=9&nads=8&deviceId=1&uid=" + advertisingId[0] + "&ip=" + resultOfIP + "&url=news-portal.example&pnToken=YOUR_CHANNEL_TOKEN&inApp=1&slotId=0&templateId=128&articleTitle= &articleDescp= &refUrl= &chToken=YOUR_CHANNEL_TOKEN";


        // The response must be a JSON array. Each element is expected to carry the ten string
        // fields read below, including a price string.
        Volley.newRequestQueue(this).add(new JsonArrayRequest(Request.Method.GET, url,
                null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {

                Log.d("DAAAAA", "onResponseQQQQQQ: " + response.length());

                // keep the highest priced ad
                AdsHolderA adsHolderA = null;

                // Entries that throw JSONException or UnsupportedEncodingException are skipped,
                // and the rest still compete for the top price.
                for (int j = 0; j < response.length(); j++) {

                    try {
                        JSONObject object = response.getJSONObject(j);
                        AdsHolderA holder = new AdsHolderA();
                        holder.setImageUrl(object.getString("imageUrl"));
                        holder.setNotificationMessage(object.getString("notificationMessage"));
                        holder.setTrackerUrl(object.getString("trackerUrl"));
                        holder.setNotificationTitle(object.getString("notificationTitle"));
                        holder.setIcon(object.getString("icon"));
                        holder.setNotificationImage(object.getString("notificationImage"));
                        holder.setBrandingLine(object.getString("brandingLine"));
                        holder.setBrandingImageUrl(object.getString("brandingImageUrl"));
                        holder.setImg990x505(object.getString("img990x505"));
                        // The price arrives as a string and is parsed as a float. For example
                        // "2.5" gives 2.5f.
                        holder.setPrice(Float.parseFloat(object.getString("price")));


                        // The message is URL-decoded as UTF-8 after parsing. For example
                        // "Hello%2C+world" becomes "Hello, world", because URLDecoder also turns
                        // "+" into a space.
                        holder.setNotificationMessage(URLDecoder.decode(holder.getNotificationMessage(), "UTF-8"));

                        Log.d("DAAAAA", "onResponse: regular  " + holder.getPrice());
                        // The first entry seeds the maximum. A later entry replaces it only when
                        // strictly higher, so with prices 1.5, 2.0 and 2.0 the first 2.0 entry is
                        // kept.
                        if (adsHolderA == null) {
                            adsHolderA = holder;
                        } else if (holder.getPrice() > adsHolderA.getPrice()) {
                            adsHolderA = holder;
                        }

                        // Every parsed entry is added, not just the winner. Repeated calls keep
                        // appending to the same list.
                        aList.add(holder);

                    } catch (JSONException | UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                // The bottom sheet appears only for this flag and only when at least one entry
                // parsed. Other flags just refresh the adapter.
                if (flag.equals("fromBottomSheat") && adsHolderA != null) {

                    Log.d("DAAAAA", "onResponse: max " + adsHolderA.getPrice());
                    if (DetailedNews.this != null) {
                        try {

                            showAdgAdsForA(adsHolderA);
                        } catch (Exception e) {
                            Log.d("elmevia", "onResponse:eeeeee " + e.getLocalizedMessage());
                        }

                    }
                }


                // The adapter receives the accumulated list, and a full refresh lets it show the
                // ads among the news rows.
                adepter.setAdsList(aList);
                adepter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("DAAAAA", "onErrorResponse: " + error.getLocalizedMessage());
            }
        }));

    }

    /**
     * Shows one ad from the external server in a bottom sheet with icon, large image, title and
     * message. Tapping any of the six views opens the ad's tracker URL in WebWiew.
     */
    private void showAdgAdsForA(AdsHolderA holderA) {

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(DetailedNews.this);
        bottomSheetDialog.setContentView(R.layout.pop_up);
        bottomSheetDialog.setCancelable(true);
        // A back press closes the sheet, but touches outside it do not.
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        LinearLayout linearLayout = bottomSheetDialog.findViewById(R.id.ad_unit);
        ImageView icon = bottomSheetDialog.findViewById(R.id.iconss);
        ImageView img = bottomSheetDialog.findViewById(R.id.featuredImage);
        TextView disceation = bottomSheetDialog.findViewById(R.id.massage);
        TextView titel = bottomSheetDialog.findViewById(R.id.lable);
        Button call = bottomSheetDialog.findViewById(R.id.native_ad_call);

        Log.d("elmevia", "showAdgAds: " + holderA.getIcon());

        // The application context is used for Glide, so the loads are tied to the application
        // rather than to this activity's lifecycle.
        Glide.with(getApplicationContext()).load(holderA.getIcon()).into(icon);
        Glide.with(getApplicationContext()).load(holderA.getImg990x505()).into(img);


        // Plus signs become spaces before rendering. The message was already URL-decoded in
        // getAds, but the title was not, so "Big+Sale" is shown as "Big Sale".
        String title = holderA.getNotificationTitle().replace("+", " ");
        String message = holderA.getNotificationMessage().replace("+", " ");


        disceation.setText(Html.fromHtml(message));
        titel.setText(Html.fromHtml(title));


        // All six click handlers start WebWiew with the same "uri" extra, so any part of the sheet
        // leads to the tracker URL.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DetailedNews.this, WebWiew.class);
                intent.putExtra("uri", holderA.getTrackerUrl());
                startActivity(intent);
            }
        });

        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DetailedNews.this, WebWiew.class);
                intent.putExtra("uri", holderA.getTrackerUrl());
                startActivity(intent);
            }
        });
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DetailedNews.this, WebWiew.class);
                intent.putExtra("uri", holderA.getTrackerUrl());
                startActivity(intent);
            }
        });
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DetailedNews.this, WebWiew.class);
                intent.putExtra("uri", holderA.getTrackerUrl());
                startActivity(intent);
            }
        });
        disceation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DetailedNews.this, WebWiew.class);
                intent.putExtra("uri", holderA.getTrackerUrl());
                startActivity(intent);
            }
        });
        titel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DetailedNews.this, WebWiew.class);
                intent.putExtra("uri", holderA.getTrackerUrl());
                startActivity(intent);
            }
        });

        bottomSheetDialog.show();


    }
}
