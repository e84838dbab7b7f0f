package com.zensabex.huanping.common.utils;

/**
 * The presenters' name for StringUtils.
 */
public class StringUtil {

    /**
     * Whether the object is null or an empty text.
     */
    public static boolean empty(Object object) {
        // An object that isn't text, such as a number, is never empty.
        return object == null || object instanceof CharSequence && StringUtils.isEmpty(object.toString());
    }
}
