/*
 * Produces the six-character sign: the salt is appended to the caller's builder, the text is
 * hashed with MD5 over its default-charset bytes, the digest becomes lowercase hex, and only
 * characters 2 to 7 are kept.
 */
package com.fennovo.appconver;

import java.security.MessageDigest;

public class SignUtil {

    public static String md5Sign(StringBuilder stringBuilder, String salt) {
        // 拼接签名混淆字符
        stringBuilder.append(salt);
        // 使用md5对整个参数字符串进行加密
        String md5 = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(stringBuilder.toString().getBytes());

            byte[] bArray = md.digest();
            for (byte digestByte : bArray) {
                // Masking with 0xFF stops sign extension, and the padding keeps two digits per
                // byte, so 0x0a becomes 0a.
                String sTemp = Integer.toHexString(0xFF & digestByte);
                if (sTemp.length() == 1) {
                    sTemp = "0" + sTemp;
                }
                md5 += sTemp;
            }

            md5 = md5.substring(2, 8);
            return md5;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
