/*
 * Holds a single announcement string behind a plain getter and setter; the field stays null until
 * set.
 */
package com.belnebex.model;

public class Announcement {
    private String announcementText;

    public String getAnnouncementText() {
        return announcementText;
    }

    public void setAnnouncementText(String announcementText) {
        this.announcementText = announcementText;
    }
}
