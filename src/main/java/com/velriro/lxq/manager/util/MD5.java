/*
 * Computes lowercase hex MD5 digests of a file's bytes or of a string's UTF-8 bytes. Both md5
 * overloads feed a MessageDigest and pass the raw 16-byte digest to toHexString. A missing MD5
 * algorithm is rethrown as an unchecked RuntimeException.
 */
package com.velriro.lxq.manager.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MD5 {

    private final static char[] hexDigits = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    private MD5() {
    }

    /**
     * A null array yields an empty string; otherwise each byte becomes two characters, high nibble
     * first, so a 16-byte digest gives 32 characters.
     */
    public static String toHexString(byte[] b) {
        if (b == null)
            return "";
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (byte value : b) {
            // The mask removes the sign-extension bits of negative bytes: byte 0xAB (-85) shifted
            // right by 4 is -6, which masks to 10 and gives 'a', then 0xAB & 0x0f is 11 and gives
            // 'b'.
            sb.append(hexDigits[(value >> 4) & 0x0f]);
            sb.append(hexDigits[value & 0x0f]);
        }
        return sb.toString();
    }

    /**
     * 获取文件的 MD5.
     * @param file The file to get its MD5
     * @return MD5 of the file.
     * @throws IOException I/O exception while reading file
     * @throws NullPointerException File is {@code null};
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    public static String md5(File file) throws IOException {
        MessageDigest md = null;
        FileInputStream fis = null;
        FileChannel channel = null;
        try {
            md = MessageDigest.getInstance("MD5");
            fis = new FileInputStream(file);
            channel = fis.getChannel();
            // Maps the file read-only from offset 0 up to file.length(), so the digest covers
            // exactly the length reported at this moment and reads the mapping rather than the
            // stream.
            MappedByteBuffer byteBuffer = channel.map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            md.update(byteBuffer);
            return toHexString(md.digest());
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }finally {
            if (fis != null) fis.close();
            if (channel != null) channel.close();
        }
    }

    public static String md5(String str){
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
            // Encoding as UTF-8 before hashing makes the same text produce the same hex whatever
            // the device's default charset is; a null str throws NullPointerException here.
            byte[] digest = md.digest(str.getBytes("UTF-8"));
            return toHexString(digest);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
