/*
 * Answers a text message by finding its template and passing both to the processor. The template
 * is looked up by phone number first. If none is found, a shop name is taken from a bracketed tag
 * at the start or end of the message, or else from querySmsToName, and that name is looked up in
 * the name index.
 */
package com.velroto.smartsms.algorithm.biz;

import com.velroto.smartsms.algorithm.process.NewSmartSmsProcessor;
import com.velroto.smartsms.algorithm.process.SmsProcessor;
import com.velroto.smartsms.algorithm.read.ReadApi;
import com.velroto.smartsms.algorithm.read.ReadApiImpl;
import com.velroto.smartsms.algorithm.util.RegexUtil;
import com.velroto.smartsms.algorithm.util.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;

public class SmartSMSBizImpl implements SmartSMSBiz {
	// 根据号码查询模版的读取类
	private ReadApi numberReadApi;
	// 根据名字查询模版的读取类
	private ReadApi nameReadApi;
	private SmsProcessor smsProcessor;
	/**
	 * Captures the text inside a leading 【】 or [] tag, e.g. "【Shop】code 1234" yields "Shop";
	 * brackets are excluded from the capture, so it stops at the first closing bracket.
	 */
	private static final String SHOPNAME_REGEX1 = "^[\\[【]([^\\[\\]【】]*?)[】\\]]";
	/**
	 * Same capture anchored at the end of the message, tried only when no leading tag matches.
	 */
	private static final String SHOPNAME_REGEX2 = "[\\[【]([^\\[\\]【】]*?)[】\\]]$";

	public SmartSMSBizImpl() {
		smsProcessor = new NewSmartSmsProcessor();
	}

	@Override
	public String process(String tel, String message, File dir,
			String numberIndexName, String nameIndexName, String dataName) {
		String result = null;
		// 号码或短信内容为空
		if (StringUtils.isEmpty(tel) || StringUtils.isEmpty(message)) {
			result = smsProcessor.getErrorResponse(400,
					"telNum or messageTxt is emtpy"); // 返回错误信息
		} else { // 标准的参数
			// Built on the first call and then reused; if the index file is missing, an error is
			// returned and the next call tries again.
			if (numberReadApi == null) {
				try {
					numberReadApi = new ReadApiImpl(dir, numberIndexName,
							dataName);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					result = smsProcessor.getErrorResponse(304,
							"tel index file not found"); // 返回错误信息
					return result;
				}
			}
			String templateJson = numberReadApi.queryTemplateByKey(tel);
			// 没有找到
			if (templateJson == null) {
				try {
					// Unlike the number reader, this one is rebuilt on every fallback lookup.
					nameReadApi = new ReadApiImpl(dir, nameIndexName,
							dataName);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					result = smsProcessor.getErrorResponse(304,
							"name index file not found"); // 返回错误信息
					return result;
				}
				String value = null;
				if (RegexUtil.instance().regexIfHave(message, SHOPNAME_REGEX1)) {
					value = StringUtils.groupByRegex(message, SHOPNAME_REGEX1,
							1);
				} else if (RegexUtil.instance().regexIfHave(message, SHOPNAME_REGEX2)) {
					value = StringUtils.groupByRegex(message, SHOPNAME_REGEX2,
							1);
				}
				if (value == null) {
					value = StringUtils.querySmsToName(message);
				}
				// When no name is found, templateJson stays null and the processor receives null.
				if (value != null)
					templateJson = nameReadApi.queryTemplateByKey(value);
			}
			result = smsProcessor.proccess(tel, message, templateJson);
		}
		return result;
	}

}
