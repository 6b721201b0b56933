/*
 * Event object for login that holds a single refresh flag, given at construction and writable
 * later.
 */
package com.android.cg.community.model.eventbus;

public class EventLogin {

    private boolean isRefersh;

    public EventLogin(boolean isRefersh) {
        this.isRefersh = isRefersh;
    }

    public boolean isRefersh() {
        return isRefersh;
    }

    public void setIsRefersh(boolean isRefersh) {
        this.isRefersh = isRefersh;
    }

}
