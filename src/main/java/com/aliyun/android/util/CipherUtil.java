/*
 * Builds a secret key from raw bytes for a named algorithm and uses it to decrypt a whole byte
 * array in one call. decrypt relies on createKey for the key. It also uses the enum constant's
 * name both as the key algorithm and as the Cipher transformation.
 */
package com.aliyun.android.util;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtil {

    /**
     * Constant names are passed verbatim to the JCE, so renaming one changes the algorithm
     * requested and the header values GetObjectTask accepts through valueOf.
     */
    public enum CipherAlgorithm {
        DES, AES, DESede, IDEA
    }

    public static Key createKey(byte[] secretKey, CipherAlgorithm algorithm)
            throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException {
        SecretKey key = null;

        if (algorithm == CipherAlgorithm.DES) {
            // DESKeySpec reads the first 8 bytes and throws InvalidKeyException if fewer are
            // given; DESedeKeySpec below needs 24.
            DESKeySpec keySpec = new DESKeySpec(secretKey);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(algorithm.toString());
            key = keyFactory.generateSecret(keySpec);
        } else if (algorithm == CipherAlgorithm.DESede) {
            DESedeKeySpec keySpec = new DESedeKeySpec(secretKey);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(algorithm.toString());
            key = keyFactory.generateSecret(keySpec);
        } else if (algorithm == CipherAlgorithm.AES || algorithm == CipherAlgorithm.IDEA) {
            // SecretKeySpec takes the bytes as they are, so a wrong key length only surfaces when
            // the cipher is initialised.
            key = new SecretKeySpec(secretKey, algorithm.toString());
        }

        return key;
    }

    public static byte[] decrypt(byte[] encoded, byte[] secret, CipherAlgorithm algorithm)
            throws InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        Key key = createKey(secret, algorithm);
        // With no mode or padding in the transformation, the provider's defaults apply and must
        // match how the data was encrypted; IDEA is not offered by every provider.
        Cipher cipher = Cipher.getInstance(algorithm.toString());
        cipher.init(Cipher.DECRYPT_MODE, key);
        return cipher.doFinal(encoded);

    }

}
