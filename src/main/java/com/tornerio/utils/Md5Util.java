/*
 * Produces MD5 hex digests of text in two ways: md5Upper uses the platform MessageDigest on the
 * string's default-charset bytes and returns 32 uppercase hex chars, while md5Hex runs the MD5
 * rounds itself on the string's chars and returns 32 lowercase hex chars. The hand-written path
 * goes through toWordArray for padding, four rounds of md5F, md5G, md5H and md5I built on md5Step,
 * safeAdd and rotateLeft, then intToHex for each state word.
 */
package com.tornerio.utils;

import java.security.MessageDigest;

/**
 * MD5编码(32位,大写)
 */
public class Md5Util {
    private static final String[] hexDigits = {
            "0", "1", "2", "3", "4", "5", "6", "7",
            "8", "9", "a", "b", "c", "d", "e", "f"};

    static String hexChars = "0123456789abcdef";

    /**
     * Adds modulo 2^32 by summing the low 31 bits and XOR-ing both sign bits into the result, so a
     * carry into bit 31 flips it; e.g. 0x7FFFFFFF + 1 gives 0x80000000, and 0x80000000 +
     * 0x80000000 gives 0.
     */
    private static int safeAdd(int x, int y) {
        int i = (x & 0x7FFFFFFF) + (y & 0x7FFFFFFF);
        int j = (x & 0x80000000) ^ (y & 0x80000000);
        return j ^ i;
    }

    /**
     * One MD5 step: adds the round value q, state word a, message word x and constant t, rotates
     * left by s, then adds b.
     */
    private static int md5Step(int q, int a, int b, int x, int s, int t) {
        return safeAdd(rotateLeft(safeAdd(safeAdd(a, q), safeAdd(x, t)), s), b);
    }

    /**
     * Round-one function: bits of c where b is set, else bits of d; XOR with 0xFFFFFFFF is bitwise
     * NOT.
     */
    private static int md5F(int a, int b, int c, int d, int x, int s, int t) {
        return md5Step((b & c) | ((b ^ 0xFFFFFFFF) & d), a, b, x, s, t);
    }

    /**
     * Shifts a signed byte into 0..255 before splitting it into two hex digits; (byte)-1 becomes
     * 255, giving "ff".
     */
    private static String byteToHex(byte b) {
        int i = b;
        if (i < 0) {
            i = i + 256;
        }

        return hexDigits[i / 16] + hexDigits[i % 16];
    }

    /**
     * Writes the int's four bytes lowest first, each as high then low nibble, which is MD5's
     * little-endian digest order; 0x01234567 gives "67452301".
     */
    private static String intToHex(int value) {
        String str = "";
        for (int j = 0; ; ++j) {
            if (j > 3)
                return str;
            str = (str + hexChars.charAt((value >> (j * 8 + 4)) & 0xF)) + hexChars.charAt((value >> j * 8) & 0xF);
        }
    }

    public static String md5Upper(String text) {
        return md5Digest(text);
    }

    private static String bytesToHex(byte[] bytes) {
        StringBuffer stringBuffer = new StringBuffer();
        int i = 0;
        while (true) {
            if (i >= bytes.length)
                return stringBuffer.toString();
            stringBuffer.append(byteToHex(bytes[i]));
            i = i + 1;
        }
    }

    /**
     * The >>> shift brings bits out of the top back in at the bottom without sign fill; s is 4 to
     * 23 here, so 32 - s stays in range.
     */
    private static int rotateLeft(int value, int bits) {
        return value << bits | (value >>> (32 - bits));
    }

    /**
     * Round-two function: bits of b where d is set, else bits of c.
     */
    private static int md5G(int a, int b, int c, int d, int x, int s, int t) {
        return md5Step((b & d) | ((d ^ 0xFFFFFFFF) & c), a, b, x, s, t);
    }

