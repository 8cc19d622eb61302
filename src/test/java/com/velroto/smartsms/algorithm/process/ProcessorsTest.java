/*
 * Runs SmartSmsProcessor and NewSmartSmsProcessor directly on template JSON, with no store, and
 * checks the JSON they build. It covers order fields filled from capture groups with white space
 * folded in address, a placeholder filled from the message plus a failed trigger's default,
 * instructions with their type, a 404 for a template without match_rule, the name read wherever it
 * sits in the text, and a rule with no default option adding nothing.
 */
package com.velroto.smartsms.algorithm.process;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/**
 * Both processors on the sample template. RegexUtil caches services by message content, so every
 * call here has its own message.
 */
public class ProcessorsTest {

	/**
	 * The sample template is read relative to the working directory on every call, so the tests
	 * must run from the project root; the sender is always 95118.
	 */
	private static JSONObject process(SmsProcessor processor, String message)
			throws Exception {
		String json = new String(Files.readAllBytes(Paths.get("example",
				"sample-template.json")), StandardCharsets.UTF_8);
		return new JSONObject(processor.proccess("95118", message, json));
	}

	@Test
	public void fillsOrderGroupsFromTheirCaptureGroups() throws Exception {
		JSONObject order = process(new SmartSmsProcessor(),
				"订单8812已发货至北京市  海淀区\u3000中关村。")
				.getJSONObject("formated_order").getJSONObject("order");
		assertEquals("8812", order.getString("order_no"));
		// address is a SPLIT_FIELD: its runs of white space fold to one space
		assertEquals("北京市 海淀区 中关村", order.getString("address"));
	}

	@Test
	public void fillsPlaceholderAndFailedTriggersDefault() throws Exception {
		JSONArray services = process(new SmartSmsProcessor(), "您的验证码是654321")
				.getJSONArray("service_list");
		assertEquals("654321", services.getJSONObject(0).getString("data"));
		// The second entry is the default a failed trigger supplies, its data naming the sender
		// 95118.
		assertEquals("tel:95118", services.getJSONObject(1).getString("data"));
	}

	@Test
	public void readsInstructionsAndCodeByRegex() throws Exception {
		JSONObject result = process(new NewSmartSmsProcessor(), "验证码为112233，回复TD退订");
		JSONObject instruction = result.getJSONArray("instruction_list").getJSONObject(0);
		assertEquals("TD", instruction.getString("title"));
		assertEquals(1, instruction.getInt("type"));
		assertEquals("112233", result.getJSONArray("service_list")
				.getJSONObject(0).getString("data"));
	}

	@Test
	public void answersNotFoundForATemplateWithoutMatchRule() {
		// The template has only a name and no match_rule, so SmartSmsProcessor answers status 404.
		assertEquals(404, new JSONObject(new SmartSmsProcessor().proccess("1", "x",
				"{\"name\":\"t\"}")).getInt("status"));
	}

	@Test
	public void readsNameAcrossAndAfterTheScanSteps() {
		// the name field crosses the 25th char, then sits in a tail shorter than 25 chars
		assertEquals("示例商城", new JSONObject(new NewSmartSmsProcessor().proccess("1",
				"x", "{\"service_list\":[],\"name\":\"示例商城\"}")).getString("name"));
		assertEquals("示例商城", new JSONObject(new NewSmartSmsProcessor().proccess("1",
				"x", "{\"service_list\":[{}],\"id\":1,\"name\":\"示例商城\"}")).getString("name"));
	}

	@Test
	public void ruleWithoutDefaultOptionBorrowsNone() throws Exception {
		// the code rule follows the call rule, which has a default option
		JSONArray services = process(new NewSmartSmsProcessor(), "验证码已发送至邮箱")
				.getJSONArray("service_list");
		// A second entry here would mean the call rule's default option had carried over to the
		// code rule.
		assertEquals(1, services.length());
		assertEquals("复制验证码", services.getJSONObject(0).getString("title"));
	}
}
