/*
 * Puts items filed under "#" after all others, then compares letters and, on a tie, names by
 * String.compareTo. So a city under "B" sorts before one under "#", and two "S" cities fall back
 * to name order.
 */
package com.quanotor.partner.widget;

import java.util.Comparator;

/**
 * Orders cities by their letter, "#" last, then by name.
 */
public class PinyinComparator implements Comparator<SortCityItem> {

    @Override
    public int compare(SortCityItem a, SortCityItem b) {
        boolean aNone = "#".equals(a.getSortLetters());
        boolean bNone = "#".equals(b.getSortLetters());
        if (aNone != bNone) {
            return aNone ? 1 : -1;
        }
        int byLetter = a.getSortLetters().compareTo(b.getSortLetters());
        return byLetter != 0 ? byLetter : a.getName().compareTo(b.getName());
    }
}
