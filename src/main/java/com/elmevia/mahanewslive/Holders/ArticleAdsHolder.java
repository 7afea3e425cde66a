/*
 * Holds a visibility flag and an image URL. The no-argument constructor and bean accessors let it
 * be filled one field at a time.
 */
package com.elmevia.mahanewslive.Holders;

public class ArticleAdsHolder {
    boolean visibility;
    String img;

    public ArticleAdsHolder() {
    }

    public boolean isVisibility() {
        return visibility;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