    /**
     * Starts from MD5's four standard initial state words and handles sixteen words per pass, m
     * being the block's first word; toWordArray always returns a multiple of 16 words, so m + 15
     * stays in bounds.
     */
    public static String md5Hex(String text) {
        int[] arrayOfInt = toWordArray(text);
        int i = 1732584193;
        int j = -271733879;
        int k = -1732584194;
        int l = 271733878;
        int m = 0;
        while (true) {
            if (m >= arrayOfInt.length)
                return intToHex(i) + intToHex(j) + intToHex(k) + intToHex(l);
            // Saved so each block's result is added back onto the state at the end of the pass,
            // chaining the blocks.
            int savedI = i;
            int savedJ = j;
            int savedK = k;
            int savedL = l;

            // Each round rotates the roles of i, l, k and j and reads the message words in that
            // round's fixed order with its own shifts and constants.
            i = md5F(i, j, k, l, arrayOfInt[(m + 0)], 7, -680876936);
            l = md5F(l, i, j, k, arrayOfInt[(m + 1)], 12, -389564586);
            k = md5F(k, l, i, j, arrayOfInt[(m + 2)], 17, 606105819);
            j = md5F(j, k, l, i, arrayOfInt[(m + 3)], 22, -1044525330);
            i = md5F(i, j, k, l, arrayOfInt[(m + 4)], 7, -176418897);
            l = md5F(l, i, j, k, arrayOfInt[(m + 5)], 12, 1200080426);
            k = md5F(k, l, i, j, arrayOfInt[(m + 6)], 17, -1473231341);
            j = md5F(j, k, l, i, arrayOfInt[(m + 7)], 22, -45705983);
            i = md5F(i, j, k, l, arrayOfInt[(m + 8)], 7, 1770035416);
            l = md5F(l, i, j, k, arrayOfInt[(m + 9)], 12, -1958414417);
            k = md5F(k, l, i, j, arrayOfInt[(m + 10)], 17, -42063);
            j = md5F(j, k, l, i, arrayOfInt[(m + 11)], 22, -1990404162);
            i = md5F(i, j, k, l, arrayOfInt[(m + 12)], 7, 1804603682);
            l = md5F(l, i, j, k, arrayOfInt[(m + 13)], 12, -40341101);
            k = md5F(k, l, i, j, arrayOfInt[(m + 14)], 17, -1502002290);
            j = md5F(j, k, l, i, arrayOfInt[(m + 15)], 22, 1236535329);

            i = md5G(i, j, k, l, arrayOfInt[(m + 1)], 5, -165796510);
            l = md5G(l, i, j, k, arrayOfInt[(m + 6)], 9, -1069501632);
            k = md5G(k, l, i, j, arrayOfInt[(m + 11)], 14, 643717713);
            j = md5G(j, k, l, i, arrayOfInt[(m + 0)], 20, -373897302);
            i = md5G(i, j, k, l, arrayOfInt[(m + 5)], 5, -701558691);
            l = md5G(l, i, j, k, arrayOfInt[(m + 10)], 9, 38016083);
            k = md5G(k, l, i, j, arrayOfInt[(m + 15)], 14, -660478335);
            j = md5G(j, k, l, i, arrayOfInt[(m + 4)], 20, -405537848);
            i = md5G(i, j, k, l, arrayOfInt[(m + 9)], 5, 568446438);
            l = md5G(l, i, j, k, arrayOfInt[(m + 14)], 9, -1019803690);
            k = md5G(k, l, i, j, arrayOfInt[(m + 3)], 14, -187363961);
            j = md5G(j, k, l, i, arrayOfInt[(m + 8)], 20, 1163531501);
            i = md5G(i, j, k, l, arrayOfInt[(m + 13)], 5, -1444681467);
            l = md5G(l, i, j, k, arrayOfInt[(m + 2)], 9, -51403784);
            k = md5G(k, l, i, j, arrayOfInt[(m + 7)], 14, 1735328473);
            j = md5G(j, k, l, i, arrayOfInt[(m + 12)], 20, -1926607734);

            i = md5H(i, j, k, l, arrayOfInt[(m + 5)], 4, -378558);
            l = md5H(l, i, j, k, arrayOfInt[(m + 8)], 11, -2022574463);
            k = md5H(k, l, i, j, arrayOfInt[(m + 11)], 16, 1839030562);
            j = md5H(j, k, l, i, arrayOfInt[(m + 14)], 23, -35309556);
            i = md5H(i, j, k, l, arrayOfInt[(m + 1)], 4, -1530992060);
            l = md5H(l, i, j, k, arrayOfInt[(m + 4)], 11, 1272893353);
            k = md5H(k, l, i, j, arrayOfInt[(m + 7)], 16, -155497632);
            j = md5H(j, k, l, i, arrayOfInt[(m + 10)], 23, -1094730640);
            i = md5H(i, j, k, l, arrayOfInt[(m + 13)], 4, 681279174);
            l = md5H(l, i, j, k, arrayOfInt[(m + 0)], 11, -358537222);
            k = md5H(k, l, i, j, arrayOfInt[(m + 3)], 16, -722521979);
            j = md5H(j, k, l, i, arrayOfInt[(m + 6)], 23, 76029189);
            i = md5H(i, j, k, l, arrayOfInt[(m + 9)], 4, -640364487);
            l = md5H(l, i, j, k, arrayOfInt[(m + 12)], 11, -421815835);
            k = md5H(k, l, i, j, arrayOfInt[(m + 15)], 16, 530742520);
            j = md5H(j, k, l, i, arrayOfInt[(m + 2)], 23, -995338651);

            i = md5I(i, j, k, l, arrayOfInt[(m + 0)], 6, -198630844);
            l = md5I(l, i, j, k, arrayOfInt[(m + 7)], 10, 1126891415);
            k = md5I(k, l, i, j, arrayOfInt[(m + 14)], 15, -1416354905);
            j = md5I(j, k, l, i, arrayOfInt[(m + 5)], 21, -57434055);
            i = md5I(i, j, k, l, arrayOfInt[(m + 12)], 6, 1700485571);
            l = md5I(l, i, j, k, arrayOfInt[(m + 3)], 10, -1894986606);
            k = md5I(k, l, i, j, arrayOfInt[(m + 10)], 15, -1051523);
            j = md5I(j, k, l, i, arrayOfInt[(m + 1)], 21, -2054922799);
            i = md5I(i, j, k, l, arrayOfInt[(m + 8)], 6, 1873313359);
            l = md5I(l, i, j, k, arrayOfInt[(m + 15)], 10, -30611744);
            k = md5I(k, l, i, j, arrayOfInt[(m + 6)], 15, -1560198380);
            j = md5I(j, k, l, i, arrayOfInt[(m + 13)], 21, 1309151649);
            i = md5I(i, j, k, l, arrayOfInt[(m + 4)], 6, -145523070);
            l = md5I(l, i, j, k, arrayOfInt[(m + 11)], 10, -1120210379);
            k = md5I(k, l, i, j, arrayOfInt[(m + 2)], 15, 718787259);
            j = md5I(j, k, l, i, arrayOfInt[(m + 9)], 21, -343485551);

            i = safeAdd(i, savedI);
            j = safeAdd(j, savedJ);
            k = safeAdd(k, savedK);
            l = safeAdd(l, savedL);
            m = m + 16;
        }
    }

