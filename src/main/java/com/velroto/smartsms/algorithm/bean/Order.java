/*
 * Describes one extraction order: an id, a result category, a target regex, an output flag, and an
 * ordered list of Group entries built up through setGroup.
 */
package com.velroto.smartsms.algorithm.bean;

import java.util.ArrayList;

public class Order {
	private int id;//唯一标识
	private String category;//抽取结果分类
	private String targe_regex;//目标正则表达式
	private ArrayList<Group> format_result;//解析结果集合
	private boolean ifOutPut;

	public boolean isIfOutPut() {
		return ifOutPut;
	}

	public void setIfOutPut(boolean ifOutPut) {
		this.ifOutPut = ifOutPut;
	}

	/**
	 * Appends a Group built from the id and title, creating the list on the first call;
	 * getFormat_result still returns null if neither setGroup nor setFormat_result was ever
	 * called.
	 */
	public void setGroup(int id, String title) {
		if (format_result == null) {
			format_result = new ArrayList<Group>();
		}
		format_result.add(new Group(id, title));
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getTarge_regex() {
		return targe_regex;
	}

	public void setTarge_regex(String targe_regex) {
		this.targe_regex = targe_regex;
	}

	public ArrayList<Group> getFormat_result() {
		return format_result;
	}

	public void setFormat_result(ArrayList<Group> format_result) {
		this.format_result = format_result;
	}
}
