/*
 * Constants for folding white space: in SPLIT_FIELD groups, runs of white space or U+3000 become
 * one SPACE_CHARACTER.
 */
package com.velroto.smartsms.algorithm.util;

public class Parameter {
	// 空格
	public static final String SPACE_CHARACTER = " ";
	// 空白字符的正则表达式，第一个用于替换
	public static final String[] COMMON_SPACE_CHARACTER = { "[\\s\\u3000]+" };
	// 需要合并空白字符的指令分组标题
	public static final String[] SPLIT_FIELD = { "address" };
}
