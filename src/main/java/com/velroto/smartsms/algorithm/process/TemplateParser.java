/*
 * Builds a Template from a template definition given either as raw JSON text or as a parsed
 * JSONObject. The text overload pulls the name out with a regex over growing prefixes and leaves
 * services and instructions to RegexUtil. The object overload reads the name, service list, order
 * templates and match rules through org.json opt getters, so absent keys give empty strings, zero
 * or null. Both overloads print any exception and return the Template filled up to that point.
 */
package com.velroto.smartsms.algorithm.process;

import com.velroto.smartsms.algorithm.bean.InstructionRule;
import com.velroto.smartsms.algorithm.bean.MatchRule;
import com.velroto.smartsms.algorithm.bean.Order;
import com.velroto.smartsms.algorithm.bean.OrderRule;
import com.velroto.smartsms.algorithm.bean.Service;
import com.velroto.smartsms.algorithm.bean.ServiceRule;
import com.velroto.smartsms.algorithm.bean.Template;
import com.velroto.smartsms.algorithm.util.RegexUtil;
import com.velroto.smartsms.algorithm.util.StringUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class TemplateParser {

	public static Template tmplateParser(String tel, String content,
			String json) {

		Template templ = new Template();

		try {
			// scan the template from its start, 25 chars more each time, for the first whole
			// "name" field, so a field that crosses a step or sits in the tail is read
			int subStringIndex = 25;
			String nameStr = "";
			// Each pass reads one more 25-char step; for 60 chars the prefixes are 25, 50 and 60,
			// and a fourth pass is refused because 75 - 25 is not below 60.
			while (subStringIndex - 25 < json.length()) {
				nameStr = json.substring(0, Math.min(subStringIndex, json.length()));
				if (nameStr.contains("name")) {
					Pattern pattern = Pattern
							.compile("\"name\":\"[\\s\\S]*?\"");
					Matcher mat = pattern.matcher(nameStr);

					if (mat.find()) {
						String name = mat.group();
						if (!StringUtils.isEmpty(name)) {
							// The name is the text after "name":" up to the next quote.
							templ.setName(name.replace("\"name\":\"", "")
									.split("\"")[0]);
						}
						break;
					}
				}
				subStringIndex += 25;
			}
			templ.setContent(content);
			templ.setPhone(tel);
			// Services and instructions are filled by RegexUtil from the raw text.
			RegexUtil.instance().regexService(json, templ);
			RegexUtil.instance().regexInstruction(json, templ);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return templ;
	}

	/**
	 * Reads the name, the service list, the order templates and the match rules from the parsed
	 * JSON. As above, any exception is printed and the partly filled template is returned.
	 */
	public static Template tmplateParser(String tel, String content,
			JSONObject json) {

		Template templ = new Template();

		try {
			templ.setName(json.optString("name"));
			templ.setContent(content);
			templ.setPhone(tel);
			// Order matters on failure: an exception in an earlier step leaves the later sections
			// unset.
			processService(templ, json);
			processOrder(templ, json);
			processMatchRule(templ, json);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return templ;
	}

	private static void processService(Template templ, JSONObject json) {

		JSONArray jaService = json.optJSONArray("service_list");
		ArrayList<Service> aService = new ArrayList<Service>();

		// An absent or empty service_list leaves setAllService uncalled; entries that are not
		// objects are dropped, so indices are not preserved.
		if (jaService != null && jaService.length() != 0) {
			for (int i = 0; i < jaService.length(); i++) {

				Service service = new Service();
				JSONObject jbService = jaService.optJSONObject(i);

				if (jbService != null) {
					// Missing fields fall back to optInt's 0 and optString's empty string, so a
					// service without an id gets id 0.
					service.setId(jbService.optInt("id"));
					service.setTitle(jbService.optString("title"));
					service.setData(jbService.optString("data"));
					service.setAction(jbService.optString("action"));
					service.setType(jbService.optString("type"));
					service.setCorrelation(jbService.optInt("correlation"));
					service.setPackageName(jbService.optString("package"));
					service.setCategory(jbService.optString("category"));

					aService.add(service);

				}

			}
			templ.setAllService(aService);
		}

	}

	private static void processOrder(Template templ, JSONObject json) {

		ArrayList<Order> aOrder = new ArrayList<Order>();

		JSONArray jaOrder = json.optJSONArray("order_template_list");

		if (jaOrder != null && jaOrder.length() != 0) {
			for (int i = 0; i < jaOrder.length(); i++) {

				JSONObject jbOrder = jaOrder.optJSONObject(i);

				if (jbOrder != null) {
					Order order = new Order();
					order.setId(jbOrder.optInt("id"));
					order.setCategory(jbOrder.optString("category"));
					// The JSON key is target_regex; its capture groups later fill this order's
					// groups by group index.
					order.setTarge_regex(jbOrder.optString("target_regex"));

					JSONArray jaFormatResult = jbOrder
							.optJSONArray("format_result");

					// Each format_result entry must be an object: a non-object gives null from
					// optJSONObject, the next call throws, and the caller's catch leaves the
					// orders and match rules unset.
					if (jaFormatResult != null) {
						for (int j = 0; j < jaFormatResult.length(); j++) {

							JSONObject jbGroup = jaFormatResult.optJSONObject(j);
							order.setGroup(jbGroup.optInt("group_index"), jbGroup.optString("title"));

						}
					}

					aOrder.add(order);

				}

			}
			templ.setAllOrder(aOrder);
		}

	}

	/**
	 * Each rule list is set only when its array is non-empty. Otherwise MatchRule keeps whatever
	 * it holds by default. A missing match_rule counts as an empty one.
	 */
	private static void processMatchRule(Template templ, JSONObject json) {

		MatchRule matchRule = new MatchRule();

		// The two-argument optJSONObject returns the empty object when match_rule is absent, so
		// each rule array below comes back null and is skipped.
		JSONObject jbMatchRule = json.optJSONObject("match_rule", new JSONObject());

		processMatchRuleService(matchRule,
				jbMatchRule.optJSONArray("service_rules"), templ);
		processMatchRuleOrder(matchRule,
				jbMatchRule.optJSONArray("order_rules"));
		processMatchRuleInstruction(matchRule,
				jbMatchRule.optJSONArray("instruction_rules"));

		templ.setMatchRule(matchRule);

	}

	private static void processMatchRuleInstruction(MatchRule matchRule,
			JSONArray jaInstruction) {

		if (jaInstruction != null && jaInstruction.length() != 0) {

			ArrayList<InstructionRule> allInstructionRule = new ArrayList<InstructionRule>();
			for (int i = 0; i < jaInstruction.length(); i++) {

				JSONObject jbInstruction = jaInstruction.optJSONObject(i);

				InstructionRule instructionRule = new InstructionRule(); 
				instructionRule.setId(jbInstruction.optInt("id"));
				// Unlike service and order rules, an instruction rule's trigger is one string,
				// later used as the extraction regex.
				instructionRule.setTrigger(jbInstruction.optString("trigger"));
				instructionRule.setType(jbInstruction.optInt("type"));

				allInstructionRule.add(instructionRule);
			}

			matchRule.setAllInstructionRules(allInstructionRule);

		}
	}

	private static void processMatchRuleOrder(MatchRule matchRule,
			JSONArray jaOrder) {

		if (jaOrder != null && jaOrder.length() != 0) {
			ArrayList<OrderRule> allOrderRule = new ArrayList<OrderRule>();

			for (int i = 0; i < jaOrder.length(); i++) {

				JSONObject jbOrder = jaOrder.optJSONObject(i);

				OrderRule orderRule = new OrderRule();
				orderRule.setId(jbOrder.optInt("id"));
				orderRule.setOperator(jbOrder.optString("operator"));
				// Absent trigger or order_template_id keys are stored as null.
				orderRule.setTrigger(jbOrder.optJSONArray("trigger"));
				orderRule.setOrder_template_id(jbOrder
						.optJSONArray("order_template_id"));

				allOrderRule.add(orderRule);
			}

			matchRule.setAllOrderRule(allOrderRule);

		}
	}

	private static void processMatchRuleService(MatchRule matchRule,
			JSONArray jaService, Template temp) {

		if (jaService != null && jaService.length() != 0) {

			ArrayList<ServiceRule> allServiceRule = new ArrayList<ServiceRule>();

			for (int i = 0; i < jaService.length(); i++) {

				JSONObject jbService = jaService.optJSONObject(i);

				ServiceRule serviceRule = new ServiceRule();

				serviceRule.setId(jbService.optInt("id"));

				serviceRule.setTrigger(jbService.optJSONArray("trigger"));
				serviceRule.setOperator(jbService.optString("operator"));
				serviceRule.setService_id(jbService.optInt("service_id"));

				JSONArray jaPlaceHolder = jbService.optJSONArray("placeholder");

				// A missing placeholder array adds no regexes to the rule.
				for (int j = 0; jaPlaceHolder != null && j < jaPlaceHolder.length(); j++) {

					JSONObject jbRegex = jaPlaceHolder.optJSONObject(j);
					serviceRule.setRegex(jbRegex.optString("name"),
							jbRegex.optString("regex"));

				}

				JSONObject jbDefaultOption = jbService
						.optJSONObject("default_option");

				// Both branches keep the rule; the branch only decides whether a default option
				// with a service id and name/value pairs is attached.
				if (jbDefaultOption == null) {
					allServiceRule.add(serviceRule);
				} else {
					// setDefaultOption is called only when the rule has none yet, and the option
					// is then filled in place.
					if (serviceRule.getDefaultOption() == null) {
						serviceRule.setDefaultOption();
					}
					serviceRule.getDefaultOption().setService_id(
							jbDefaultOption.optInt("service_id"));

					JSONArray jaDefaultPlaceHolder = jbDefaultOption
							.optJSONArray("placeholder");
					if (jaDefaultPlaceHolder != null) {

						for (int k = 0; k < jaDefaultPlaceHolder.length(); k++) {

							JSONObject jbValue = jaDefaultPlaceHolder
									.optJSONObject(k);
							serviceRule.getDefaultOption().setValue(
									jbValue.optString("name"),
									jbValue.optString("value"));

						}

					}

					allServiceRule.add(serviceRule);
				}

			}

			matchRule.setAllServiceRule(allServiceRule);

		}

	}

}
