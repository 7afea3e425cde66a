/*
 * Runs the app's main news screen: a drawer, a tabbed pager of news fragments, a banner ad and
 * several dialogs that remote data can show. onCreate builds every dialog first, then starts the
 * remote listeners that may show those dialogs at once, and only then wires the tabs and drawer.
 * The intent action chooses what the first tab loads; on the "fromFirstLogin" path it also
 * supplies the mobile number that the registration check and the taluka save both use. The taluka
 * string is shared state: the chip listener writes it and the apply button reads it. onDestroy
 * removes the Firestore and Realtime Database listeners that onCreate registers.
 */
package com.elmevia.mahanewslive;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.elmevia.mahanewslive.Activitys.SettingActivity;
import com.elmevia.mahanewslive.Activitys.ShowingVilagesData;
import com.elmevia.mahanewslive.Adepter.TabsAdepter;
import com.elmevia.mahanewslive.Fragments.CategoryFrag;
import com.elmevia.mahanewslive.Fragments.Corona;
import com.elmevia.mahanewslive.Fragments.Gunhe;
import com.elmevia.mahanewslive.Fragments.JalgaonJilha;
import com.elmevia.mahanewslive.Fragments.JalgaonShahar;
import com.elmevia.mahanewslive.Fragments.NewsFragment;
import com.elmevia.mahanewslive.Fragments.Prashasan;
import com.elmevia.mahanewslive.Fragments.Rajkaran;
import com.elmevia.mahanewslive.Fragments.Samajik;
import com.elmevia.mahanewslive.Fragments.Shaikshanik;
import com.elmevia.mahanewslive.Fragments.SoneChandi;
import com.elmevia.mahanewslive.Holders.Holder;
import com.elmevia.mahanewslive.Holders.UserHolder;
import com.elmevia.mahanewslive.Utils.ProfileToNews;
import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QuerySnapshot;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements ProfileToNews so that communicate can restart this screen with a category as its
 * intent action.
 */
public class MainActivity extends AppCompatActivity implements ProfileToNews {
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private ActionBarDrawerToggle toggle;
    String action;
    TabsAdepter adepter;
    /**
     * Tab pages built once in onCreate; the ones handed to adepter become the pager's tabs in the
     * order they are added.
     */
    Fragment corona, gunhe,categoryFragment, jalgaonShahar, jalgaonJilha, newsFragment, prashasanFrag, rajKaranFrag, shaikshanik, soneChandi,samajik;
    public ViewPager viewPager;
    TabLayout tabLayout;
    PermissionListener permissionlistener;
    /**
     * Log tag shared by getData, inflateAd and checkIsUserRegister.
     */
    private static final String TAG="SSSSSSSSSSAAAAA";
    ImageView loaclBannerFromMainActivity;
    AdView googelAd1;
    /**
     * backPressBottomSheat is the exit confirmation shown from onBackPressed;
     * completeProfileDialog is the taluka chooser, shown only when checkIsUserRegister finds no
     * matching user.
     */
    BottomSheetDialog backPressBottomSheat,completeProfileDialog;
    /**
     * Replaced on every loadNativeAd call; onAdLoaded compares the loaded ad with this field so
     * that only the newest request fills the sheet.
     */
    private NativeAd backPressNativeAd;
    private NativeAdLayout backNativeAdLayout;
    Button yes, no;
    private LinearLayout backPressLadView;
    /**
     * Reassigned on each Imp change in getData.
     */
    SharedPreferences.Editor editor;
    /**
     * Installed build's version code from BuildConfig, compared against the remote "code" value in
     * getCurrentVersion.
     */
    int CurrentAppVersionCode;
    Button updateAppButton;
    Dialog updateAppDialog;
    Dialog underMaintainceDialog;
    Dialog dialog;
    /**
     * Set only when the intent action is "fromFirstLogin"; on other paths it stays null.
     */
    String userNumber;
    UserHolder userHolder;
    // The remote listeners of this screen, removed in onDestroy.
    ListenerRegistration versionListener, userListener;
    ValueEventListener impListener;

