/*
 * Callback contract that turns a filled Template into its result string, possibly throwing
 * JSONException.
 */
package com.velroto.smartsms.algorithm.process;

import com.velroto.smartsms.algorithm.bean.Template;

import org.json.JSONException;

public interface TemplateExtractResult {

	String templateExtractResult(Template template) throws JSONException;
}
