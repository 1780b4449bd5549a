/*
 * Computes the MD5 digest of a string and returns it as 32 lowercase hex characters; class loading
 * also fills a lookup from each Base64 alphabet character to its index.
 */
package com.telvarix;

import java.security.MessageDigest;

/**
 * hash处理工具类
 */
public final class HashUtil {
	/*
	 * 将输入字符串的MD5摘要转换为十六进制字符串
	 * */
	public static String md5Hex(String text) {
		StringBuilder builder = new StringBuilder(40);

		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
			int length = digest.length;

			for (int index = 0; index < length; ++index) {
				byte t = digest[index];
				int value = t & 0xff;
				// A byte below 16 has a zero high nibble, and toHexString would give one digit, so
				// a leading 0 keeps each byte at two; for example, 0x0a becomes "0a", not "a".
				if (value >> 4 == 0) {
					builder.append("0").append(Integer.toHexString(value));
				} else {
					builder.append(Integer.toHexString(value));
				}
			}
		} catch (Exception e) {
			// Any exception, including a null text, happens before the loop appends anything, so
			// the method then returns an empty string.
			e.printStackTrace();
		}

		return builder.toString();
	}

	private static final char[] BASE64_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
			.toCharArray();
	private static int[] BASE64_REVERSE = new int[128];
	private static final byte[] KEY_BYTES = new byte[16];

	static {
		for(int i = 0; i < BASE64_ALPHABET.length; ++i) {
			BASE64_REVERSE[BASE64_ALPHABET[i]] = i;
		}

	}

}
