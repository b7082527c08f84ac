/*
 * Orders ElectronicsBrandBean objects by letter, putting "@" before and "#" after every other
 * letter and the rest in String order.
 */
package com.tornerio.utils;

import com.tornerio.bean.ElectronicsBrandBean;

import java.util.Comparator;

public class BrandLetterComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        ElectronicsBrandBean left = (ElectronicsBrandBean) lhs;
        ElectronicsBrandBean right = (ElectronicsBrandBean) rhs;
        return compareByLetter(left,right);
    }

    /**
     * Equal letters tie first, so two "@" entries do not each claim to come first; then "@" vs "A"
     * gives -1, "#" vs "Z" gives 1, and "B" vs "A" a positive compareTo value; a null letter
     * throws NullPointerException.
     */
    public int compareByLetter(ElectronicsBrandBean left,ElectronicsBrandBean right){
        //按字母排序
        if (left.getLetter().equals(right.getLetter())) {
            return 0;
        } else if (left.getLetter().equals("@")
                || right.getLetter().equals("#")) {
            return -1;
        } else if (left.getLetter().equals("#")
                || right.getLetter().equals("@")) {
            return 1;
        } else {
            return left.getLetter().compareTo(right.getLetter());
        }
    }
}
