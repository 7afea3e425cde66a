/*
 * Carries one post from NewsFragment.extractPost to a list row and on to DetailedNews. extractPost
 * fills it from the response's date, id, rendered title, guid, content and excerpt, plus the
 * featured image URL. NewsAdepter puts the whole object in the "all" extra, which is why it is
 * Serializable.
 */
package com.elmevia.mahanewslive.Holders;

import java.io.Serializable;

/**
 * Every field is a String or a long, so default Java serialization handles the object with no
 * extra code.
 */
public class NewsHolder implements Serializable {
    String date;
    long id;
    String title;
    String link;
    String content;
    String excerpt;
    String shortNews;
    String feature_image;
    String video;

    public NewsHolder() {
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExcerpt(String excerpt) {
        this.excerpt = excerpt;
    }

    public void setShortNews(String shortNews) {
        this.shortNews = shortNews;
    }

    public String getFeature_image() {
        return feature_image;
    }

    public void setFeature_image(String feature_image) {
        this.feature_image = feature_image;
    }

    public String getVideo() {
        return video;
    }
}
