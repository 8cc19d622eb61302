/*
 * Validates a message request and, when the phone, template text and JSON all pass, builds a
 * Template through the string overload of TemplateParser and turns it straight into the JSON
 * result text; no TemplateOperation step runs here between parsing and extraction. A failed check
 * returns the inherited getErrorResponse text in place of a result.
 */
package com.velroto.smartsms.algorithm.process;

import com.velroto.smartsms.algorithm.bean.Template;
import com.velroto.smartsms.algorithm.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NewSmartSmsProcessor extends SmsProcessor {

	@Override
	public String proccess(String tel, String content, String tempJson) {

		String result = null;

		String judgeResult = this.formatStandardization(tel, content, tempJson);
		if (judgeResult.equals("ok")) {

			Template template = TemplateParser.tmplateParser(tel, content,
					tempJson);

			TemplateExtractResult templExtResult = new TemplateExtractResultImpl();

			try {
				result = templExtResult.templateExtractResult(template);
			} catch (JSONException e) {
				// If extraction throws, the trace is printed and null is returned as the result.
				e.printStackTrace();
			}

		} else {
			result = judgeResult;
		}
		return result;
	}

	public String formatStandardization(String tel, String content,
			String tempJson) {
		String judgeResult = "";

		if (StringUtils.isEmpty(tempJson)) {
			judgeResult = getErrorResponse(404,
					"template is empty");
			return judgeResult;
		}
		if (!StringUtils.isDigitsOnly(tel)) {
			judgeResult = getErrorResponse(400,
					"phone is not only digit");
			return judgeResult;
		}

		try {
			new JSONObject(tempJson);
			judgeResult = "ok";
		} catch (JSONException e) {

			judgeResult = getErrorResponse(400,
					"template is not jsonObject");

		}

		return judgeResult;
	}

}
