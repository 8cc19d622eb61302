/*
 * Start offset and byte length of one template record in the data file; both are int, so neither
 * can pass Integer.MAX_VALUE.
 */
package com.velroto.smartsms.algorithm.bean;

/**
 * 模版数据在数据文件中的位置
 */
public class Position {
	private int start;//数据开始位置
	private int len;//数据长度

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getLen() {
		return len;
	}

	public void setLen(int len) {
		this.len = len;
	}
}