    /**
     * Round-three function: XOR of the three words.
     */
    private static int md5H(int a, int b, int c, int d, int x, int s, int t) {
        return md5Step(c ^ b ^ d, a, b, x, s, t);
    }

    /**
     * Round-four function: c XOR (b OR NOT d).
     */
    private static int md5I(int a, int b, int c, int d, int x, int s, int t) {
        return md5Step(((d ^ 0xFFFFFFFF) | b) ^ c, a, b, x, s, t);
    }

    /**
     * Returns null for null text and also when MessageDigest throws, after printing the stack
     * trace.
     */
    private static String md5Digest(String text) {
        String str = null;
        try {
            if(text!=null) {
                MessageDigest msgDigest = MessageDigest.getInstance("MD5");
                byte[] arrayOfByte = msgDigest.digest(text.getBytes());
                str = bytesToHex(arrayOfByte).toUpperCase();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return str;

    }

    /**
     * Lays text out as 32-bit words: char i is ORed into word i/4 at byte i%4, a 0x80 marker
     * follows the last char, and the bit length goes in the second-to-last word. The count leaves
     * room for text, marker and 8 length bytes: 3 chars give ((3+8)>>6)+1 = 1 block of 16 words;
     * 56 chars give 2 blocks, since 56 + 1 + 8 bytes exceed 64.
     */
    private static int[] toWordArray(String text) {
        int wordCount = (((text.length() + 8) >> 6) + 1) * 16;
        int[] arrayOfInt = new int[wordCount];
        int i = 0;
        while (true) {
            if (i >= wordCount) {
                i = 0;

                while (true) {
                    if (i < text.length()) {
                        arrayOfInt[i >> 2] = arrayOfInt[i >> 2] | (text.charAt(i) << ((i % 4) * 8));
                        i = i + 1;
                        continue;
                    }
                    int lastWord = i >> 2;
                    arrayOfInt[lastWord] = arrayOfInt[lastWord] | (128 << ((i % 4) * 8));
                    i = wordCount - 2;

                    arrayOfInt[i] = text.length() * 8;
                    return arrayOfInt;
                }
            }
            arrayOfInt[i] = 0;
            i = i + 1;
        }
    }
}