    // select taluka //
    Button apply;
    ChipGroup chipGroup;
    /**
     * Empty string means no chip is selected; the apply button does nothing until a chip sets a
     * name.
     */
    String taluka="";
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        googelAd1 = findViewById(R.id.adview1);
        loaclBannerFromMainActivity = findViewById(R.id.loaclBannerFromMainActivity);
        // select taluka//
        completeProfileDialog = new BottomSheetDialog(MainActivity.this);
        completeProfileDialog.setContentView(R.layout.select_taluka_dialog);
        completeProfileDialog.setCancelable(false);

        apply = completeProfileDialog.findViewById(R.id.select);
        chipGroup = completeProfileDialog.findViewById(R.id.chipGroup);
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against saving with no taluka, for example right after a chip is
                // unchecked and the default branch clears the value.
                if(!taluka.equals(""))saveUserTaluka();

            }
        });

        chipGroup.setOnCheckedChangeListener(new ChipGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ChipGroup group, int checkedId)
            {
                // Each chip id maps to one fixed taluka name that is stored verbatim in Firestore.
                // Any id not listed, including the no-selection id a single-selection group
                // reports when its chip is cleared, resets taluka to empty.
                switch (checkedId){
                    case R.id.chipAmalner:{
                        taluka="अमळनेर";
                        break;}
                    case R.id.chipBhadgaon:{
                        taluka="भडगाव";
                        break;}
                    case R.id.chipBhusawal:{
                        taluka="भुसावळ";
                        break;}
                    case R.id.chipBodvad:{
                        taluka="बोदवड";
                        break;}
                    case R.id.chipChlisgaon:{
                        taluka="चाळीसगाव";
                        break;}
                    case R.id.chipChopda:{
                        taluka="चोपडा";
                        break;}
                    case R.id.chipDharangaon:{
                        taluka="धरणगाव";
                        break;}
                    case R.id.chipErandol:{
                        taluka="एरंडोल";
                        break;}
                    case R.id.chipJamner:{
                        taluka="जामनेर";
                        break;}
                    case R.id.chipMuktainagar:{
                        taluka="मुक्ताईनगर";
                        break;}
                    case R.id.chipPachora:{
                        taluka="पाचोरा";
                        break;}
                    case R.id.chipParola:{
                        taluka="पारोळा";
                        break;}
                    case R.id.chipRaver:{
                        taluka="रावेर";
                        break;}
                    case R.id.chipShahar:{
                        taluka="जळगाव शहर";
                        break;}
                    case R.id.chipYawal:{
                        taluka="यावल";
                        break;}
                    default:{ taluka="";}
                }

            }
        });


        // The granted branch does nothing; a denial shows a short toast that lists the denied
        // permission names.
        permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {

                Toast.makeText(MainActivity.this, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();

            }
        };

        // Asks for storage write permission on every onCreate; the result arrives through
        // permissionlistener.
        TedPermission.with(this)
                .setPermissionListener(permissionlistener)
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .check();


        backPressBottomSheat = new BottomSheetDialog(MainActivity.this);
        backPressBottomSheat.setContentView(R.layout.back_press_dialog);
        // A tap outside closes the sheet with the same result as the "no" button.
        backPressBottomSheat.setCanceledOnTouchOutside(true);
        yes = backPressBottomSheat.findViewById(R.id.yes);
        no = backPressBottomSheat.findViewById(R.id.no);
        backNativeAdLayout = backPressBottomSheat.findViewById(R.id.back_press_native_ad_container);
        // Read once; getCurrentVersion's listener compares every remote update against this value.
        CurrentAppVersionCode = BuildConfig.VERSION_CODE;


        // Built before getCurrentVersion runs, because its snapshot listener may call show or
        // dismiss on this dialog as soon as the first snapshot arrives.
        updateAppDialog = new Dialog(MainActivity.this);
        updateAppDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        updateAppDialog.setCancelable(false);
        updateAppDialog.setContentView(R.layout.out_of_date_dialog);
        updateAppButton = updateAppDialog.findViewById(R.id.updateAppButton);

        underMaintainceDialog = new Dialog(MainActivity.this);
        underMaintainceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        underMaintainceDialog.setCancelable(false);
        underMaintainceDialog.setContentView(R.layout.under_maintenance_dialog);


        // Registers the long-lived version and maintenance listener, which is stored in
        // versionListener for onDestroy.
        getCurrentVersion();


        tabLayout = findViewById(R.id.tabLayout);

        viewPager = findViewById(R.id.pager);
        // The action decides the first tab. A null action loads the default first-ten-posts feed.
        // "fromFirstLogin" loads the same feed and also checks registration. Any other string is
        // treated as a category name.
        action = getIntent().getAction();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        navigationView = findViewById(R.id.navigationView);
        drawerLayout = findViewById(R.id.drawer);
        toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open, R.string.close);
        toggle.getDrawerArrowDrawable().setColor(getColor(R.color.primary));
        drawerLayout.addDrawerListener(toggle);

        toggle.syncState();

        if(action!=null){

            if(action.equals("fromFirstLogin")){
                // Same "post" feed as the null-action branch; the first-login branch differs only
                // in the registration check that follows.
                newsFragment = new NewsFragment(getString(R.string.fistTenPostForAllCategories),"post");
                newsFragment.getRetainInstance();
                // The number is read before saveDataWithAnonimus, because the Firestore query
                // filters on it.
                userNumber=getIntent().getStringExtra("mob");
                saveDataWithAnonimus();

            }else
        {
            // For example, communicate("X") starts a new instance with action "X", which reaches
            // this branch and builds NewsFragment("X","cat").
            newsFragment = new NewsFragment(action,"cat");
            newsFragment.getRetainInstance();
        }}else{
            newsFragment =new NewsFragment(getString(R.string.fistTenPostForAllCategories),"post");

        }




        // Uses the support fragment manager, so the pager's pages are managed by this activity.
        adepter = new TabsAdepter(getSupportFragmentManager());
        //---------------------------------------------//
        categoryFragment = new CategoryFrag();
        categoryFragment.getRetainInstance();
        //---------------------------------------------//

        prashasanFrag = new Prashasan();
        prashasanFrag.getRetainInstance();

        rajKaranFrag = new Rajkaran();
        rajKaranFrag.getRetainInstance();

        corona = new Corona();
        corona.getRetainInstance();

        gunhe = new Gunhe();
        gunhe.getRetainInstance();

        shaikshanik = new Shaikshanik();
        shaikshanik.getRetainInstance();

        samajik = new Samajik();
        samajik.getRetainInstance();

        jalgaonShahar = new JalgaonShahar();
        jalgaonShahar.getRetainInstance();

        jalgaonJilha = new JalgaonJilha();
        jalgaonJilha.getRetainInstance();

        soneChandi = new SoneChandi();
        soneChandi.getRetainInstance();

        // The order of these nine calls fixes the tab positions that the drawer handler selects by
        // index below.
        adepter.addFragment(newsFragment, "ताज्या बातम्या");
        adepter.addFragment(jalgaonShahar, "राष्ट्रीय");
        adepter.addFragment(jalgaonJilha, "राजकीय");
        adepter.addFragment(rajKaranFrag, "क्राइम डायरी");
        adepter.addFragment(corona, "मनोरंजन");
        adepter.addFragment(gunhe, "महिला विश्व");
        adepter.addFragment(prashasanFrag, "व्यक्ती विशेष");
        adepter.addFragment(shaikshanik, "शेती शिवार");
        adepter.addFragment(samajik, "लाईव्ह");



        viewPager.setAdapter(adepter);
        tabLayout.setupWithViewPager(viewPager);

        // Starts on the first tab, which holds newsFragment.
        viewPager.setCurrentItem(0);

        // Starts the Imp listener, which keeps the stored "add" value current while the screen is
        // alive.
        getData();


        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {


                // Tab items close the drawer and select a pager position by index. The web and
                // contact items open a URL in a preferred browser package. Region items open
                // ShowingVilagesData with a link string resource. Returning true marks every item
                // as handled.
                switch (item.getItemId()) {
                    case R.id.nav_jalgaon: {
                        drawerLayout.closeDrawer(GravityCompat.START);
                        // Index 7 relies on the tab order set by the addFragment calls above;
                        // reordering those calls changes which page this opens.
                        tabLayout.selectTab(tabLayout.getTabAt(7));
                        break;
                    }

                    case R.id.nav_jalgaonJilha: {
                        drawerLayout.closeDrawer(GravityCompat.START);
                        tabLayout.selectTab(tabLayout.getTabAt(8));
                        break;
                    }
                    case R.id.nav_web: {
                        Intent in=new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://portal.example/"));
                        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // setPackage limits the intent to one app; if that app is not installed,
                        // startActivity throws ActivityNotFoundException and the catch retries
                        // with the second package.
                        in.setPackage("com.android.chrome");
                        try {
                            startActivity(in);
                        } catch (ActivityNotFoundException ex) {
                            // Chrome not installed, fall back to the Amazon Silk browser
                            in.setPackage("com.amazon.cloud9");
                            startActivity(in);
                        }
                        drawerLayout.closeDrawer(GravityCompat.START);
                        break;
                    }
                    case R.id.nav_contact: {

                        Intent in=new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://portal.example/contact-us/"));
                        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        in.setPackage("com.android.chrome");
                        try {
                            startActivity(in);
                        } catch (ActivityNotFoundException ex) {
                            // Chrome not installed, fall back to the Amazon Silk browser
                            in.setPackage("com.amazon.cloud9");
                            startActivity(in);
                        }

                        drawerLayout.closeDrawer(GravityCompat.START);
                        break;
                    }
                    case R.id.nav_setting: {
                        startActivity(new Intent(getApplicationContext(), SettingActivity.class));
                        drawerLayout.closeDrawer(GravityCompat.START);
                        break;
                    }
                    case R.id.nav_prashasan: {
                        drawerLayout.closeDrawer(GravityCompat.START);
                        tabLayout.selectTab(tabLayout.getTabAt(0));
                        break;
                    }
                    case R.id.nav_rajkaran: {
                        drawerLayout.closeDrawer(GravityCompat.START);
                        tabLayout.selectTab(tabLayout.getTabAt(1));
                        break;
                    }
                    case R.id.nav_corona: {
                        drawerLayout.closeDrawer(GravityCompat.START);
                        tabLayout.selectTab(tabLayout.getTabAt(2));
                        break;
                    }


                    case R.id.nav_gunhe: {
                        drawerLayout.closeDrawer(GravityCompat.START);
                        tabLayout.selectTab(tabLayout.getTabAt(3));
                        break;
                    }
                    case R.id.nav_shaikshanik: {
                        drawerLayout.closeDrawer(GravityCompat.START);
                        tabLayout.selectTab(tabLayout.getTabAt(4));
                        break;
                    }

                    case R.id.nav_samajik: {
                        drawerLayout.closeDrawer(GravityCompat.START);
                        tabLayout.selectTab(tabLayout.getTabAt(5));
                        break;
                    }
                    case R.id.nav_sone_chandi: {
                        drawerLayout.closeDrawer(GravityCompat.START);
                        tabLayout.selectTab(tabLayout.getTabAt(6));
                        break;
                    }
                    case R.id.nav_mumbai: {

                        drawerLayout.closeDrawer(GravityCompat.START);
                        // ShowingVilagesData receives only the "link" extra; each region item
                        // below differs only in the string resource it passes.
                        Intent in = new Intent(MainActivity.this, ShowingVilagesData.class);
                        in.putExtra("link", getString(R.string.chalisgaon));
                        startActivity(in);
                        break;
                    }

                    case R.id.nav_pune: {
                        drawerLayout.closeDrawer(GravityCompat.START);

                        Intent in = new Intent(MainActivity.this, ShowingVilagesData.class);
                        in.putExtra("link", getString(R.string.bhusaval));
                        startActivity(in);
                        break;
                    }
                    case R.id.nav_marathwada: {
                        drawerLayout.closeDrawer(GravityCompat.START);

                        Intent in = new Intent(MainActivity.this, ShowingVilagesData.class);
                        in.putExtra("link", getString(R.string.yaval));
                        startActivity(in);
                        break;
                    }
                    case R.id.nav_kokan: {
                        drawerLayout.closeDrawer(GravityCompat.START);

                        Intent in = new Intent(MainActivity.this, ShowingVilagesData.class);
                        in.putExtra("link", getString(R.string.raver));
                        startActivity(in);
                        break;
                    }
                    case R.id.nav_vidarbh: {
                        drawerLayout.closeDrawer(GravityCompat.START);

                        Intent in = new Intent(MainActivity.this, ShowingVilagesData.class);
                        in.putExtra("link", getString(R.string.chopla));
                        startActivity(in);
                        break;
                    }
                    case R.id.nav_north: {
                        drawerLayout.closeDrawer(GravityCompat.START);

                        Intent in = new Intent(MainActivity.this, ShowingVilagesData.class);
                        in.putExtra("link", getString(R.string.bhadgaon));
                        startActivity(in);
                        break;
                    }
                    // As the last case, it reaches the end of the switch without a break.
                    case R.id.nav_west: {
                        drawerLayout.closeDrawer(GravityCompat.START);

                        Intent in = new Intent(MainActivity.this, ShowingVilagesData.class);
                        in.putExtra("link", getString(R.string.jamner));
                        startActivity(in);
                    }

                }
                // True also for ids no case matches, so the drawer treats every tap as consumed.
                return true;
            }

        });

        // Logs error, load and impression events with the same "KKKKKKKKK" tag.
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("KKKKKKKKK", "onError: error"+adError.getErrorMessage());
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("KKKKKKKKK", "onError: loaded");
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("KKKKKKKKK", "onError: impression"+ad.isAdInvalidated());
                // Ad impression logged callback
            }
        };

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish closes this activity, and System.exit(0) then ends the whole process at
                // once, so onDestroy's listener removal may not run.
                finish();
                System.exit(0);

            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only hides the sheet; the next back press loads a new ad and shows it again.
                backPressBottomSheat.dismiss();
            }
        });
        updateAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The market scheme opens this package's store page. Because the update dialog is
                // not cancelable, this button is its only action.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                startActivity(intent);
            }
        });


        // Loads the top banner. If the load fails, its listener starts a native ad load for the
        // exit sheet.
        loadBannerAds1();
    }


    /**
     * Reads the MainDashboardPosition document once. When "visible" is true, it shows the image at
     * "img" via Glide and hides the banner ad; otherwise it hides the local image and loads the
     * banner ad instead.
     */
    private void getLocalAdsData(){
        FirebaseFirestore.getInstance()
                .collection("LocalAds").document("MainDashboardPosition").get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
            @Override
            public void onSuccess(DocumentSnapshot documentSnapshot) {
                if(documentSnapshot.getBoolean("visible")){
                    loaclBannerFromMainActivity.setVisibility(View.VISIBLE);
                    googelAd1.setVisibility(View.GONE);
                    Glide.with(MainActivity.this)
                            .load(documentSnapshot.getString("img"))
                            .into(loaclBannerFromMainActivity);
                }else{
                    loaclBannerFromMainActivity.setVisibility(View.GONE);
                    loadBannerAds1();
                }
            }
        });
    }


    /**
     * Reached only on the first-login path, after userNumber has been read from the intent.
     */
    private void saveDataWithAnonimus() {
        checkIsUserRegister();
    }

    /**
     * Listens to the "Imp" node until onDestroy. Each change overwrites "add" in the private "info"
     * preferences with the N1 value, and cancellation is ignored.
     */
    private void getData() {
        // The listener instance is kept in impListener because removeEventListener in onDestroy
        // needs that same object.
        FirebaseDatabase.getInstance().getReference().child("Imp").addValueEventListener(impListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Maps the whole Imp node onto Holder; only its N1 value is used below.
                Holder h=snapshot.getValue(Holder.class);

                Log.d(TAG, "onDataChange: "+h.getN1());
                editor=getSharedPreferences("info",MODE_PRIVATE).edit();

                editor.putString("add",h.getN1());

                // apply writes in the background, so a read of "add" that happens at the same
                // moment may still see the previous value.
                editor.apply();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    private void saveUserTaluka(){
        CollectionReference documentReference = FirebaseFirestore.getInstance()
                .collection("UsersData");
        Map<String, String> user = new HashMap<>();
        user.put("mobileNumber", userNumber);
        user.put("taluka",taluka);
        documentReference.add(user)
                .addOnCompleteListener(new OnCompleteListener<DocumentReference>() {
                    @Override
                    public void onComplete(@NonNull Task<DocumentReference>  task) {

                        if (task.isSuccessful()) {
                            completeProfileDialog.dismiss();
                            Toast.makeText(MainActivity.this, "Save", Toast.LENGTH_SHORT).show();
                        }

                    }
                });

    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 123 is handled. A grant does nothing, while a denial or an empty
        // result array (a cancelled request) shows the toast.
        if (requestCode == 123) {
            // Check if the permission was granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            } else {

                Toast.makeText(this, "Permission was not granted..", Toast.LENGTH_SHORT).show();

            }

        }




    }

    /**
     * Starts a fresh MainActivity whose action is comm, then finishes this one. The new instance
     * builds its first tab as a category feed, and this instance's onDestroy removes its
     * listeners.
     */
    @Override
    public void communicate(String comm) {

        Log.d("JJJJJJJJJJ", "communicate: call"+comm);
        Intent intent=new Intent(this, MainActivity.class);
        intent.setAction(comm);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Acts as a toggle: a back press with the sheet closed loads a new ad and opens it; a back
        // press while it is open only closes it and never leaves the app.
        if (backPressBottomSheat.isShowing()) {
            backPressBottomSheat.dismiss();
        } else {
            // Each opening starts a new load; the identity check in onAdLoaded drops results from
            // earlier loads.
            loadNativeAd(); // load Ad
            backPressBottomSheat.show();
        }
    }

    @Override
    protected void onDestroy() {
        // versionListener is set unconditionally in onCreate. userListener exists only after the
        // first-login path, hence the null check. The Imp listener is removed with the same
        // instance that getData registered.
        super.onDestroy();
        versionListener.remove();
        if (userListener != null) userListener.remove();
        FirebaseDatabase.getInstance().getReference().child("Imp").removeEventListener(impListener);
    }



    private void getCurrentVersion() {
        // Listens to one fixed document for as long as the activity lives, so a change to the
        // version or the maintenance flag on the server takes effect immediately.
        versionListener = FirebaseFirestore.getInstance().collection("AppVersion").document("document").addSnapshotListener(new EventListener<DocumentSnapshot>() {
            @Override
            public void onEvent(@Nullable DocumentSnapshot value, @Nullable FirebaseFirestoreException error) {

                // On an error the dialogs keep whatever state the last good snapshot gave them.
                if (error != null) {
                    Log.w("SSSSSSSS", "Listen failed.", error);
                    return;
                }


                Log.d("JJJJJJFFFF", "onEvent: " + value.getLong("code"));

                // A document without "code" leaves both dialogs as they are; the maintenance flag
                // is read only when "code" is present. The listener stays active until
                // onDestroy, so remote changes show or hide the dialogs while the activity is
                // open.
                if (value.getLong("code") != null) {
                    // Example: installed code 5 with remote code 6 shows the non-cancelable update
                    // dialog; a remote code of 5 or lower dismisses it.
                    if (CurrentAppVersionCode < value.getLong("code")) {

                        if (updateAppDialog != null) updateAppDialog.show();
                    } else {
                        if (updateAppDialog != null) updateAppDialog.dismiss();

                    }

                    // under maintenance
                    if (value.getBoolean("underMaintenance")) {
                        underMaintainceDialog.show();

                    } else {
                        // Dismissing a dialog that is not showing has no effect, so each snapshot
                        // can apply the flag unconditionally.
                        underMaintainceDialog.dismiss();
                    }
                }

            }
        });
    }

    /**
     * Builds a new native ad from the placement id in R.string.net1. Its listener hides the
     * container on error and fills the container only when the loaded ad is still the current one.
     */
    private void loadNativeAd() {
        backPressNativeAd = new NativeAd(this, getResources().getString(R.string.net1));

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("TAG", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("Aa", "Native ad failed to load: " + adError.getErrorMessage());
                // Hides the container so the sheet shows no empty ad area; inflateAd makes it
                // visible again on a later success.
                backNativeAdLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {

                Log.d("Aa", "Native ad is loaded and ready to be displayed!");


                // Every loadNativeAd call replaces backPressNativeAd, so if a slower, older load
                // finishes after a newer one has started, that older ad fails this check and is
                // not shown.
                if (backPressNativeAd == null || backPressNativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                inflateAd(backPressNativeAd);


            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("Aa", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("Aa", "Native ad impression logged!");
            }
        };

        // The listener is attached through the load config, so every callback above applies to
        // this request only.
        backPressNativeAd.loadAd(
                backPressNativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());

    }

    /**
     * Shows the loaded ad inside the exit sheet. It rebuilds the ad view, the ad-options view and
     * the click registration each time, replacing whatever an earlier ad left there.
     */
    private void inflateAd(NativeAd nativeAd) {
        // Unregister last ad
        nativeAd.unregisterView();

        // Inflates with this activity's context, so the ad view uses the activity's theme.
        LayoutInflater inflater = LayoutInflater.from(this);

        if (backNativeAdLayout != null) {
            Log.d(TAG, "inflateAd:backNativeAdLayout not null ");
        }
        // Inflated with attachToRoot false so that the container can be cleared before this view
        // is added.
        backPressLadView = (LinearLayout) inflater.inflate(R.layout.custom_native_ad_layout, backNativeAdLayout, false);

        if (backPressLadView != null) {
            Log.d(TAG, "inflateAd:backPressLadView not null ");
        }
        // Only the latest ad stays in the container, which a failed earlier load may have hidden.
        backNativeAdLayout.removeAllViews();
        backNativeAdLayout.setVisibility(View.VISIBLE);
        backNativeAdLayout.addView(backPressLadView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = backPressBottomSheat.findViewById(R.id.ad_choices_container);
        // Ad-choices control tied to this ad and this container, replaced on every inflate.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd,
                backNativeAdLayout);
        // Clearing first keeps only one options view; without it, each back press would add
        // another one at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = backPressLadView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = backPressLadView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = backPressLadView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = backPressLadView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = backPressLadView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = backPressLadView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = backPressLadView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
        // between ads.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Only the title and the call-to-action button respond to clicks; the body, social context
        // and sponsored label do not.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(backPressLadView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Queries UsersData for documents whose mobileNumber equals userNumber and keeps listening.
     * Whenever a snapshot has zero matches, it shows the taluka sheet. Once saveUserTaluka adds a
     * matching document, later snapshots contain one match and the sheet is not shown again.
     */
    private void checkIsUserRegister() {
        Log.d(TAG, "checkIsUserRegister: "+userNumber);
        userListener = FirebaseFirestore.getInstance().collection("UsersData").whereEqualTo("mobileNumber",userNumber).addSnapshotListener(new EventListener<QuerySnapshot>() {
            @Override
            public void onEvent(@Nullable QuerySnapshot value, @Nullable FirebaseFirestoreException error) {
               // value is null when the listener reports an error
               if(value!=null && value.getDocuments().size()<=0)completeProfileDialog.show();
            }
        });

    }
    /**
     * Loads a default banner request. Only the failure callback acts: it starts a native ad load
     * for the exit sheet.
     */
    private void loadBannerAds1() {

        // Default request with no targeting or extras.
        AdRequest request = new AdRequest.Builder().build();

        googelAd1.loadAd(request);
        googelAd1.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
               // Runs on every banner failure, so the exit sheet may already hold an ad before the
               // first back press; that press still starts another load.
               loadNativeAd();
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {

            }
        });

    }

}
