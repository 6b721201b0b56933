/*
 * Event object holding only a refresh flag, passed to the constructor and changeable afterwards.
 */
package com.android.cg.community.model.eventbus;

public class EventOut {

    private boolean isRefersh;

    public EventOut(boolean isRefersh) {
        this.isRefersh = isRefersh;
    }

    public boolean isRefersh() {
        return isRefersh;
    }

    public void setIsRefersh(boolean isRefersh) {
        this.isRefersh = isRefersh;
    }

}
