/*
 * Encodes bytes as Base64 text with the standard alphabet and "=" padding, turning each three
 * input bytes into four characters.
 */
package com.aliyun.android.util;

public class Base64Encoder {
    private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
            .toCharArray();

    public static String encode(byte[] bytes) {

        int iLen = bytes.length;
        int iLineCnt = 0;

        StringBuffer outBuf = new StringBuffer(bytes.length * 3 / 2);

        int ip = 0;
        // The loop handles only complete three-byte groups; an empty array skips it and both tail
        // branches, giving an empty string.
        int iEnd = iLen - 3;
        while (ip <= iEnd) {
            // The three bytes are packed into 24 bits and split into four 6-bit indexes, e.g.
            // bytes 0x4D 0x61 0x6E give n=0x4D616E, whose top index 19 selects 'T'.
            int n = ((bytes[ip] & 0xff) << 16) | ((bytes[ip + 1] & 0xff) << 8) | (bytes[ip + 2] & 0xff);
            outBuf.append(ALPHABET[(n >> 18) & 0x3f]);
            outBuf.append(ALPHABET[(n >> 12) & 0x3f]);
            outBuf.append(ALPHABET[(n >> 6) & 0x3f]);
            outBuf.append(ALPHABET[n & 0x3f]);
            ip += 3;
            // a space is inserted after every 15 groups of four characters
            if (iLineCnt++ >= 14) {
                iLineCnt = 0;
                outBuf.append(" ");
            }
        }
        // Two leftover bytes yield three characters and "="; one yields two characters and "==".
        // For a 5-byte input the loop stops at ip=3, which equals 5-2.
        if (ip == iLen - 2) {
            int n = ((bytes[ip] & 0xff) << 16) | ((bytes[ip + 1] & 0xff) << 8);
            outBuf.append(ALPHABET[(n >> 18) & 0x3f]);
            outBuf.append(ALPHABET[(n >> 12) & 0x3f]);
            outBuf.append(ALPHABET[(n >> 6) & 0x3f]);
            outBuf.append("=");
        } else if (ip == iLen - 1) {
            int n = (bytes[ip] & 0xff) << 16;
            outBuf.append(ALPHABET[(n >> 18) & 0x3f]);
            outBuf.append(ALPHABET[(n >> 12) & 0x3f]);
            outBuf.append("==");
        }
        return outBuf.toString();
    }
}
