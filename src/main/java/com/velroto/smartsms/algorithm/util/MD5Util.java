/*
 * Hashes a key to the 16 bytes that head each index unit. Every Java platform must provide MD5, so
 * the catch only turns a checked exception into an unchecked one.
 */
package com.velroto.smartsms.algorithm.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

	/**
	 * The 16-byte MD5 of the key's UTF-8 bytes.
	 */
	public static byte[] md5(String key) {
		try {
			return MessageDigest.getInstance("MD5").digest(
					key.getBytes(StandardCharsets.UTF_8));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
