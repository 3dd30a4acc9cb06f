/*
 * Encodes a byte array as a string of uppercase hexadecimal digits.
 */
package cn.melrirex.util;

/**
 * 字节数组转十六进制
 */
public class ByteArrayTohexHepler {

    /**
     * 每字节两位大写十六进制，如 {0x04, (byte) 0xA2} 得 "04A2"
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xFF stops negative bytes from sign-extending, so (byte) 0xFF formats
            // as FF.
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
