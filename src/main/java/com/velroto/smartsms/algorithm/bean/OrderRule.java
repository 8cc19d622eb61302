/*
 * Plain holder for an order rule: an id, a JSON array of triggers, an operator string and a JSON
 * array of template ids, all exposed through unchecked getters and setters.
 */
package com.velroto.smartsms.algorithm.bean;

import org.json.JSONArray;

/**
 * 指令规则
 */
public class OrderRule {

	private int id;//唯一标识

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

	public JSONArray getOrder_template_id() {
		return order_template_id;
	}

	public void setOrder_template_id(JSONArray order_template_id) {
		this.order_template_id = order_template_id;
	}

	/**
	 * Both arrays stay raw org.json arrays, so element types are left to whoever reads them.
	 */
	private JSONArray trigger;
	private String operator;
	private JSONArray order_template_id;

}
