/*
 * Holds a service id and an ordered list of Value results, each pairing a group name with a value.
 */
package com.velroto.smartsms.algorithm.bean;

import java.util.ArrayList;

public class DefaultOption {
	public int service_id;//服务id

	public int getService_id() {
		return service_id;
	}

	public void setService_id(int service_id) {
		this.service_id = service_id;
	}

	public ArrayList<Value> getAllValue() {
		if (allValue == null) {
			allValue = new ArrayList<Value>();
		}
		return allValue;
	}

	public void setAllValue(ArrayList<Value> allValue) {
		this.allValue = allValue;
	}

	public ArrayList<Value> allValue;//全部结果

	/**
	 * Appends rather than replaces, so calling twice with the same group name keeps both entries;
	 * the list is created on first use.
	 */
	public void setValue(String groupName, String value) {
		if (allValue == null) {
			allValue = new ArrayList<Value>();
		}
		allValue.add(new Value(groupName, value));
	}
}
