/*
 * Gathers what a parsed template carries: name, status and error message, sample content and
 * phone, lists of services, orders and instructions, and the match rules. The list getters create
 * empty lists on first use. The id helpers scan a list in order and act on the first element whose
 * id matches.
 */
package com.velroto.smartsms.algorithm.bean;

import java.util.ArrayList;

public class Template {
	private String name; // 模板名字
	private int status; // 状态
	private String errorMessage; // 解析错误时的消息描述
	private String content; //短信用例内容
	private String phone; //模板处理的号码
	private ArrayList<Service> allService; //服务集合
	private ArrayList<Order> allOrder;// 指令集合
	private ArrayList<Instruction> allInstructin;// 指令规则集合
	private MatchRule matchRule;// 匹配规则集合

	/**
	 * Reads the field directly rather than through getAllService, so the list must already be set
	 * or created before this is called; returns null when no id matches.
	 */
	public Service getServiceById(int serviceId) {
		for (Service service : allService) {
			if (service.getId() == serviceId) {
				return service;
			}
		}
		return null;
	}

	/**
	 * Removes only the first match; the break ends the for-each loop right after remove, before
	 * the iterator sees the changed list.
	 */
	public void deleteServiceById(int serviceId) {
		for (Service service : allService) {
			if (service.getId() == serviceId) {
				allService.remove(service);
				break;
			}
		}
	}

	/**
	 * Goes through getAllOrder, so a list that was never set is created empty and nothing is
	 * removed.
	 */
	public void deleteOrderById(int id) {
		for (Order order : getAllOrder()) {
			if (order.getId() == id) {
				allOrder.remove(order);
				break;
			}
		}
	}

	/**
	 * Like getServiceById, it reads allOrder directly, so the list must exist before this is
	 * called.
	 */
	public Order getOrderById(int id) {
		for (Order order : allOrder) {
			if (order.getId() == id) {
				return order;
			}
		}
		return null;
	}

	public MatchRule getMatchRule() {
		return matchRule;
	}

	public void setMatchRule(MatchRule matchRule) {
		this.matchRule = matchRule;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public ArrayList<Service> getAllService() {
		if (allService == null) {
			allService = new ArrayList<Service>();
		}
		return allService;
	}

	public void setAllService(ArrayList<Service> allService) {
		this.allService = allService;
	}

	public ArrayList<Order> getAllOrder() {
		if (allOrder == null) {
			allOrder = new ArrayList<Order>();
		}
		return allOrder;
	}

	public void setAllOrder(ArrayList<Order> allOrder) {
		this.allOrder = allOrder;
	}

	public ArrayList<Instruction> getAllInstructin() {
		if (allInstructin == null) {
			allInstructin = new ArrayList<Instruction>();
		}
		return allInstructin;
	}

	public void setAllInstructin(ArrayList<Instruction> allInstructin) {
		this.allInstructin = allInstructin;
	}

	public void setInstructin(Instruction instruction) {
		this.getAllInstructin().add(instruction);
	}

	/**
	 * Checks for null first, so it can be called before any list exists and then returns false.
	 */
	public boolean isServiceInList(int serviceId) {
		boolean result = false;
		if (allService != null) {
			for (Service service : allService) {
				if (service.getId() == serviceId) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	public boolean isOrderInList(int id) {
		boolean result = false;
		if (allOrder != null) {
			for (Order order : allOrder) {
				if (order.getId() == id) {
					result = true;
					break;
				}
			}
		}
		return result;
	}
}
