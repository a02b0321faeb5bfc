package com.evsalin.utils;

import java.util.regex.Pattern;

/**
 * Tells what kind of text a search is: digits only, containing Chinese, or Latin letters only.
 */
public class RegexChk {

    public static boolean isNumeric(String text) {
        return Pattern.matches("[0-9]+", text);
    }

    public static boolean isContainChinese(String text) {
        return Pattern.compile("[\u4e00-\u9fa5]").matcher(text).find();
    }

    public static boolean isEnglishAlphabet(String text) {
        return Pattern.matches("[a-zA-Z]+", text);
    }
}
