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

    private static int safeAdd(int paramInt1, int paramInt2) {
        int i = (paramInt1 & 0x7FFFFFFF) + (paramInt2 & 0x7FFFFFFF);
        int j = (paramInt1 & 0x80000000) ^ (paramInt2 & 0x80000000);
        return j ^ i;
    }

    private static int md5Step(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6) {
        int i = paramInt1;
        int j = safeAdd(paramInt2, i);
        int k = paramInt4;
        int l = paramInt6;
        int i1 = safeAdd(k, l);
        int i2 = j;
        int i3 = i1;
        i = safeAdd(i2, i3);
        int i4 = i;
        int i5 = paramInt5;
        i = rotateLeft(i4, i5);
        int i6 = i;
        int i7 = paramInt3;
        return safeAdd(i6, i7);
    }

    private static int md5F(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6, int paramInt7) {
        int i = paramInt1;
        int j = paramInt2;
        int k = paramInt3;
        int l = j & k;
        int i1 = paramInt2;
        int i2 = (i1 ^ 0xFFFFFFFF) & paramInt4;
        int i3 = l | i2;
        int i4 = paramInt5;
        int i5 = paramInt6;
        int i6 = paramInt7;
        return md5Step(i3, i, j, i4, i5, i6);
    }

    private static String byteToHex(byte b) {
        int i = b;
        if (i < 0) {
            i = i + 256;
        }

        int j = i;
        int k = j / 16;
        int l = j % 16;
        return hexDigits[k] + hexDigits[l];
    }

    private static String intToHex(int paramInt) {
        String str = "";
        for (int j = 0; ; ++j) {
            if (j > 3)
                return str;
            int k = j;
            int l = k * 8;
            int i1 = 4;
            int i2 = l + i1;
            int i3 = paramInt;
            int i4 = i3 >> i2;
            int i5 = 15;
            int i6 = i4 & i5;
            str = (str + hexChars.charAt(i6)) + hexChars.charAt((paramInt >> j * 8) & 0xF);
        }
    }

    public static String md5Upper(String paramString) {
        return md5Digest(paramString);
    }

    private static String bytesToHex(byte[] paramArrayOfByte) {
        StringBuffer stringBuffer = new StringBuffer();
        int i = 0;
        while (true) {
            if (i >= paramArrayOfByte.length)
                return stringBuffer.toString();
            stringBuffer.append(byteToHex(paramArrayOfByte[i]));
            i = i + 1;
        }
    }

    private static int rotateLeft(int paramInt1, int paramInt2) {
        int i = 32 - paramInt2;
        int j = paramInt1 >>> i;
        int k = paramInt1 << paramInt2 | j;
        return k;
    }

    private static int md5G(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6, int paramInt7) {
        int i = paramInt1;
        int j = paramInt2;
        int k = paramInt3;
        int l = j & paramInt4;
        int i1 = paramInt4;
        int i2 = (i1 ^ 0xFFFFFFFF) & k;
        int i3 = l | i2;
        int i4 = paramInt5;
        int i5 = paramInt6;
        int i6 = paramInt7;
        return md5Step(i3, i, j, i4, i5, i6);
    }

    public static String md5Hex(String paramString) {
        int[] arrayOfInt = toWordArray(paramString);
        int i = 1732584193;
        int j = -271733879;
        int k = -1732584194;
        int l = 271733878;
        int m = 0;
        while (true) {
            if (m >= arrayOfInt.length)
                return intToHex(i) + intToHex(j) + intToHex(k) + intToHex(l);
            int n = i;
            int i1 = j;
            int i2 = k;
            int i3 = l;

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

            i = safeAdd(i, n);
            j = safeAdd(j, i1);
            k = safeAdd(k, i2);
            l = safeAdd(l, i3);
            m = m + 16;
        }
    }

    private static int md5H(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6, int paramInt7) {
        int i = paramInt1;
        int j = paramInt2;
        int k = paramInt3 ^ j;
        int l = paramInt4;
        return md5Step(k ^ l, i, paramInt2, paramInt5, paramInt6, paramInt7);
    }

    private static int md5I(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6, int paramInt7) {
        int i = paramInt1;
        int j = (paramInt4 ^ 0xFFFFFFFF) | paramInt2;
        int l = paramInt3;
        return md5Step(j ^ l, i, paramInt2, paramInt5, paramInt6, paramInt7);
    }

    private static String md5Digest(String paramString) {
        String str = null;
        try {
            if(paramString!=null) {
                Object msgDigest = MessageDigest.getInstance("MD5");
                byte[] arrayOfByte = ((MessageDigest) msgDigest).digest(paramString.getBytes());
                str = bytesToHex(arrayOfByte).toUpperCase();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return str;

    }

    private static int[] toWordArray(String paramString) {
        int i = paramString.length();
        int j = i + 8;
        int k = j >> 6;
        int l = k + 1;
        int i1 = l * 16;
        int[] arrayOfInt = new int[i1];
        int i2 = 0;
        while (true) {
            int i3 = i1;
            if (i2 >= i3) {
                i2 = 0;

                while (true) {
                    int i4 = paramString.length();
                    if (i2 < i4) {
                        int i5 = i2;
                        int i6 = i5 >> 2;
                        int i7 = i2;
                        int i8 = i7 >> 2;
                        int i9 = arrayOfInt[i8];
                        int i10 = paramString.charAt(i2);
                        int i11 = i2;
                        int i12 = i11 % 4;
                        int i13 = i12 * 8;
                        int i14 = i10 << i13;
                        arrayOfInt[i6] = i9 | i14;
                        i2 = i2 + 1;
                        continue;
                    }
                    int i15 = i2;
                    int i16 = i15 >> 2;
                    int i17 = arrayOfInt[i16];
                    int i18 = 128;
                    int i19 = i2;
                    int i20 = i19 % 4;
                    int i21 = i20 * 8;
                    int i22 = i18 << i21;
                    arrayOfInt[i16] = i17 | i22;
                    i2 = i1 - 2;

                    int i23 = paramString.length();
                    arrayOfInt[i2] = i23 * 8;
                    return arrayOfInt;
                }
            }
            arrayOfInt[i2] = 0;
            i2 = i2 + 1;
        }
    }
}
