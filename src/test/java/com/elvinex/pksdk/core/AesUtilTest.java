/*
 * Checks AesUtil.aesCrypt with a fixed 16-character key and IV: encrypting and then decrypting
 * returns the input, and failures come back as null instead of an exception.
 */
package com.elvinex.pksdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sign request of the e-signature job is AES/CBC encrypted with the init key and read back the same way. */
@RunWith(RobolectricTestRunner.class)
public class AesUtilTest {
    /**
     * 16 characters make a 128-bit AES key, and the IV is 16 bytes, one AES block.
     */
    private static final String KEY = "0123456789abcdef";
    private static final byte[] IV = "fedcba9876543210".getBytes();

    @Test
    public void signParamsRoundTrip() {
        String params = "{\"bizId\":\"b1\",\"realName\":\"张三\",\"cardNo\":\"410000199001010011\"}";
        String sent = AesUtil.aesCrypt(params, KEY, IV, Cipher.ENCRYPT_MODE);
        // The output must differ from the input, which shows the encrypt mode really changed it.
        assertNotEquals(params, sent);
        assertEquals(params, AesUtil.aesCrypt(sent, KEY, IV, Cipher.DECRYPT_MODE));
    }

    @Test
    public void wrongKeyOrBadKeyGivesNull() {
        String sent = AesUtil.aesCrypt("secret", KEY, IV, Cipher.ENCRYPT_MODE);
        // Decrypting with a different 16-character key yields null.
        assertNull(AesUtil.aesCrypt(sent, "abcdef0123456789", IV, Cipher.DECRYPT_MODE));
        // A 5-character key is not a valid AES key length, and encrypting with it also yields
        // null.
        assertNull(AesUtil.aesCrypt("secret", "short", IV, Cipher.ENCRYPT_MODE));
    }
}
