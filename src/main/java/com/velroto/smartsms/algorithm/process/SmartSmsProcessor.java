/*
 * Validates a message request, parses the template JSON into a Template, runs the match rules over
 * the message content to fill services, orders and instructions, and serializes the outcome as
 * JSON text. The checks run in a fixed order: empty template (404), non-digit phone (400),
 * unparseable JSON (400), and the first failure's error text is returned unchanged.
 */
package com.velroto.smartsms.algorithm.process;

import com.velroto.smartsms.algorithm.bean.Template;
import com.velroto.smartsms.algorithm.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SmartSmsProcessor extends SmsProcessor {

	@Override
	public String proccess(String tel, String content, String tempJson) {

		String result = null;

		String judgeResult = this.formatStandardization(tel, content, tempJson);
		if (judgeResult.equals("ok")) {

			// formatStandardization has already checked that the template parses.
			Template template = TemplateParser.tmplateParser(tel, content,
					new JSONObject(tempJson));

			TemplateOperation templOpr = new TemplateOperationImpl();
			// Must run before extraction, since it sets the values and output flags that
			// extraction reads.
			templOpr.templateOperation(template);

			TemplateExtractResult templExtResult = new TemplateExtractResultImpl();

			try {
				result = templExtResult.templateExtractResult(template);
			} catch (JSONException e) {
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
