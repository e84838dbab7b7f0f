package com.model.cjx.http;

import java.lang.reflect.Type;

/**
 * What a request hands its result to: the parsed data (tag[0] is the image base URL, or the token
 * at login), an error message, or an expired session.
 */
public interface HttpCallbackInterface<T> {

    void setContentData(T obj, Object... tag);

    void showError(String error, int code);

    /**
     * An error with no server code is reported with code 0.
     */
    default void showError(String error) {
        showError(error, 0);
    }

    /**
     * Called instead of showError when the session has expired.
     */
    void tokenError(String error);

    /**
     * The type the "datum" of the reply is parsed into; null keeps the raw JSON value.
     */
    Type getType();
}
