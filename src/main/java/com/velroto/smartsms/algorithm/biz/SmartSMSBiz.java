/*
 * Contract for the single entry point: look a template up in a store directory by sender number or
 * by the message's bracketed shop name, and answer a JSON string.
 */
package com.velroto.smartsms.algorithm.biz;

import java.io.File;

public interface SmartSMSBiz {

	/**
	 * 根据号码或短信中的店名查询模版并识别短信
	 * @param tel 发送号码
	 * @param message 短信内容
	 * @param dir 模版库目录
	 * @param numberIndexName 号码索引文件名
	 * @param nameIndexName 店名索引文件名
	 * @param dataName 数据文件名
	 * @return 识别结果JSON
	 */
	String process(String tel, String message, File dir,
			String numberIndexName, String nameIndexName, String dataName);
}
