package com.telvarix;

import android.util.Base64;

import com.galdatra.util.common.LogUtil;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES of upload and download data, keyed by the 16-byte MD5 digest of the key text. Base64 text
 * out of encrypt, in to decrypt; "" when either fails.
 */
public final class StringCrypt {

	public static String encrypt(String text, String key) {
		try {
			byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes("utf-8"));
			return Base64.encodeToString(out, Base64.NO_WRAP);
		} catch (Exception e) {
			LogUtil.e("encrypt: " + e.getMessage());
			return "";
		}
	}

	public static String decrypt(String text, String key) {
		try {
			byte[] out = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(text, Base64.NO_WRAP));
			return new String(out, "utf-8");
		} catch (Exception e) {
			LogUtil.e("decrypt: " + e.getMessage());
			return "";
		}
	}

	private static Cipher cipher(int mode, String key) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("utf-8"));
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(digest, "AES"));
		return cipher;
	}
}
