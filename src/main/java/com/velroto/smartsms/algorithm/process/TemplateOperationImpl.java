/*
 * Applies a template's match rules to the message content by mutating the Template: filling
 * service data, choosing and filling order templates, and collecting instructions.
 * templateOperation runs service rules first, then order rules, then instruction rules. Service
 * and order rules are gated by detectionTrigger over a JSON array of trigger patterns, and
 * extracted values come from RegexUtil capture groups taken from the content.
 */
package com.velroto.smartsms.algorithm.process;

import com.velroto.smartsms.algorithm.bean.DefaultOption;
import com.velroto.smartsms.algorithm.bean.Group;
import com.velroto.smartsms.algorithm.bean.Instruction;
import com.velroto.smartsms.algorithm.bean.InstructionRule;
import com.velroto.smartsms.algorithm.bean.MatchRule;
import com.velroto.smartsms.algorithm.bean.Order;
import com.velroto.smartsms.algorithm.bean.OrderRule;
import com.velroto.smartsms.algorithm.bean.Service;
import com.velroto.smartsms.algorithm.bean.ServiceRule;
import com.velroto.smartsms.algorithm.bean.Template;
import com.velroto.smartsms.algorithm.bean.Value;
import com.velroto.smartsms.algorithm.util.RegexUtil;
import com.velroto.smartsms.algorithm.util.StringUtils;

import java.util.ArrayList;

import org.json.JSONArray;

public class TemplateOperationImpl implements TemplateOperation {

	@Override
	public void templateOperation(Template templ) {

		MatchRule ruleGroup = templ.getMatchRule();

		serviceOperation(templ, ruleGroup.getAllServiceRule());

		orderOperation(templ, ruleGroup.getAllOrderRule());

		instructionOperation(templ, ruleGroup.getAllInstructionRules());

	}

	private void instructionOperation(Template templ,
			ArrayList<InstructionRule> allInstructionRules) {

		if (allInstructionRules != null && allInstructionRules.size() != 0) {

			for (InstructionRule cr : allInstructionRules) {

				// The trigger is itself the extraction regex: each match's group 1 becomes an
				// instruction title tagged with the rule's type, so one rule can add several
				// instructions.
				ArrayList<String> aCmmdTitle = RegexUtil.instance().regexToAll(
						templ.getContent(), cr.getTrigger(), 1);
				if (aCmmdTitle != null) {
					for (String cmmdTitle : aCmmdTitle) {
						Instruction ci = new Instruction();
						if (cmmdTitle != null) {
							ci.setTitle(cmmdTitle);
							ci.setType(cr.getType());
							templ.setInstructin(ci);
						}
					}
				}

			}
		}

	}

	private void orderOperation(Template templ, ArrayList<OrderRule> allOrder) {

		if (allOrder != null && allOrder.size() != 0) {

			for (OrderRule or : allOrder) {

				boolean ifGo = detectionTrigger(or.getTrigger(),
						or.getOperator(), templ.getContent());

				// A rule whose trigger fails removes every order template it names, so none of
				// them reaches the output.
				if (ifGo == false) {
					JSONArray arrayId = or.getOrder_template_id();
					for (int i = 0; i < arrayId.length(); i++) {
						templ.deleteOrderById(arrayId.optInt(i));
					}
					continue;
				}
				setOrderValue(templ, or);

			}
		}

	}

	// fills the first fully matching order; the remaining ones are deleted
	private void setOrderValue(Template templ, OrderRule or) {
		JSONArray arrayId = or.getOrder_template_id();
		boolean ifok = false;
		for (int i = 0; i < arrayId.length(); i++) {
			if (ifok) {
				templ.deleteOrderById(arrayId.optInt(i));
			} else {
				// Ids are tried in order. An id with no order, or an order with no groups, is left
				// in place and the walk moves on; an order whose groups all match ends the search,
				// and every later id is deleted.
				Order order = templ.getOrderById(arrayId.optInt(i));
				if (order != null) {
					ArrayList<Group> aGroup = order.getFormat_result();
					if (aGroup != null && aGroup.size() != 0) {

						ifok = true;
						for (Group agp : aGroup) {

							String value = RegexUtil.instance().regexToOne(
									templ.getContent(), order.getTarge_regex(),
									agp.getGroupIndex());

							// One group without a match discards the whole order, even if earlier
							// groups were already filled, and the next id is tried. For ids 3, 5,
							// 7 where order 3 misses a group and 5 matches fully, 3 and 7 are
							// deleted and 5 is kept.
							if (value == null) {
								order.setFormat_result(null);
								templ.deleteOrderById(order.getId());
								ifok = false;
								break;
							}

							agp.setValue(value);

						}

					}

				}
			}
		}

	}

