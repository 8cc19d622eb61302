/*
 * Callback contract for a step that acts on a Template, returning nothing.
 */
package com.velroto.smartsms.algorithm.process;

import com.velroto.smartsms.algorithm.bean.Template;

public interface TemplateOperation {

	void templateOperation(Template templ);
}
