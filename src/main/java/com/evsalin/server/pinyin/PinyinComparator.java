/*
 * Singleton comparator for sorting Friend lists. Each side is first reduced to a key by key(). The
 * keys are then checked in order: ties, the fixed "@" and "#" positions, and finally plain string
 * order.
 */
package com.evsalin.server.pinyin;

import com.evsalin.db.Friend;

import java.util.Comparator;

/**
 * Orders friends by their letters: "@" first, then A to Z, and "#" (anything not starting with a
 * letter) last.
 */
public class PinyinComparator implements Comparator<Friend> {

    private static final PinyinComparator INSTANCE = new PinyinComparator();

    public static PinyinComparator getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(Friend lhs, Friend rhs) {
        String left = key(lhs.getLetters());
        String right = key(rhs.getLetters());
        // Equal keys return 0 before the special cases, so two "#" keys compare as equal.
        if (left.equals(right)) {
            return 0;
        }
        if (left.equals("@") || right.equals("#")) {
            return -1;
        }
        if (left.equals("#") || right.equals("@")) {
            return 1;
        }
        return left.compareTo(right);
    }

    private static String key(String letters) {
        if (letters == null || letters.isEmpty()) {
            return "#";
        }
        char first = Character.toUpperCase(letters.charAt(0));
        // A letter-led string is kept whole, e.g. "zhang" stays "zhang". Strings such as "9ab" or
        // "张" become "#".
        if (letters.equals("@") || (first >= 'A' && first <= 'Z')) {
            return letters;
        }
        return "#";
    }
}
