/*
 * Mutable holder for one recognized instruction: its text and an integer type code, 0 until set.
 */
package com.velroto.smartsms.algorithm.bean;

/**
 * 指令
 */
public class Instruction {
	private String title;//指令内容
	private int type;//指令类型

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
