package com.belnebex.model;

/**
 * A video under "video": its title and the bare YouTube video id (videoUrl), which the
 * list puts into the thumbnail address.
 */
public class YoutubeData {
    private String videoTitle;
    /**
     * Only the bare id; a full link here would end up inside the thumbnail address.
     */
    private String videoUrl;

    public YoutubeData() {
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
