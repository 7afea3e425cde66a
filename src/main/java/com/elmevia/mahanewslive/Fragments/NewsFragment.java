/*
 * Loads a JSON array of posts with Volley and shows them in a RecyclerView through
 * NewsWithAdsAdepter, which also receives a NativeAdsManager. onCreateView builds the list, the
 * ads manager and the adapter before starting the request. That order lets the response callback
 * append to a list the adapter already holds. Every subclass here passes only a category id with
 * type "cat".
 */
package com.elmevia.mahanewslive.Fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.elmevia.mahanewslive.Activitys.NewsWithAdsAdepter;
import com.elmevia.mahanewslive.Holders.NewsHolder;
import com.elmevia.mahanewslive.R;
import com.facebook.ads.NativeAdsManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of posts. With type "post", source is the full request URL; with type "cat", source is a
 * category id appended to the brecking_cat URL.
 */
public class NewsFragment extends Fragment {
    String source;
    String type;
    /**
     * Looked up in onCreateView so that subclasses such as Corona can configure it in
     * onViewCreated.
     */
    Button covidDetail;
    RecyclerView recyclerView;
    /**
     * Shared with the adapter by reference. extractPost appends to this same list and then
     * notifies the adapter.
     */
    List<NewsHolder> list;
    NewsWithAdsAdepter adepter;
    NativeAdsManager nativeAdsManager;

    public NewsFragment(String source, String type) {
        this.source = source;
        this.type = type;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        covidDetail = view.findViewById(R.id.covidDetail);
        recyclerView = view.findViewById(R.id.newsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Requests 5 native ads under the placement id in R.string.net1. loadAds fetches them
        // asynchronously while the posts request runs.
        nativeAdsManager = new NativeAdsManager(getContext(), getString(R.string.net1), 5);
        nativeAdsManager.loadAds();
        list = new ArrayList<>();
        adepter = new NewsWithAdsAdepter(list, getContext(), nativeAdsManager);
        recyclerView.setAdapter(adepter);

        // For Gunhe, this requests brecking_cat + "?categories=6". Any type other than "cat"
        // treats source as the complete URL. type is read without a null check, so the constructor
        // must set it.
        if (type.equals("cat")) {
            extractPost(getString(R.string.brecking_cat) + "?categories=" + source);
        } else {
            extractPost(source);
        }
        return view;
    }

    private void extractPost(String url) {
        // Each call creates a new request queue. Volley delivers the response on the main thread,
        // so the list and adapter are touched directly.
        Volley.newRequestQueue(getContext()).add(new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Each element is parsed in its own try, so a post missing a key is skipped and
                // the rest still load. A post is added only after every field has been read.
                for (int i = 0; i < response.length(); i++) {
                    try {
                        NewsHolder holder = new NewsHolder();
                        JSONObject object = response.getJSONObject(i);
                        holder.setDate(object.getString("date"));
                        holder.setId(object.getLong("id"));
                        holder.setTitle(object.getJSONObject("title").getString("rendered"));
                        holder.setLink(object.getJSONObject("guid").getString("rendered"));
                        holder.setContent(object.getJSONObject("content").getString("rendered"));
                        holder.setExcerpt(object.getJSONObject("excerpt").getString("rendered"));
                        // The excerpt fills both excerpt and shortNews.
                        holder.setShortNews(object.getJSONObject("excerpt").getString("rendered"));
                        holder.setFeature_image(object.getString("jetpack_featured_media_url"));
                        list.add(holder);
                        // Notifying inside the loop refreshes the list once per post rather than
                        // once per page.
                        adepter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the list stays empty and the error is only logged under the tag
                // "elmevia".
                Log.d("elmevia", "onErrorResponse: " + error.getLocalizedMessage());
            }
        }));
    }
}
