/*
 * Carries a refresh flag like the other event objects, plus an optional url string. The
 * one-argument constructor leaves url null until setUrl is called.
 */
package com.android.cg.community.model.eventbus;

public class EventSearch {

    private boolean isRefersh;
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public EventSearch(boolean isRefersh, String url) {
        this.isRefersh = isRefersh;
        this.url = url;
    }

    public EventSearch(boolean isRefersh) {
        this.isRefersh = isRefersh;
    }

    public boolean isRefersh() {
        return isRefersh;
    }

    public void setIsRefersh(boolean isRefersh) {
        this.isRefersh = isRefersh;
    }

}
