/*
 * Mutable bean for one service a template offers for a message; every field has a plain getter and
 * setter with no checks, and id, correlation and ifOutPut stay 0 or false until set. The data text
 * may carry {name} placeholders, which StringUtils.replaceByBracket fills literally, each {key}
 * replaced by its value.
 */
package com.velroto.smartsms.algorithm.bean;

/**
 * 服务
 */
public class Service {
	private int id;//唯一标识
	private String title;//服务标题
	private String data;//服务数据，可含{占位符}
	private String action;//服务动作
	private String type;//服务类型
	private int correlation;//关联度
	private String packageName;//应用包名
	private String category;//服务分类
	/**
	 * False by default, so a service counts as not output until setIfOutPut(true) is called.
	 */
	private boolean ifOutPut;//是否输出

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getCorrelation() {
		return correlation;
	}

	public void setCorrelation(int correlation) {
		this.correlation = correlation;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public boolean isIfOutPut() {
		return ifOutPut;
	}

	public void setIfOutPut(boolean ifOutPut) {
		this.ifOutPut = ifOutPut;
	}
}
