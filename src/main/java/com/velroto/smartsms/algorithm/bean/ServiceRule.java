/*
 * Describes how a service is recognised: a trigger array and operator, the target service id,
 * named regex placeholders and a default result. Placeholders are added one at a time through
 * setRegex. The no-argument setDefaultOption creates an empty DefaultOption only when none exists
 * yet.
 */
package com.velroto.smartsms.algorithm.bean;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * 服务规则
 */
public class ServiceRule {

	private int id;// 服务规则ID
	private JSONArray trigger; // 触发器数组
	private String operator; // 操作符
	private int service_id; // 服务ID
	private ArrayList<Regex> placeHolder;// 正则表达式集合
	private DefaultOption defaultOption;// 默认结果
	
	
	/**
	 * <p>设置正则表达式占位符
	 * @param groupName 分组名称
	 * @param regex 正则表达式
	 */
	public void setRegex(String groupName, String regex) {
		// Lazy creation here and in getPlaceHolder means callers never have to initialise the list
		// before adding to it or reading it.
		if (placeHolder == null) {
			placeHolder = new ArrayList<Regex>();
		}
		placeHolder.add(new Regex(groupName, regex));
	}
	/**
	 * 占位符内容
	 */
	public class Regex {
		public Regex(String name, String regex) {
			this.name = name;
			this.regex = regex;
		}
		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getRegex() {
			return regex;
		}

		public void setRegex(String regex) {
			this.regex = regex;
		}

		private String name;
		private String regex;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public JSONArray getTrigger() {
		return trigger;
	}

	public void setTrigger(JSONArray trigger) {
		this.trigger = trigger;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public int getService_id() {
		return service_id;
	}

	public void setService_id(int service_id) {
		this.service_id = service_id;
	}

	public ArrayList<Regex> getPlaceHolder() {
		if (placeHolder == null) {
			placeHolder = new ArrayList<Regex>();
		}
		return placeHolder;
	}

	public void setPlaceHolder(ArrayList<Regex> placeHolder) {
		this.placeHolder = placeHolder;
	}

	public DefaultOption getDefaultOption() {
		return defaultOption;
	}

	public void setDefaultOption(DefaultOption defaultOption) {
		this.defaultOption = defaultOption;
	}

	/**
	 * Unlike the one-argument setter, this never replaces an existing option, so calling it
	 * repeatedly keeps values that were already added.
	 */
	public void setDefaultOption() {
		if (defaultOption == null) {
			defaultOption = new DefaultOption();
		}
	}

}
