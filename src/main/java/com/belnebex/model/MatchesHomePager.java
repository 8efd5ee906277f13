package com.belnebex.model;

/**
 * One page of the home header pager: either the app's own match from Data/0 (matchFromApp)
 * or an API card of a match not yet started, with the card's fields of {@link Matches}.
 */
public class MatchesHomePager extends Matches {
    /**
     * Primitives start false, so a new page is an API card without the live badge until these are
     * set.
     */
    private boolean matchFromApp;
    /**
     * Shows the live badge on the page.
     */
    private boolean liveMatch;

    public MatchesHomePager() {
    }

    public boolean isMatchFromApp() {
        return matchFromApp;
    }

    public void setMatchFromApp(boolean matchFromApp) {
        this.matchFromApp = matchFromApp;
    }

    public boolean isLiveMatch() {
        return liveMatch;
    }

    public void setLiveMatch(boolean liveMatch) {
        this.liveMatch = liveMatch;
    }
}
