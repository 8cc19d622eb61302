/*
 * Immutable pair: a placeholder name and the value a default result puts in its place.
 */
package com.velroto.smartsms.algorithm.bean;

/**
 * 默认结果的占位符名称和值
 */
public class Value {
	private String name;//占位符名称
	private String value;//占位符的值

	public Value(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
