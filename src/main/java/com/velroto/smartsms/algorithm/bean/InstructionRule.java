/*
 * Mutable rule that recognizes an instruction: an id, a trigger regex and the type it yields, all
 * 0 or null until their setters run.
 */
package com.velroto.smartsms.algorithm.bean;

/**
 * 指令识别规则
 */
public class InstructionRule {
	private int id;//唯一标识
	private String trigger;//触发正则表达式
	private int type;//指令类型

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTrigger() {
		return trigger;
	}

	public void setTrigger(String trigger) {
		this.trigger = trigger;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
