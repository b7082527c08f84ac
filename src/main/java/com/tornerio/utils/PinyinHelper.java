/*
 * toPinyin converts one character at a time through pinyin4j, using the format fixed in the
 * constructor, and joins the spellings without separators. A single shared instance, made on the
 * first getInstance call, keeps that format.
 */
package com.tornerio.utils;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Spells Chinese text in lower-case pinyin without tones ("北京" gives "beijing"), for sorting
 * names under their first letter and matching what the user types; other characters are kept as
 * they are.
 */
public class PinyinHelper {

    private static PinyinHelper instance;

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private PinyinHelper() {
        // WITH_V writes ü as v, so every spelling stays plain ASCII letters that any keyboard can
        // type.
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static synchronized PinyinHelper getInstance() {
        if (instance == null) {
            instance = new PinyinHelper();
        }
        return instance;
    }

    public String toPinyin(String text) {
        if (text == null) {
            // Null gives the empty string, so callers can sort or match without checking for null.
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] spellings = null;
            try {
                spellings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                throw new IllegalStateException(e);
            }
            if (spellings != null && spellings.length > 0) {
                // A character with several readings takes pinyin4j's first one, which may not fit
                // the word it is in.
                sb.append(spellings[0]);
            } else {
                // Letters, digits and punctuation have no spelling and are copied as they are:
                // "A北" gives "Abei".
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