	private void serviceOperation(Template templ,
			ArrayList<ServiceRule> allServiceRule) {

		if (allServiceRule != null && allServiceRule.size() != 0) {

			for (ServiceRule sr : allServiceRule) {

				boolean ifRule = detectionTrigger(sr.getTrigger(),
						sr.getOperator(), templ.getContent());

				// On a failed trigger only the default option acts: each of its name/value pairs
				// is written into the default service, which setServiceValue flags for output.
				if (ifRule == false) {

					if (sr.getDefaultOption() != null) {

						DefaultOption dop = sr.getDefaultOption();
						Service service = templ.getServiceById(dop
								.getService_id());

						for (Value var : dop.getAllValue()) {

							setServiceValue(templ, service, var.getName(),
									var.getValue());
						}
					}

					continue;
				}

				ArrayList<ServiceRule.Regex> aRegex = sr.getPlaceHolder();

				// A matched rule without placeholders just flags its service for output.
				if (aRegex.size() == 0 && templ.getServiceById(sr.getService_id()) != null) {
					templ.getServiceById(sr.getService_id()).setIfOutPut(true);
				}

				for (ServiceRule.Regex r : aRegex) {

					String serviceRegex = r.getRegex();
					String match = r.getName();

					// Group 1 of the placeholder regex replaces the named placeholder in the
					// service data.
					String matValue = RegexUtil.instance().regexToOne(
							templ.getContent(), serviceRegex, 1);

					if (matValue != null) {

						Service service = templ.getServiceById(sr
								.getService_id());
						setServiceValue(templ, service, match, matValue);

					} else {

						// The first placeholder without a match flags the default service for
						// output and stops the loop; placeholders filled before it stay filled,
						// and the rule's service stays flagged.
						if (sr.getDefaultOption() != null) {

							templ.getServiceById(
									sr.getDefaultOption().getService_id())
									.setIfOutPut(true);

						}
						break;
					}

				}
			}
		}

	}

	private void setServiceValue(Template templ, Service service,
			String matchName, String matchValue) {
		// A null service, such as one whose id is not in the template, is ignored.
		if (service != null) {
			service.setData(StringUtils.replaceByBracket(service.getData(),
					matchName, matchValue));
			service.setIfOutPut(true);
		}

	}

	// triggers starting with '!' (ASCII or full-width) are negated
	private boolean detectionTrigger(JSONArray aTrigger, String operator,
			String templContent) {

		boolean result = false;
		boolean ifok = true;

		// Blank triggers are skipped. With any operator other than "|" or "&", every trigger is
		// skipped and the result is true; an empty array is also true. "|" returns at the first
		// trigger that matches: true if plain, false if negated; a negated trigger that does not
		// match returns true. If none returns, any plain trigger makes the result false. "&" fails
		// on any absent plain trigger or any present negated one, and otherwise returns true.
		for (int i = 0; i < aTrigger.length(); i++) {

			String trigger = aTrigger.optString(i);

			if (!trigger.trim().equals("")) {

				boolean negated = false;

				// The check uses the untrimmed text, so a leading space stops a '!' from negating;
				// the text after the mark is what gets matched.
				if (trigger.charAt(0) == '!' || trigger.charAt(0) == '！') {
					negated = true;
					trigger = trigger.substring(1, trigger.length());
				}

				// With operator | and triggers a and !b, content holding only b: a misses, so ifok
				// turns false, then !b matches and false is returned.
				if (operator.equals("|")
						&& RegexUtil.instance().regexIfHave(templContent,
								trigger)) {

					if (negated) {
						result = false;
					} else {
						result = true;
					}
					return result;

				} else if (operator.equals("|")
						&& !RegexUtil.instance().regexIfHave(templContent,
								trigger)) {

					if (negated) {
						return true;
					} else {
						ifok = false;
					}

				} else if (operator.equals("&")
						&& RegexUtil.instance().regexIfHave(templContent,
								trigger)) {

					if (negated) {
						ifok = false;
						return result;
					}

				} else if (operator.equals("&")
						&& !RegexUtil.instance().regexIfHave(templContent,
								trigger)) {

					if (!negated) {
						return result;
					}
				} else {
					continue;
				}
			}
		}

		result = ifok;

		return result;
	}
}
