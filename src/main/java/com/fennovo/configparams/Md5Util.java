/*
 * Appends the secret to the given text, hashes the result with MD5 and returns six lowercase hex
 * characters from the digest.
 */
package com.fennovo.configparams;

import java.security.MessageDigest;

public class Md5Util {
    public static String sign(StringBuilder data, String secret) {
        // The caller's builder is modified in place.
        data.append(secret);

        try {
            MessageDigest algorithm = MessageDigest.getInstance("MD5");
            algorithm.update(data.toString().getBytes());
            byte[] messageDigest = algorithm.digest();

            String md5 = "";

            for (byte b : messageDigest) {
                // Each byte becomes two hex characters; for example, 0x0A gives "a", which is
                // padded to "0a".
                String shaHex = Integer.toHexString(b & 0xFF);

                if (shaHex.length() == 1) {
                    shaHex = "0" + shaHex;
                }

                md5 += shaHex;
            }

            // Keeps characters 2 to 7 of the 32-character hex string, which are digest bytes 1 to
            // 3.
            return md5.substring(2, 8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
}
