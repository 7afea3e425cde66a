/*
 * Runs a settings screen. Two dialogs store the chosen font family and font size in the private
 * "font" preferences file, and the other rows open the about, contact and privacy screens or a
 * share chooser. onCreate builds both dialogs once, looks up their option rows, then attaches
 * every listener. Each option writes one string under "fontName" or "fontSize" through the single
 * shared editor, applies it, dismisses its dialog and shows a toast. A later pick under the same
 * key replaces the earlier one.
 */
package com.elmevia.mahanewslive.Activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.elmevia.mahanewslive.AboutUs;
import com.elmevia.mahanewslive.ContactUs;
import com.elmevia.mahanewslive.R;

public class SettingActivity extends AppCompatActivity {
    /**
     * Rows of activity_setting; each one gets a click listener in onCreate.
     */
    RelativeLayout policyLayout,  contactUsLayout, aboutUsLayout, shareLayout,fontLayout,fontSizeLayout;
    RelativeLayout logoutLayout;
    ImageView back;
    TextView yes, no;
    Dialog exitDialog,fontDialog,fontSizeDialog;
    /**
     * One editor from getSharedPreferences, reused by all fourteen option handlers; each apply
     * saves the edits made since the previous one.
     */
    SharedPreferences.Editor fontSharedPrefrance;
    RelativeLayout contactLayout,aboutLayout;
    /**
     * Font option rows that live in fontDialog's content view, not in the activity layout.
     */
    RelativeLayout mukta,poppins,kalam,hind,laila,sarpanch,karma,teko;
    /**
     * Size option rows in fontSizeDialog; each one stores its size as a string from "16" to "26".
     */
    RelativeLayout sixteen,eighteen,twenty,twentyTwo,twentyFour,twentySix;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        back = findViewById(R.id.back);
        policyLayout = findViewById(R.id.policyLayout);

        contactUsLayout = findViewById(R.id.contactUsLayout);
        aboutUsLayout = findViewById(R.id.aboutUsLayout);
        shareLayout = findViewById(R.id.shareLayout);
        fontLayout = findViewById(R.id.fontLayout);
        fontSizeLayout = findViewById(R.id.fontSizeLayout);
        // Dialog For Change Font
        fontDialog = new Dialog(this);
        // requestWindowFeature must come before setContentView, because Android throws if a window
        // feature is requested after content is added.
        fontDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancelable, so the back key closes the dialog without writing a font.
        fontDialog.setCancelable(true);
        fontDialog.setContentView(R.layout.font_dialog);
        // These lookups must follow the dialog's setContentView; before it the rows do not exist
        // and findViewById returns null.
        mukta = fontDialog.findViewById(R.id.mukta);
        poppins = fontDialog.findViewById(R.id.poppins);
        kalam = fontDialog.findViewById(R.id.kalam);
        hind = fontDialog.findViewById(R.id.hind);
        laila = fontDialog.findViewById(R.id.laila);
        sarpanch = fontDialog.findViewById(R.id.sarpanch);
        karma = fontDialog.findViewById(R.id.karma);
        teko = fontDialog.findViewById(R.id.teko);

        // Dialog For Change Font Size
        fontSizeDialog = new Dialog(this);
        // Built the same way as fontDialog: no title, cancelable, and content set before its rows
        // are looked up.
        fontSizeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        fontSizeDialog.setCancelable(true);
        fontSizeDialog.setContentView(R.layout.font_size_dialog);
        sixteen = fontSizeDialog.findViewById(R.id.sixteen);
        eighteen = fontSizeDialog.findViewById(R.id.eighteen);
        twenty = fontSizeDialog.findViewById(R.id.twenty);
        twentyTwo = fontSizeDialog.findViewById(R.id.twentyTwo);
        twentyFour = fontSizeDialog.findViewById(R.id.twentyFour);
        twentySix = fontSizeDialog.findViewById(R.id.twentySix);
        // MODE_PRIVATE keeps the "font" file to this app. The editor is created once and kept for
        // as long as the activity lives.
        fontSharedPrefrance = getSharedPreferences("font", Context.MODE_PRIVATE).edit();

