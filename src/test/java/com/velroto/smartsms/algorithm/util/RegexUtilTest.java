/*
 * Tests RegexUtil directly and through TemplateParser and both processors, with hand-built
 * templates. regexOrder must fill an order from the sample template into a Template. A service
 * reached by two rules must be listed once, also on a second call that meets the content-keyed
 * cache. Three incomplete rules (no service_id, a matching placeholder without service_id, no
 * placeholder array) must not stop the later rule 9 from adding service u.
 */
package com.velroto.smartsms.algorithm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velroto.smartsms.algorithm.bean.Template;
import com.velroto.smartsms.algorithm.process.NewSmartSmsProcessor;
import com.velroto.smartsms.algorithm.process.SmartSmsProcessor;
import com.velroto.smartsms.algorithm.process.TemplateParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

/**
 * The rules RegexUtil reads from the raw template text. Services are cached by message content,
 * so every call here has its own message unless it means to hit the cache.
 */
public class RegexUtilTest {

	/** Service 1 takes placeholders A and B; service 2 answers "u" with no placeholder. */
	private static String template(String serviceRules) {
		// Rule 9 always comes last and fires on "x" for service 2, titled u, so finding "u" in the
		// output shows that processing got past the rules under test.
		return "{\"name\":\"t\",\"service_list\":[{\"id\":1,\"title\":\"s\",\"data\":\"{A}{B}\","
				+ "\"action\":\"a\",\"type\":\"1\",\"correlation\":0,\"package\":\"\",\"category\":\"c\"},"
				+ "{\"id\":2,\"title\":\"u\",\"data\":\"d\",\"action\":\"a\",\"type\":\"1\","
				+ "\"correlation\":0,\"package\":\"\",\"category\":\"c\"}],\"match_rule\":{"
				+ "\"service_rules\":[" + serviceRules + ",{\"id\":9,\"operator\":\"|\","
				+ "\"trigger\":[\"x\"],\"service_id\":2,\"placeholder\":[]}],\"order_rules\":[]}}";
	}

	@Test
	public void putsTheFilledOrderInTheTemplate() throws Exception {
		String json = new String(Files.readAllBytes(Paths.get("example",
				"sample-template.json")), StandardCharsets.UTF_8);
		Template template = new Template();
		// Only content is set; regexOrder reads the order rules from the raw JSON text and writes
		// the filled order into this Template.
		template.setContent("订单7301已发货至上海。");
		RegexUtil.instance().regexOrder(json, template);
		assertEquals("7301", template.getAllOrder().get(0).getFormat_result()
				.get(0).getValue());
	}

	@Test
	public void keepsEachServiceOnceAlsoFromTheCache() {
		// two placeholders fill service 1, then a second rule fires for it again
		String json = template("{\"id\":1,\"operator\":\"|\",\"trigger\":[\"x\"],\"service_id\":1,"
				+ "\"placeholder\":[{\"name\":\"A\",\"regex\":\"(a\\\\d)\"},{\"name\":\"B\","
				+ "\"regex\":\"(b\\\\d)\"}]},{\"id\":2,\"operator\":\"|\",\"trigger\":[\"x\"],"
				+ "\"service_id\":1,\"placeholder\":[]}");
		// The second pass repeats the same message, so it meets the service cache, which must not
		// list service 1 twice.
		for (int i = 0; i < 2; i++) {
			Template template = TemplateParser.tmplateParser("1", "x a1 b2", json);
			// Two services: service 1 once despite its two rules, and service 2 from rule 9.
			assertEquals(2, template.getAllService().size());
			// a1 and b2 are the captures of (a\d) and (b\d), placed into "{A}{B}" in order.
			assertEquals("a1b2", template.getServiceById(1).getData());
		}
	}

	@Test
	public void ruleWithoutServiceIdOrPlaceholdersSkipsNoLaterRule() {
		String[] rules = {
				// a default option but no service id
				"{\"id\":1,\"operator\":\"|\",\"trigger\":[\"x\"],\"placeholder\":[],"
						+ "\"default_option\":{\"service_id\":1,\"placeholder\":[]}}",
				// no service id, and a placeholder that matches
				"{\"id\":1,\"operator\":\"|\",\"trigger\":[\"z\"],\"placeholder\":[{\"name\":\"A\","
						+ "\"regex\":\"(a\\\\d)\"}]}",
				// no placeholder array
				"{\"id\":1,\"operator\":\"|\",\"trigger\":[\"x\"],\"service_id\":1}" };
		for (int i = 0; i < rules.length; i++) {
			// x fires rule 9, and the appended index makes each message new to the cache, so no
			// answer is served from an earlier case.
			String message = "x a1 rule " + i;
			// Each processor must still list service u, so the rule under test ended without
			// cutting off rule 9.
			assertTrue(new NewSmartSmsProcessor().proccess("1", message, template(rules[i]))
					.contains("\"title\":\"u\""));
			assertTrue(new SmartSmsProcessor().proccess("1", message, template(rules[i]))
					.contains("\"title\":\"u\""));
		}
	}
}
