package com.velroto.smartsms.algorithm.process;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class SmartSmsProcessorTest {

	private static JSONObject process(String message) throws Exception {
		String json = new String(Files.readAllBytes(Paths.get("example",
				"sample-template.json")), StandardCharsets.UTF_8);
		return new JSONObject(new SmartSmsProcessor().proccess("95118", message, json));
	}

	@Test
	public void fillsOrderGroupsFromTheirCaptureGroups() throws Exception {
		JSONObject order = process("订单8812已发货至北京市  海淀区\u3000中关村。")
				.getJSONObject("formated_order").getJSONObject("order");
		assertEquals("8812", order.getString("order_no"));
		// address is a SPLIT_FIELD: its runs of white space fold to one space
		assertEquals("北京市 海淀区 中关村", order.getString("address"));
	}

	@Test
	public void fillsPlaceholderAndFailedTriggersDefault() throws Exception {
		JSONArray services = process("您的验证码是654321").getJSONArray("service_list");
		assertEquals("654321", services.getJSONObject(0).getString("data"));
		assertEquals("tel:95118", services.getJSONObject(1).getString("data"));
	}
}
