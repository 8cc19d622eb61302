/*
 * Byte helpers for the template store: compare gives the order in which index units are sorted,
 * and decompress inflates one zlib record back to UTF-8 text.
 */
package com.velroto.smartsms.algorithm.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.InflaterInputStream;

public class ByteUtil {

	/**
	 * Compares byte by byte as unsigned values; a shorter array that is a prefix of the other
	 * comes first.
	 */
	public static int compare(byte[] a, byte[] b) {
		for (int i = 0; i < a.length && i < b.length; i++) {
			// Masking with 0xff makes 0x80 sort after 0x7f; as signed bytes 0x80 would be -128 and
			// come first.
			int cmp = (a[i] & 0xff) - (b[i] & 0xff);
			if (cmp != 0) {
				return cmp;
			}
		}
		return a.length - b.length;
	}

	/**
	 * 解压zlib数据为UTF-8字符串
	 */
	public static String decompress(byte[] bs) throws IOException {
		InputStream in = new InflaterInputStream(new ByteArrayInputStream(bs));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		int len;
		// The inflater stops at the end of the zlib stream, so bytes after it, such as a trailing
		// CR LF, are never read.
		while ((len = in.read(buf)) != -1) {
			out.write(buf, 0, len);
		}
		in.close();
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}
}
