/*
 * Adapts two lists to one RecyclerView. getItemViewType splits positions at the post count,
 * onCreateViewHolder inflates news_item or pop_up for that type, and onBindViewHolder fills the
 * row. Post rows open DetailedNews with the whole NewsHolder. Ad rows open the ad's tracker URL in
 * WebWiew. Both lists are held by reference, so changes the caller makes appear only after the
 * RecyclerView is notified.
 */
package com.elmevia.mahanewslive.Adepter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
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

import com.elmevia.mahanewslive.Activitys.DetailedNews;
import com.elmevia.mahanewslive.Activitys.WebWiew;
import com.elmevia.mahanewslive.Holders.AdsHolderA;
import com.elmevia.mahanewslive.Holders.NewsHolder;
import com.elmevia.mahanewslive.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the posts first and then the ads set through setAdsList, one row each.
 */
public class NewsAdepter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and checked on create and bind. They only need
     * to differ from each other.
     */
    private static final int POST_TYPE = 0;
    private static final int AD_TYPE = 1;
    List<NewsHolder> list;
    Context context;
    List<AdsHolderA> adsList;

    public NewsAdepter(List<NewsHolder> list, Context context) {
        this.list = list;
        this.context = context;
        // Starts with an empty ad list so getItemCount and getItemViewType work before setAdsList
        // is ever called.
        adsList = new ArrayList<>();
    }

    /**
     * Swaps in the caller's list without notifying the RecyclerView, so new ad rows appear only
     * after the caller calls a notify method.
     */
    public void setAdsList(List<AdsHolderA> adsList) {
        this.adsList = adsList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == AD_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pop_up, parent, false);
            return new AdsViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position. It always agrees with the holder's class
        // because onCreateViewHolder received the same value from getItemViewType.
        if (getItemViewType(position) == POST_TYPE) {
            ViewHolder postHolder = (ViewHolder) holder;
            final NewsHolder newsHolder = list.get(position);
            // Glide loads the feature image asynchronously. A recycled row's old image is replaced
            // when this new request completes.
            Glide.with(context).load(newsHolder.getFeature_image()).into(postHolder.postImg);
            // Parsing the title as HTML inside b tags bolds it and also decodes entities in the
            // rendered title; for example, "&amp;" shows as "&".
            postHolder.headLine.setText(Html.fromHtml("<b>" + newsHolder.getTitle() + "</b>"));
            postHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // DetailedNews reads the whole post from "all" for the "insideApp" action.
                    Intent intent = new Intent(context, DetailedNews.class);
                    intent.setAction("insideApp");
                    intent.putExtra("all", newsHolder);
                    context.startActivity(intent);
                }
            });
        } else {
            AdsViewHolder adsViewHolder = (AdsViewHolder) holder;
            // Ads follow the posts, so the ad index is the position minus the post count. With 10
            // posts and 3 ads, getItemCount is 13 and position 11 binds adsList.get(1).
            final AdsHolderA holderA = adsList.get(position - list.size());
            Glide.with(context).load(holderA.getIcon()).into(adsViewHolder.icon);
            Glide.with(context).load(holderA.getImg990x505()).into(adsViewHolder.featuredImage);
            adsViewHolder.message.setText(holderA.getNotificationMessage());
            adsViewHolder.label.setText(holderA.getNotificationTitle());
            // One listener serves both the whole ad unit and its call button, so either tap opens
            // the tracker URL in WebWiew.
            View.OnClickListener openAd = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WebWiew.class);
                    intent.putExtra("uri", holderA.getTrackerUrl());
                    context.startActivity(intent);
                }
            };
            adsViewHolder.adUnit.setOnClickListener(openAd);
            adsViewHolder.call.setOnClickListener(openAd);
        }
    }

    @Override
    public int getItemCount() {
        return list.size() + adsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions below list.size() are posts. Every position from list.size() up to
        // getItemCount() - 1 is an ad.
        if (position < list.size()) {
            return POST_TYPE;
        } else {
            return AD_TYPE;
        }
    }

    /**
     * Caches the post row's image, headline and clickable container so binding needs no repeated
     * view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView postImg;
        TextView headLine;
        RelativeLayout relativeLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            postImg = itemView.findViewById(R.id.postImg);
            headLine = itemView.findViewById(R.id.headLine);
            relativeLayout = itemView.findViewById(R.id.relativeLayout);
        }
    }

    /**
     * Caches the ad row's views from pop_up. message and label are bound from R.id.massage and
     * R.id.lable.
     */
    public class AdsViewHolder extends RecyclerView.ViewHolder {
        LinearLayout adUnit;
        ImageView icon, featuredImage;
        TextView message, label;
        Button call;

        public AdsViewHolder(@NonNull View itemView) {
            super(itemView);
            adUnit = itemView.findViewById(R.id.ad_unit);
            icon = itemView.findViewById(R.id.iconss);
            featuredImage = itemView.findViewById(R.id.featuredImage);
            message = itemView.findViewById(R.id.massage);
            label = itemView.findViewById(R.id.lable);
            call = itemView.findViewById(R.id.native_ad_call);
        }
    }
}
