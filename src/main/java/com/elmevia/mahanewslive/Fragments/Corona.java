/*
 * Shows category 5 posts through NewsFragment and adds the covidDetail button. onViewCreated can
 * use that button because onCreateView has already looked it up.
 */
package com.elmevia.mahanewslive.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmevia.mahanewslive.Activitys.CovidDetail;

public class Corona extends NewsFragment {
    public Corona() {
        super("5", "cat");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only this tab shows the button that opens the COVID figures.
        covidDetail.setVisibility(View.VISIBLE);
        // The tap starts CovidDetail from this fragment's context, with no extras.
        covidDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), CovidDetail.class));
            }
        });
    }
}
