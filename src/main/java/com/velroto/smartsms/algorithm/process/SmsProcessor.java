/*
 * Base for processors that take sender, message and template JSON and return JSON text;
 * getErrorResponse builds their shared error shape in a fresh object each call.
 */
package com.velroto.smartsms.algorithm.process;

import org.json.JSONObject;

/**
 * 短信识别处理
 */
public abstract class SmsProcessor {

	public abstract String proccess(String tel, String content, String tempJson);

	/**
	 * 错误信息: {"status":status,"message":message}
	 */
	public String getErrorResponse(int status, String message) {
		JSONObject jbError = new JSONObject();
		jbError.put("status", status);
		jbError.put("message", message);
		return jbError.toString();
	}
}
