/*
 * Event object that carries one boolean refresh flag, set in the constructor and changeable
 * through its setter.
 */
package com.android.cg.community.model.eventbus;

public class EventCart {

    private boolean isRefersh;

    public EventCart(boolean isRefersh) {
        this.isRefersh = isRefersh;
    }

    public boolean isRefersh() {
        return isRefersh;
    }

    public void setIsRefersh(boolean isRefersh) {
        this.isRefersh = isRefersh;
    }

}
