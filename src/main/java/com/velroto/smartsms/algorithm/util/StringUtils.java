/*
 * String helpers for the lookup path: isDigitsOnly checks a sender number, querySmsToName takes
 * the shop name from the first bracket pair for the name-index lookup, and replaceByBracket fills
 * placeholder names in service data.
 */
package com.velroto.smartsms.algorithm.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
	// 短信中第一个【】或[]里的店名，括号与SmartSMSBizImpl的SHOPNAME_REGEX相同
	private static final String SHOPNAME_REGEX = "[\\[【]([^\\[\\]【】]*?)[】\\]]";

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * True only for a non-empty string of digits; null gives false.
	 */
	public static boolean isDigitsOnly(String str) {
		return !isEmpty(str) && str.matches("[0-9]+");
	}

	/**
	 * The given group of the first match, or null when nothing matches.
	 */
	public static String groupByRegex(String text, String regex, int index) {
		// The pattern is compiled on every call; group(index) throws IndexOutOfBoundsException
		// when the regex has fewer groups than index.
		Matcher matcher = Pattern.compile(regex).matcher(text);
		if (matcher.find()) {
			return matcher.group(index);
		}
		return null;
	}

	/**
	 * The shop name in the first bracket pair anywhere in the message, or null.
	 */
	public static String querySmsToName(String message) {
		return groupByRegex(message, SHOPNAME_REGEX, 1);
	}

	/**
	 * Replaces every {key} in data literally by value; null data stays null.
	 */
	public static String replaceByBracket(String data, String key, String value) {
		if (data == null) {
			return null;
		}
		// The replacement is literal, so regex characters in key or value need no escaping; a null
		// value throws NullPointerException.
		return data.replace("{" + key + "}", value);
	}
}
