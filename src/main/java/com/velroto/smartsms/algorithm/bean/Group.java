/*
 * One regex capture group of an instruction result: index and title are fixed when it is built,
 * and value stays null until setValue fills it.
 */
package com.velroto.smartsms.algorithm.bean;

/**
 * 指令解析结果分组
 */
public class Group {
	private int groupIndex;//正则分组序号
	private String title;//分组标题
	private String value;//分组抽取结果

	public Group(int groupIndex, String title) {
		this.groupIndex = groupIndex;
		this.title = title;
	}

	public int getGroupIndex() {
		return groupIndex;
	}

	public String getTitle() {
		return title;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
