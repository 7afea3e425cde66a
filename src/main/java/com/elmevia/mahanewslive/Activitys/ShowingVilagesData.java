/*
 * Puts one NewsFragment in "post" mode over the whole content view. The fragment then requests the
 * "link" extra as a full URL and needs no category id.
 */
package com.elmevia.mahanewslive.Activitys;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.elmevia.mahanewslive.Fragments.NewsFragment;

/**
 * Lists the posts of the URL in the "link" extra.
 */
public class ShowingVilagesData extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new NewsFragment(getIntent().getStringExtra("link"), "post")).commit();
    }
}
