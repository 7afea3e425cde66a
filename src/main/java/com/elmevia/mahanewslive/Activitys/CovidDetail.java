/*
 * Shows district corona figures read from one Firestore document and lets the user share them.
 * onCreate binds the text views, starts the asynchronous fetch and wires the share row; the fetch
 * fills the views only when it succeeds and the document exists. Sharing reads whatever text the
 * views hold at tap time: on API level 30 it sends that text as a plain message, and on other
 * levels takeScreenshot swaps the share controls for a store icon, waits, and captures the window
 * to a JPEG on external storage, after which openScreenshot restores the controls and sends the
 * image with a short caption.
 */
package com.elmevia.mahanewslive.Activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.elmevia.mahanewslive.R;
import com.elmevia.mahanewslive.Utils.CoronaHolder;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

public class CovidDetail extends AppCompatActivity {
    RelativeLayout shareLayout;
    TextView aajcheRugn, aajcheCoronaMukt, aajcheMrutyu, ekunRugn, ekunCoronaMukt, ekunMrutyu, shahar, gramin, bhusawal, amalner, chopda, pachora, bhadgaon, dharangaon, yawal, erandol, jamner, raver, parola, chalisgaon, muktainagar, bodvad, other, dates, txtShare;
    /**
     * playStore is shown only while a capture is pending, and share and txtShare are hidden for
     * that time, so the saved image carries the icon and not the share button.
     */
    ImageView playStore, share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_covid_detail);
        // Replaces the default VM policy with one that detects nothing, which is what lets
        // openScreenshot hand a file Uri to another app without the platform's file-Uri exposure
        // check stopping it.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        shareLayout = findViewById(R.id.shareLayout);
        playStore = findViewById(R.id.playStore);
        txtShare = findViewById(R.id.txtShare);
        share = findViewById(R.id.share);


        aajcheRugn = findViewById(R.id.aajcheRugn);
        aajcheCoronaMukt = findViewById(R.id.aajcheCoronaMukt);
        aajcheMrutyu = findViewById(R.id.aajcheMrutyu);
        ekunRugn = findViewById(R.id.ekunRugn);
        ekunCoronaMukt = findViewById(R.id.ekunCoronaMukt);
        ekunMrutyu = findViewById(R.id.ekunMrutyu);
        shahar = findViewById(R.id.shahar);
        gramin = findViewById(R.id.gramin);
        bhusawal = findViewById(R.id.bhusawal);
        amalner = findViewById(R.id.amalner);
        chopda = findViewById(R.id.chopda);
        pachora = findViewById(R.id.pachora);
        bhadgaon = findViewById(R.id.bhadgaon);
        dharangaon = findViewById(R.id.dharangaon);
        yawal = findViewById(R.id.yawal);
        erandol = findViewById(R.id.erandol);
        jamner = findViewById(R.id.jamner);
        raver = findViewById(R.id.raver);
        parola = findViewById(R.id.parola);
        chalisgaon = findViewById(R.id.chalisgaon);
        muktainagar = findViewById(R.id.muktainagar);
        bodvad = findViewById(R.id.bodvad);
        other = findViewById(R.id.other);
        dates = findViewById(R.id.date);

        // The fetch finishes some time after this returns; a tap before it does shares the
        // layout's initial text.
        getCoronaUpdate();
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("JJJJJJJJJJJJ", "onClick: " + Build.VERSION.SDK_INT);
                // Exactly API level 30 gets the text share; every other level, lower or higher,
                // goes through the screenshot path.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
                    sendNormalMassage();

                } else {
                    takeScreenshot();
                }
            }
        });

    }

    /**
     * Builds the message as a sequence of labels, each followed by the matching view's current
     * text, in the same order as the fields are bound, and ends with the app link string resource;
     * nothing is read from Firestore here.
     */
    private void sendNormalMassage() {
        String text = "*जळगाव जिल्ह्यातील अधिकृत कोरोना आकडेवारी:*" + "\n" + "\n" +
                "*दि." + dates.getText().toString() + "*" + "\n" + "\n" +
                "आजचे नविन रूग्ण : " + aajcheRugn.getText().toString() + "\n" +
                "आजचे कोरोनामुक्त : " + aajcheCoronaMukt.getText().toString() + "\n" +
                "आजचे मृत्यू : " + aajcheMrutyu.getText().toString() + "\n" +
                "एकूण रुग्ण : " + ekunRugn.getText().toString() + "\n" +
                "एकूण कोरोनामुक्त : " + ekunCoronaMukt.getText().toString() + "\n" +
                "एकूण मृत्यू : " + ekunMrutyu.getText().toString() + "\n" + "\n" +
                "*तालुक्या प्रमाणे कोरोना रुग्ण आकडेवारी:*" + "\n" + "\n" +
                "जळगाव शहर : " + shahar.getText().toString() + "\n" +
                "जळगाव ग्रामीण : " + gramin.getText().toString() + "\n" +
                "भुसावळ : " + bhusawal.getText().toString() + "\n" +
                "अमळनेर : " + amalner.getText().toString() + "\n" +
                "चोपडा : " + chopda.getText().toString() + "\n" +
                "पाचोरा : " + pachora.getText().toString() + "\n" +
                "भडगाव : " + bhadgaon.getText().toString() + "\n" +
                "धरणगाव : " + dharangaon.getText().toString() + "\n" +
                "यावल : " + yawal.getText().toString() + "\n" +
                "एरंडोल : " + erandol.getText().toString() + "\n" +
                "जामनेर : " + jamner.getText().toString() + "\n" +
                "रावेर : " + raver.getText().toString() + "\n" +
                "पारोडा : " + parola.getText().toString() + "\n" +
                "चाळीसगाव : " + chalisgaon.getText().toString() + "\n" +
                "मुक्ताईनगर : " + muktainagar.getText().toString() + "\n" +
                "बोदवड : " + bodvad.getText().toString() + "\n" +
                "इतर जिल्ह्यातुन : " + other.getText().toString() + "\n" + "\n" + "\n" +
                "*जळगाव जिल्ह्यातील बातम्या जाणून घेण्यासाठी डाऊनलोड करा जळगाव लाईव्ह ॲप:* \n" +
                getString(R.string.appLink);

        // ACTION_SEND with text/plain wrapped in a chooser, so the user picks the receiving app on
        // every share; the subject extra is a fixed string.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "SS");
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(sendIntent, "Share"));
    }


    /**
     * Reads the single document info in collection corona_update once; no snapshot listener is
     * attached, so the figures refresh only when this screen is created again.
     */
    private void getCoronaUpdate() {
        FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
        firebaseFirestore.collection("corona_update").document("info").get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
            @Override
            public void onSuccess(DocumentSnapshot documentSnapshot) {
                // toObject fills CoronaHolder by matching document fields to its bean property
                // names.
                CoronaHolder coronaHolder = documentSnapshot.toObject(CoronaHolder.class);
                // toObject returns null when the document does not exist
                if (coronaHolder == null) {
                    return;
                }

                // Each call copies one holder field into its view; the date goes last into dates,
                // which the text share prints in its heading.
                aajcheRugn.setText(coronaHolder.getAajcheNavin());
                aajcheCoronaMukt.setText(coronaHolder.getAajcheCoronaMukt());
                aajcheMrutyu.setText(coronaHolder.getAajcheMrutyu());
                ekunRugn.setText(coronaHolder.getEkunRugn());
                ekunCoronaMukt.setText(coronaHolder.getEkunCoronaMukt());
                ekunMrutyu.setText(coronaHolder.getEkunMrutyu());
                shahar.setText(coronaHolder.getJalgaonShahar());
                gramin.setText(coronaHolder.getJalgaonGramin());
                bhusawal.setText(coronaHolder.getBhusaval());
                amalner.setText(coronaHolder.getAmalner());
                chopda.setText(coronaHolder.getChopda());
                pachora.setText(coronaHolder.getPachora());
                bhadgaon.setText(coronaHolder.getBhadagav());
                dharangaon.setText(coronaHolder.getDharngav());
                yawal.setText(coronaHolder.getYaval());
                erandol.setText(coronaHolder.getErandol());
                jamner.setText(coronaHolder.getJamner());
                raver.setText(coronaHolder.getRaver());
                parola.setText(coronaHolder.getParola());
                chalisgaon.setText(coronaHolder.getChalisgav());
                muktainagar.setText(coronaHolder.getMuktaiNagar());
                bodvad.setText(coronaHolder.getBodaval());
                other.setText(coronaHolder.getEtarJilhyatun());
                dates.setText(coronaHolder.getDate());


            }
        });

    }

    /**
     * Changes visibility first, then posts the capture 500 ms later on a Handler bound to this
     * thread, giving the layout time to redraw with the icon shown and the share controls hidden
     * before the window is captured.
     */
    private void takeScreenshot() {
        playStore.setVisibility(View.VISIBLE);
        share.setVisibility(View.GONE);
        txtShare.setVisibility(View.GONE);
        new Handler().postDelayed(new Runnable() {
            public void run() {

                // The same instant supplies the file name below through Date.toString.
                Date now = new Date();
                DateFormat.format("yyyy-MM-dd_hh:mm:ss", now);

                try {
                    // image path on external storage, named after the current date
                    String mPath = Environment.getExternalStorageDirectory().toString() + "/" + now + ".jpg";

                    // create bitmap screen capture
                    View v = getWindow().getDecorView().getRootView();
                    // The drawing cache is copied with createBitmap before being turned off,
                    // because turning it off discards the cached bitmap.
                    v.setDrawingCacheEnabled(true);
                    Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
                    v.setDrawingCacheEnabled(false);

                    File imageFile = new File(mPath);

                    // Any failure in building the path, capturing, opening the stream or writing
                    // lands in the catch below, since it catches Throwable.
                    FileOutputStream outputStream = new FileOutputStream(imageFile);
                    // 100 is the top JPEG quality, the least lossy setting.
                    int quality = 100;
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                    outputStream.flush();
                    outputStream.close();
                    // Reached only after the stream is flushed and closed, so the receiving app is
                    // handed a complete file.
                    openScreenshot(imageFile);
                } catch (Throwable e) {
                    Log.d("SSSSSSSSAAAAAAA", "takeScreenshot: " + e.getLocalizedMessage());
                    e.printStackTrace();
                    // No screenshot to share, so the share controls come back.
                    playStore.setVisibility(View.GONE);
                    share.setVisibility(View.VISIBLE);
                    txtShare.setVisibility(View.VISIBLE);
                }
            }
        }, 500);


    }

    /**
     * Puts the share controls back and hides the icon now that the capture is on disk, then offers
     * the saved image plus a fixed caption ending in the app link resource.
     */
    private void openScreenshot(File imageFile) {

        playStore.setVisibility(View.GONE);
        share.setVisibility(View.VISIBLE);
        txtShare.setVisibility(View.VISIBLE);

        String text =
                "*जाणून घ्या आपल्या गावातील आजची कोरोना आकडेवारी*" + "\n" + "\n" +
                        "*जळगाव जिल्ह्यातील बातम्या जाणून घेण्यासाठी डाऊनलोड करा जळगाव लाईव्ह ॲप:* \n" +
                        getString(R.string.appLink);

        Intent intent = new Intent(Intent.ACTION_SEND);
        // A file Uri pointing straight at the saved JPEG; the VM policy set in onCreate is what
        // allows it to be passed to another app.
        Uri uri = Uri.fromFile(imageFile);
        // A wildcard type because the intent carries both an image stream and a text extra.
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(intent, "Share using"));
    }
}
