/*
 * Drives SmartSMSBizImpl.process end to end over a store packed fresh before each test in a JUnit
 * temporary folder: one data file shared by a number index keyed 95118 and a name index keyed
 * 示例商城. The tests cover a hit by number, the fallback to the bracketed shop name when the number
 * misses, and the JSON error statuses for empty input, a missing index file and a non-digit
 * number.
 */
package com.velroto.smartsms.algorithm.biz;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import publisher.TemplatePublisher;

/**
 * RegexUtil caches services by message content, so every call here has its own message.
 */
public class SmartSMSBizImplTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private File dir;

	@Before
	public void packSampleStore() throws Exception {
		String json = new String(Files.readAllBytes(Paths.get("example",
				"sample-template.json")), StandardCharsets.UTF_8);
		dir = folder.getRoot();
		File data = new File(dir, "template.dat");
		TemplatePublisher.publish(new File(dir, "number.idx"), data, 1,
				Collections.singletonMap("95118", json));
		TemplatePublisher.publish(new File(dir, "name.idx"), data, 1,
				Collections.singletonMap("示例商城", json));
	}

	/**
	 * Only the number index name varies, so a test can point it at an absent file while the name
	 * index and the data file stay fixed.
	 */
	private JSONObject process(String tel, String message, String numberIndexName) {
		return new JSONObject(new SmartSMSBizImpl().process(tel, message, dir,
				numberIndexName, "name.idx", "template.dat"));
	}

	@Test
	public void findsTemplateByNumber() {
		JSONObject result = process("95118", "您的验证码是246810", "number.idx");
		assertEquals("示例商城", result.getString("name"));
		assertEquals("246810", result.getJSONArray("service_list")
				.getJSONObject(0).getString("data"));
	}

	@Test
	public void findsTemplateByShopNameWhenNumberMisses() {
		// 10690000 is in no index, so only the name index can answer; the result still carries the
		// caller's number as tel.
		JSONObject result = process("10690000", "【示例商城】验证码为135790，请勿泄露",
				"number.idx");
		assertEquals("10690000", result.getString("tel"));
		assertEquals("135790", result.getJSONArray("service_list")
				.getJSONObject(0).getString("data"));
		// the shop name closes the message, after another bracket pair
		assertEquals("示例商城", process("10690000", "验证码为246802[勿回复]【示例商城】",
				"number.idx").getString("name"));
		// With no bracket pair and an unknown number, neither index finds a template, which gives
		// status 404.
		assertEquals(404, process("10690000", "没有店名的短信", "number.idx")
				.getInt("status"));
	}

	@Test
	public void answersErrors() {
		assertEquals(400, process("", "空号码", "number.idx").getInt("status"));
		assertEquals(400, process("95118", "", "number.idx").getInt("status"));
		// missing.idx does not exist in the folder, and that answers status 304.
		assertEquals(304, process("95118", "索引缺失", "missing.idx")
				.getInt("status"));
		// The shop name here would be found, so the 400 and its message come from the number
		// check.
		JSONObject result = process("9511x", "【示例商城】号码不是数字", "number.idx");
		assertEquals(400, result.getInt("status"));
		assertEquals("phone is not only digit", result.getString("message"));
	}
}
