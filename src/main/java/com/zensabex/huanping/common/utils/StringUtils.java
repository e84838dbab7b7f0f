package com.zensabex.huanping.common.utils;

/**
 * Text checks.
 */
public class StringUtils {

    /**
     * Whether the text is null or has no characters.
     */
    public static boolean isEmpty(String text) {
        // Whitespace counts as characters, so " " is not empty.
        return text == null || text.length() == 0;
    }
}
