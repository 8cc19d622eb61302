package com.velroto.smartsms.algorithm.util;

import static org.junit.Assert.assertEquals;

import com.velroto.smartsms.algorithm.bean.Template;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

/**
 * The rules RegexUtil reads from the raw template text.
 */
public class RegexUtilTest {

	@Test
	public void putsTheFilledOrderInTheTemplate() throws Exception {
		String json = new String(Files.readAllBytes(Paths.get("example",
				"sample-template.json")), StandardCharsets.UTF_8);
		Template template = new Template();
		template.setContent("订单7301已发货至上海。");
		RegexUtil.instance().regexOrder(json, template);
		assertEquals("7301", template.getAllOrder().get(0).getFormat_result()
				.get(0).getValue());
	}
}