        // Only opens the size dialog; nothing is stored until an option is tapped.
        fontSizeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fontSizeDialog.show();
            }
        });
        // Example: tapping this row stores fontSize = "16", replacing any earlier size, and then
        // closes the dialog.
        sixteen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fontSharedPrefrance.putString("fontSize","16");
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the click handler does not wait on storage.
                fontSharedPrefrance.apply();
                fontSizeDialog.dismiss();
                Toast.makeText(SettingActivity.this, "Font Size Change Successfully.", Toast.LENGTH_SHORT).show();
            }
        });
        eighteen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fontSharedPrefrance.putString("fontSize","18");
                fontSharedPrefrance.apply();
                fontSizeDialog.dismiss();
                Toast.makeText(SettingActivity.this, "Font Size Change Successfully.", Toast.LENGTH_SHORT).show();
            }
        });
        twenty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fontSharedPrefrance.putString("fontSize","20");
                fontSharedPrefrance.apply();
                fontSizeDialog.dismiss();
                Toast.makeText(SettingActivity.this, "Font Size Change Successfully.", Toast.LENGTH_SHORT).show();
            }
        });
        twentyTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fontSharedPrefrance.putString("fontSize","22");
                fontSharedPrefrance.apply();
                fontSizeDialog.dismiss();
                Toast.makeText(SettingActivity.this, "Font Size Change Successfully.", Toast.LENGTH_SHORT).show();
            }
        });
        twentyFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fontSharedPrefrance.putString("fontSize","24");
                fontSharedPrefrance.apply();
                fontSizeDialog.dismiss();
                Toast.makeText(SettingActivity.this, "Font Size Change Successfully.", Toast.LENGTH_SHORT).show();
            }
        });
        twentySix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fontSharedPrefrance.putString("fontSize","26");
                fontSharedPrefrance.apply();
                fontSizeDialog.dismiss();
                Toast.makeText(SettingActivity.this, "Font Size Change Successfully.", Toast.LENGTH_SHORT).show();
            }
        });

        // Opens the font dialog built in onCreate; the same dialog instance is shown on each tap.
        fontLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fontDialog.show();
            }
        });
        // Font names are stored in lower case under fontName; for example, tapping this row stores
        // "mukta".
        mukta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fontSharedPrefrance.putString("fontName","mukta");
                fontSharedPrefrance.apply();
                fontDialog.dismiss();
                Toast.makeText(SettingActivity.this, "Font Change Successfully.", Toast.LENGTH_SHORT).show();
            }
        });
        poppins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fontSharedPrefrance.putString("fontName","poppins");
                fontSharedPrefrance.apply();
                fontDialog.dismiss();
                Toast.makeText(SettingActivity.this, "Font Change Successfully.", Toast.LENGTH_SHORT).show();
            }
        });

        kalam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fontSharedPrefrance.putString("fontName","kalam");
                fontSharedPrefrance.apply();
                fontDialog.dismiss();
                Toast.makeText(SettingActivity.this, "Font Change Successfully.", Toast.LENGTH_SHORT).show();
            }
        });
        laila.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fontSharedPrefrance.putString("fontName","laila");
                fontSharedPrefrance.apply();
                fontDialog.dismiss();
                Toast.makeText(SettingActivity.this, "Font Change Successfully.", Toast.LENGTH_SHORT).show();
            }
        });
        hind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fontSharedPrefrance.putString("fontName","hind");
                fontSharedPrefrance.apply();
                fontDialog.dismiss();
                Toast.makeText(SettingActivity.this, "Font Change Successfully.", Toast.LENGTH_SHORT).show();
            }
        });
        sarpanch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fontSharedPrefrance.putString("fontName","sarpanch");
                fontSharedPrefrance.apply();
                fontDialog.dismiss();
                Toast.makeText(SettingActivity.this, "Font Change Successfully.", Toast.LENGTH_SHORT).show();
            }
        });
        karma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fontSharedPrefrance.putString("fontName","karma");
                fontSharedPrefrance.apply();
                fontDialog.dismiss();
                Toast.makeText(SettingActivity.this, "Font Change Successfully.", Toast.LENGTH_SHORT).show();
            }
        });
        // The last font option. Like the others, it writes, applies, dismisses and then toasts, so
        // the toast appears after the dialog closes.
        teko.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fontSharedPrefrance.putString("fontName","teko");
                fontSharedPrefrance.apply();
                fontDialog.dismiss();
                Toast.makeText(SettingActivity.this, "Font Change Successfully.", Toast.LENGTH_SHORT).show();
            }
        });
        // The Intent targets AboutUs through the application context, but startActivity is called
        // on this activity, so the new screen joins this activity's task.
        aboutUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), AboutUs.class));
            }
        });
        contactUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), ContactUs.class));
            }
        });
        // Opens the PrivacyPolicy WebView screen.
        policyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), PrivacyPolicy.class));
            }
        });
        // Delegates to the standard back behaviour, which finishes this activity because nothing
        // here overrides onBackPressed.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Builds a plain-text ACTION_SEND intent and lets the user pick the receiving app through
        // a chooser.
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                String subject = "SS";
                // The body is a Marathi heading, the link from R.string.appLink followed by three
                // line breaks, and a Marathi tagline.
                String news = "*महान्यूज लाईव्ह : अँड्रॉइड अँप*" +"\n";
                news += getString(R.string.appLink)+"\n\n\n";
                news += "*सर्व लेटेस्ट बातम्या आणि अपडेट्स एका क्लिक वर..*";
                share.putExtra(Intent.EXTRA_SUBJECT, subject);
                share.putExtra(Intent.EXTRA_TEXT, news);
                // createChooser shows the picker on every share, even when a default app for text
                // has been set.
                startActivity(Intent.createChooser(share, "Share"));
            }
        });


    }
}
