/*
 * Stand-in for Album (com.yanzhenjie.album, 2.0.x calls), whose served builds don't fit the app.
 * Written from the app's callers: the answer of a pick.
 */
package com.yanzhenjie.album;

public interface Action<T> {
    void onAction(int requestCode, T result);
}
