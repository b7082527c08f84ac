/*
 * Sorts SortModel objects by sortLetters: "@" first, "#" last, the rest in String compareTo order.
 */
package com.tornerio.utils;

import com.tornerio.bean.SortModel;

import java.util.Comparator;

public class SortModelComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        SortModel left = (SortModel) lhs;
        SortModel right = (SortModel) rhs;
        return compareBySortLetters(left,right);
    }

    /**
     * Equality is checked before "@" and "#", so two "@" or two "#" entries tie instead of each
     * sorting ahead; a null sortLetters throws NullPointerException.
     */
    public int compareBySortLetters(SortModel left,SortModel right){
        //按字母排序
        if (left.getSortLetters().equals(right.getSortLetters())) {
            return 0;
        } else if (left.getSortLetters().equals("@")
                || right.getSortLetters().equals("#")) {
            return -1;
        } else if (left.getSortLetters().equals("#")
                || right.getSortLetters().equals("@")) {
            return 1;
        } else {
            return left.getSortLetters().compareTo(right.getSortLetters());
        }
    }
}
