package com.velroto.smartsms.algorithm.process;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class NewSmartSmsProcessorTest {

	private static JSONObject process(String message) throws Exception {
		String json = new String(Files.readAllBytes(Paths.get("example",
				"sample-template.json")), StandardCharsets.UTF_8);
		return new JSONObject(new NewSmartSmsProcessor().proccess("95118", message, json));
	}

	@Test
	public void readsInstructionsAndCode() throws Exception {
		JSONObject result = process("验证码为112233，回复TD退订");
		JSONObject instruction = result.getJSONArray("instruction_list").getJSONObject(0);
		assertEquals("TD", instruction.getString("title"));
		assertEquals(1, instruction.getInt("type"));
		assertEquals("112233", result.getJSONArray("service_list")
				.getJSONObject(0).getString("data"));
	}

	@Test
	public void ruleWithoutDefaultOptionBorrowsNone() throws Exception {
		// the code rule follows the call rule, which has a default option
		JSONArray services = process("验证码已发送至邮箱").getJSONArray("service_list");
		assertEquals(1, services.length());
		assertEquals("复制验证码", services.getJSONObject(0).getString("title"));
	}
}
