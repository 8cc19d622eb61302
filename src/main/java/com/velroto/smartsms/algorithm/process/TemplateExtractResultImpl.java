/*
 * Serializes a processed Template into a JSON string carrying a status, the raw content, name and
 * phone, plus a service list, an instruction list and one formatted order. Each extract method
 * adds its key only when its list is non-empty, so an absent key means an empty list. Some group
 * values of the emitted order are rewritten in place on the Template while being serialized.
 */
package com.velroto.smartsms.algorithm.process;

import com.velroto.smartsms.algorithm.bean.Group;
import com.velroto.smartsms.algorithm.bean.Instruction;
import com.velroto.smartsms.algorithm.bean.Order;
import com.velroto.smartsms.algorithm.bean.Service;
import com.velroto.smartsms.algorithm.bean.Template;
import com.velroto.smartsms.algorithm.util.Parameter;
import com.velroto.smartsms.algorithm.util.RegexUtil;
import com.velroto.smartsms.algorithm.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemplateExtractResultImpl implements TemplateExtractResult {

	@Override
	public String templateExtractResult(Template template) throws JSONException {

		JSONObject jbResult = new JSONObject();

		// Status counts parsed items, not output ones: a template with two services, neither
		// flagged for output, gets status 0 and an empty service_list.
		if (template.getAllInstructin().size() == 0
				&& template.getAllOrder().size() == 0
				&& template.getAllService().size() == 0) {
			jbResult.put("status", 404);
		} else {
			jbResult.put("status", 0);
		}
		jbResult.put("rawcontent", template.getContent());
		jbResult.put("name", template.getName());
		jbResult.put("tel", template.getPhone());

		extractService(template, jbResult);

		extractInstruction(template, jbResult);

		extractOrder(template, jbResult);

		return jbResult.toString();

	}

	private void extractService(Template template, JSONObject jbResult)
			throws JSONException {

		if (template.getAllService().size() != 0) {

			JSONArray jaService = new JSONArray();

			for (Service ts : template.getAllService()) {

				// Services that rule matching did not flag for output are left out, and null
				// entries are skipped.
				if (ts != null && ts.isIfOutPut()) {

					// skip services whose title is already in the output
					boolean isInTheArray = false;
					// A linear scan of the array built so far, so the first service with a given
					// title wins; titles A, A, B give two entries.
					for (int i = 0; i < jaService.length(); i++) {
						String arrayJOTitle = jaService.optJSONObject(i)
								.optString("title");
						if (arrayJOTitle.equals(ts.getTitle())) {
							isInTheArray = true;
							break;
						}
					}
					if (!isInTheArray) {
						JSONObject jbService = new JSONObject();

						jbService.put("id", ts.getId());
						jbService.put("title", ts.getTitle());
						jbService.put("data", alterServiceData(ts.getData()));
						jbService.put("action", ts.getAction());
						jbService.put("type", ts.getType());
						jbService.put("correlation", ts.getCorrelation());
						jbService.put("package", ts.getPackageName());
						jbService.put("category", ts.getCategory());
						jaService.put(jbService);
					}

				}
			}
			jbResult.put("service_list", jaService);

		}
	}

	private void extractInstruction(Template template, JSONObject jbResult)
			throws JSONException {

		if (template.getAllInstructin().size() != 0) {

			JSONArray jaInstruction = new JSONArray();

			for (Instruction ci : template.getAllInstructin()) {

				JSONObject jbInstruction = new JSONObject();
				jbInstruction.put("title", ci.getTitle());
				jbInstruction.put("type", ci.getType());
				jaInstruction.put(jbInstruction);
			}

			jbResult.put("instruction_list", jaInstruction);

		}
	}

	private void extractOrder(Template template, JSONObject jbResult)
			throws JSONException {

		if (template.getAllOrder().size() != 0) {

			JSONObject jbOrder = new JSONObject();

			// only the first order is emitted
			Iterator<Order> it = template.getAllOrder().iterator();
			if (it.hasNext()) {
				Order order = it.next();
				jbOrder.put("id", order.getId());
				jbOrder.put("category", order.getCategory());
				JSONObject jbGroup = new JSONObject();

				for (Group g : order.getFormat_result()) {

					// Only groups whose title appears in Parameter.SPLIT_FIELD are normalised:
					// every match of the first COMMON_SPACE_CHARACTER entry, used as a regex by
					// replaceAll, becomes SPACE_CHARACTER.
					for (String str : Parameter.SPLIT_FIELD) {
						if (g.getTitle().equals(str)) {
							if (Parameter.COMMON_SPACE_CHARACTER.length != 0) {
								String space = Parameter.COMMON_SPACE_CHARACTER[0];
								g.setValue(g.getValue().replaceAll(space,
										Parameter.SPACE_CHARACTER));
							}

						}
					}

					// groups sharing a title are joined with a space
					if (jbGroup.optString(g.getTitle()).equals("")) {
						jbGroup.put(g.getTitle(), g.getValue());
					} else {
						String value = jbGroup.optString(g.getTitle())
								+ Parameter.SPACE_CHARACTER + g.getValue();
						jbGroup.put(g.getTitle(), value);
					}

				}

				jbOrder.put("order", jbGroup);

			}

			jbResult.put("formated_order", jbOrder);

		}
	}

	// clears every {placeholder} except {apikey}
	private String alterServiceData(String data) {
		// Null or empty data is returned as is. The lazy pattern captures the text inside each
		// pair of braces, so {a}x{b} yields keys a and b, each passed to replaceByBracket with an
		// empty replacement.
		if (data != null && !data.equals("")) {
			ArrayList<String> arr = RegexUtil.instance().regexToAll(data,
					"\\{([\\s\\S]*?)\\}", 1);
			if (arr != null) {
				for (String key : arr) {
					if (key.equals("apikey")) {
						continue;
					}
					data = StringUtils.replaceByBracket(data, key, "");
				}
			}
		}

		return data;

	}

}
