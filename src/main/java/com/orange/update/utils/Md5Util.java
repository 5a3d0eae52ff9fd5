/*
 * Computes a file's MD5 by streaming it through a MessageDigest in 1 KB reads and writing the
 * 16-byte digest as lowercase hex. A failed read gives null rather than an exception.
 */
package com.orange.update.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The MD5 of a file.
 */
public class Md5Util {

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /**
     * Get the MD5 of a file.
     *
     * @param pFile
     * @return The MD5 as 32 lowercase hex digits, null if the file cannot be read.
     */
    public static String getFileMD5(File pFile) {
        InputStream input = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            input = new FileInputStream(pFile);
            byte[] buffer = new byte[1024];
            int len;
            // Passing len to update matters because the last read may fill only part of the
            // buffer.
            while ((len = input.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder md5Builder = new StringBuilder();
            for (byte b : digest.digest()) {
                // Each byte gives two digits, high nibble first; masking after the shift stops
                // sign extension, so the byte 0xA3 (-93) gives "a" and then "3".
                md5Builder.append(HEX_DIGITS[(b >> 4) & 0x0f]).append(HEX_DIGITS[b & 0x0f]);
            }
            return md5Builder.toString();
        } catch (IOException e) {
            return null;
        } catch (NoSuchAlgorithmException e) {
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
