/*
 * Checks the trigger operators of a service rule against both processors at once: "|" fires when
 * any trigger holds, "&" when all do, and a leading "!" or full-width "！" negates a trigger. Each
 * case builds a template with one service titled s and one rule without placeholders, runs both
 * processors, and requires them to agree before its result is checked.
 */
package com.velroto.smartsms.algorithm.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The trigger rules of both processors, through a one-service template whose rule has no
 * placeholder: the service is answered only when the trigger holds.
 */
public class TriggerRulesTest {

	private static boolean fires(String operator, String triggers, String message) {
		String json = "{\"name\":\"t\",\"service_list\":[{\"id\":1,\"title\":\"s\",\"data\":\"d\","
				+ "\"action\":\"a\",\"type\":\"1\",\"correlation\":0,\"package\":\"\",\"category\":\"c\"}],"
				+ "\"match_rule\":{\"service_rules\":[{\"id\":1,\"operator\":\"" + operator
				+ "\",\"trigger\":" + triggers + ",\"service_id\":1,\"placeholder\":[]}],\"order_rules\":[]}}";
		// Whether the rule fired is read from the title text in the output, not by parsing the
		// JSON.
		boolean byRegex = new NewSmartSmsProcessor().proccess("1", message, json)
				.contains("\"title\":\"s\"");
		boolean byJson = new SmartSmsProcessor().proccess("1", message, json)
				.contains("\"title\":\"s\"");
		// Any disagreement between the two processors fails here, before the caller's assertion
		// runs.
		assertEquals(byRegex, byJson);
		return byJson;
	}

	@Test
	public void anyOrAllWithNegation() {
		assertTrue(fires("|", "[\"退款\",\"取消\"]", "申请取消"));
		assertFalse(fires("|", "[\"退款\",\"取消\"]", "已签收"));
		assertTrue(fires("&", "[\"退款\",\"成功\"]", "退款成功"));
		assertFalse(fires("&", "[\"退款\",\"成功\"]", "退款处理中"));
		assertTrue(fires("&", "[\"退款\",\"!失败\"]", "退款已到账"));
		assertFalse(fires("&", "[\"退款\",\"!失败\"]", "退款失败"));
		// A lone negated trigger under "|" fires when its word is absent, and the full-width ！
		// negates like ASCII !.
		assertTrue(fires("|", "[\"！失败\"]", "已到账"));
		// Under "|" the negated trigger alone is enough, though 退款 is missing.
		assertTrue(fires("|", "[\"!失败\",\"退款\"]", "已入账"));
	}
}
