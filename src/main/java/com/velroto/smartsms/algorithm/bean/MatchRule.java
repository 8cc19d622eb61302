/*
 * Groups three independent rule lists (service rules, order rules and instruction rules) behind
 * plain getters and setters with no lazy creation, so each getter returns null until its setter
 * has been called.
 */
package com.velroto.smartsms.algorithm.bean;

import java.util.ArrayList;

public class MatchRule {
	private ArrayList<ServiceRule> allServiceRule;//服务识别规则集合
	private ArrayList<OrderRule> allOrderRule;//指令规则集合
	/**
	 * Kept apart from allOrderRule even though both are labelled as instruction rules, because the
	 * two lists hold different element types.
	 */
	private ArrayList<InstructionRule> allInstructionRules;//指令规则集合

	public ArrayList<ServiceRule> getAllServiceRule() {
		return allServiceRule;
	}

	public void setAllServiceRule(ArrayList<ServiceRule> allServiceRule) {
		this.allServiceRule = allServiceRule;
	}

	public ArrayList<OrderRule> getAllOrderRule() {
		return allOrderRule;
	}

	public void setAllOrderRule(ArrayList<OrderRule> allOrderRule) {
		this.allOrderRule = allOrderRule;
	}

	public ArrayList<InstructionRule> getAllInstructionRules() {
		return allInstructionRules;
	}

	public void setAllInstructionRules(
			ArrayList<InstructionRule> allInstructionRules) {
		this.allInstructionRules = allInstructionRules;
	}
}
