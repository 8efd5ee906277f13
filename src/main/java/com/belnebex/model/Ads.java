package com.belnebex.model;

/**
 * Sponsor block of the live match (Data.ads): title, description and the URL that "visit
 * us" opens. Text starts empty, so an unset ad reads as no ad (the sponsor block is hidden).
 */
public class Ads {
    private String title = "";
    private String description = "";
    private String url = "";

    /**
     * Kept for the database mapper, which builds an empty object and fills it through the setters.
     */
    public Ads() {
    }

    public String getTitle() {
        return title;
    }

    /**
     * A null passed here replaces the "" default.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
