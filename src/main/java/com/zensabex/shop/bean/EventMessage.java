package com.zensabex.shop.bean;

/**
 * An EventBus event telling the screens that listen what happened, e.g. "add_fence_success".
 */
public class EventMessage {
    /**
     * The string alone names the event. The field is public and not final, so it can be changed
     * after posting.
     */
    public String message;

    public EventMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
