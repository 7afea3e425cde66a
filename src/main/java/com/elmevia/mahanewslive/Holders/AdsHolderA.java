/*
 * Carries one ad's text and image fields to NewsAdepter. NewsAdepter reads the icon, img990x505,
 * message and title to build an ad row, and opens the tracker URL on a tap. imageUrl,
 * notificationImage, brandingLine and brandingImageUrl can be set but have no getter in this
 * class.
 */
package com.elmevia.mahanewslive.Holders;

public class AdsHolderA {
    String imageUrl;
    String notificationMessage;
    String trackerUrl;
    String notificationTitle;
    String icon;
    String notificationImage;
    String brandingLine;
    String brandingImageUrl;
    String img990x505;
    /**
     * price stays 0 until setPrice is called, and nothing here rounds or checks it.
     */
    float price;

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getNotificationMessage() {
        return notificationMessage;
    }

    public void setNotificationMessage(String notificationMessage) {
        this.notificationMessage = notificationMessage;
    }

    /**
     * NewsAdepter passes this value as the "uri" extra to WebWiew, which loads it unchanged.
     */
    public String getTrackerUrl() {
        return trackerUrl;
    }

    public void setTrackerUrl(String trackerUrl) {
        this.trackerUrl = trackerUrl;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setNotificationImage(String notificationImage) {
        this.notificationImage = notificationImage;
    }

    public void setBrandingLine(String brandingLine) {
        this.brandingLine = brandingLine;
    }

    public void setBrandingImageUrl(String brandingImageUrl) {
        this.brandingImageUrl = brandingImageUrl;
    }

    public String getImg990x505() {
        return img990x505;
    }

    public void setImg990x505(String img990x505) {
        this.img990x505 = img990x505;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }
}
