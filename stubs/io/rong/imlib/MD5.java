// Stand-in for RongCloud IMLib's MD5 helper.
package io.rong.imlib;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class MD5 {
    public static String encrypt(String source, boolean lowerCase) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(source.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format(lowerCase ? "%02x" : "%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
