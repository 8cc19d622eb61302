/*
 * Reads rule sets out of a JSON-shaped template text with regular expressions, rather than parsing
 * the whole text, and applies them to a Template's content to fill in its instructions, orders and
 * services. regexInstruction and regexOrder find their rule arrays with a pattern and parse each
 * one as JSON, while regexService cuts its rules out of the text by string index. detectionTrigger
 * checks each rule's trigger list against the content, and the regexTo helpers pull matched values
 * from it. Orders and services are found by id in the template text through regexOrderByTempId and
 * regexServiceByServiceId, which record the match position of each id they pass in two maps held
 * by the single shared instance; regexOrder and regexService clear their map before use. Services
 * found for a content string are also cached under that string, and regexService checks the cache
 * first.
 */
package com.velroto.smartsms.algorithm.util;

import com.velroto.smartsms.algorithm.bean.DefaultOption;
import com.velroto.smartsms.algorithm.bean.Group;
import com.velroto.smartsms.algorithm.bean.Instruction;
import com.velroto.smartsms.algorithm.bean.Order;
import com.velroto.smartsms.algorithm.bean.Service;
import com.velroto.smartsms.algorithm.bean.Template;
import com.velroto.smartsms.algorithm.bean.Value;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class RegexUtil {
    /**
     * Created eagerly. Every caller of instance() shares this object, and so shares the two
     * position maps and the cache below.
     */
    private static RegexUtil mRegexUtil = new RegexUtil();

    private RegexUtil() {
    }

    public static RegexUtil instance() {
        return mRegexUtil;
    }

    /**
     * Maps a service id to the zero-based position of its object among the service-pattern matches
     * in the template text, filled as regexServiceByServiceId scans. A position fits only the text
     * that filled it, so regexService clears the map first.
     */
    private HashMap<Integer, Integer> serviceIdMIndex = new HashMap<Integer, Integer>();
    /**
     * Maps an order template id to the zero-based position of its object among the order-pattern
     * matches, filled by regexOrderByTempId and cleared by regexOrder.
     */
    private HashMap<Integer, Integer> orderTempIdMIndex = new HashMap<Integer, Integer>();
    /**
     * Keyed by the template content string and constructed with 25. An entry appears only after a
     * service is added for that content, so content that yields no service is parsed again on
     * every call.
     */
    private LRUCache<String, ArrayList<Service>> serviceLruCache = new LRUCache<String, ArrayList<Service>>(25);

    /**
     * For each rule in each instruction_rules array found, the rule's trigger is run as a regex
     * over the content, and capture group 1 of each match becomes one Instruction with the rule's
     * type. A trigger with no capture group, or a missing trigger (optString gives an empty
     * pattern), yields nothing. A parse or regex error is printed and ends the method, and
     * instructions set before it stay in place.
     */
    public void regexInstruction(String templateTxt, Template template) {
        if (!StringUtils.isEmpty(templateTxt) && !StringUtils.isEmpty(template.getContent())) {
            try {
                Pattern instructionRulesPat = Pattern.compile("(\"instruction_rules\":\\[(\\{(\"id\":[\\s\\S]*?,?)?(\"trigger\":[\\s\\S]*?,?)?(\"type\":[\\s\\S]*?,?)?\\})*\\])");
                Matcher instructionRulesMat = instructionRulesPat.matcher(templateTxt);
                while (instructionRulesMat.find()) {
                    String instructionRule = instructionRulesMat.group();
                    if (!StringUtils.isEmpty(instructionRule)) {
                        // The match still carries its "instruction_rules": key, so it is wrapped
                        // in braces to parse as an object.
                        JSONArray instructionRules = new JSONObject("{" + instructionRule + "}").optJSONArray("instruction_rules");
                        for (int i = 0; i < instructionRules.length(); i++) {
                            JSONObject instructionRuleJO = instructionRules.optJSONObject(i);
                            // regexToAll returns null, not an empty list, when nothing is
                            // captured, hence the null check.
                            ArrayList<String> allValue = RegexUtil.instance().regexToAll(template.getContent(), instructionRuleJO.optString("trigger"), 1);
                            if (allValue != null) {
                                for (String value : allValue) {
                                    Instruction instruction = new Instruction();
                                    // A match whose group 1 took no part adds a null entry to the
                                    // list, and that entry is skipped here.
                                    if (value != null) {
                                        instruction.setTitle(value);
                                        instruction.setType(instructionRuleJO.optInt("type"));
                                        template.setInstructin(instruction);
                                    }
                                }
                            }

                        }
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Each order rule lists order template ids. When its trigger does not hold, each listed order
     * is added as read from the text, without group values, unless an order with that id is
     * already in the template. When it holds, setOrderValue fills the orders and keeps only the
     * first complete one.
     */
    public void regexOrder(String templateTxt, Template template) {
        try {
            if (!StringUtils.isEmpty(templateTxt) && !StringUtils.isEmpty(template.getContent())) {
                orderTempIdMIndex.clear();
                Pattern orderRulesPat = Pattern.compile("(\"order_rules\":\\[(\\{(\"id\":[\\s\\S]*?,?)?(\"operator\":[\\s\\S]*?,?)?(\"trigger\":[\\s\\S]*?,?)?(\"order_template_id\":[\\s\\S]*?,?)?\\})*\\])");
                Matcher orderRulesMat = orderRulesPat.matcher(templateTxt);
                while (orderRulesMat.find()) {
                    String orderRule = orderRulesMat.group();
                    if (!StringUtils.isEmpty(orderRule)) {
                        JSONArray orderRules = new JSONObject("{" + orderRule + "}").optJSONArray("order_rules");
                        for (int i = 0; i < orderRules.length(); i++) {
                            // A rule that is not a JSON object makes this cast throw. The catch
                            // then prints the error, and the remaining rules are not read.
                            JSONObject order = (JSONObject) orderRules.get(i);
                            boolean detectionTrigger = detectionTrigger(order.optJSONArray("trigger"), order.optString("operator"), template.getContent());
                            JSONArray templateIds = order.optJSONArray("order_template_id");
                            if (!detectionTrigger) {
                                for (int j = 0; j < templateIds.length(); j++) {
                                    int templateId = templateIds.getInt(j);
                                    Order orderObject = regexOrderByTempId(templateTxt, templateId);
                                    if (orderObject != null && !template.isOrderInList(orderObject.getId()))
                                        template.getAllOrder().add(orderObject);
                                }
                            } else setOrderValue(template, templateIds, templateTxt);
                        }
                    }
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The service rules are read in order. If a rule's trigger holds, its service is filled from
     * the default option's pairs. Then, whether or not the trigger held, each placeholder regex is
     * run on the content and its value is written into the service. Every service added to the
     * template is also added to the cache entry for this content.
     */
    public void regexService(String templateTxt, Template template) {
        Service service = null;

        // On a cache hit the stored services are appended and nothing is parsed. This runs before
        // the emptiness checks below.
        ArrayList<Service> serviceList = serviceLruCache.get(template.getContent());
        if (serviceList != null) {
            for (Service serviceItem : serviceList) {
                template.getAllService().add(serviceItem);
            }
            return;
        }

        try {
            if (!StringUtils.isEmpty(templateTxt) && !StringUtils.isEmpty(template.getContent())) {
                serviceIdMIndex.clear();
                // the service rules array sits between "service_rules": and ,"order_rules"
                int serviceRuleIndex = templateTxt.indexOf("service_rules");
                int orderRulesIndex = templateTxt.indexOf("order_rules");
                // Example: in {"service_rules":[X],"order_rules":...} the key starts at 2, so the
                // start is 2+13+2=17, the '['. order_rules starts at 22, so the end is 20, and the
                // result is [X]. If either key is missing, substring throws, and the catch ends
                // the method with no service added.
                String serviceRulesStr = templateTxt.substring(serviceRuleIndex + "service_rules".length() + 2, orderRulesIndex - 2);

                if (!StringUtils.isEmpty(serviceRulesStr)) {

                    JSONArray serviceRuleJOs = new JSONArray(serviceRulesStr);
                    for (int i = 0; i < serviceRuleJOs.length(); i++) {
                        JSONObject serviceRuleItem = (JSONObject) serviceRuleJOs.get(i);
                        // Each rule starts with no default option of its own.
                        DefaultOption defaultOption = null;
                        // Each default placeholder gives one name/value pair. A rule's own
                        // placeholders are read separately further down.
                        JSONObject jbDefaultOption = serviceRuleItem.optJSONObject("default_option");
                        if (jbDefaultOption != null) {
                            defaultOption = new DefaultOption();
                            defaultOption.setService_id(jbDefaultOption.optInt("service_id"));
                            JSONArray jaDefaultPlaceHolder = jbDefaultOption.optJSONArray("placeholder");
                            if (jaDefaultPlaceHolder != null) {
                                for (int k = 0; k < jaDefaultPlaceHolder.length(); k++) {
                                    JSONObject jbValue = jaDefaultPlaceHolder.optJSONObject(k);
                                    defaultOption.setValue(jbValue.optString("name"), jbValue.optString("value"));
                                }
                            }
                        }

                        boolean detectionTrigger = detectionTrigger(serviceRuleItem.optJSONArray("trigger"), serviceRuleItem.optString("operator"), template.getContent());
                        if (detectionTrigger) {
                            // With no default option, a rule needs a service_id. optString gives
                            // an empty string when the key is missing.
                            if (defaultOption == null && StringUtils.isEmpty(serviceRuleItem.optString("service_id"))) {
                                continue;
                            }
                            // A missing service_id becomes -1 here and is looked up like any other
                            // id.
                            if (template.isServiceInList(serviceRuleItem.optInt("service_id", -1))) {
                                service = template.getServiceById(serviceRuleItem.optInt("service_id", -1));
                            } else {
                                service = regexServiceByServiceId(serviceRuleItem.optInt("service_id", -1), templateTxt);
                            }


                            // With a default option, each default name/value pair is written into
                            // the service's data, and the service is added the first time. A
                            // default option with no pairs adds nothing here.
                            if (service != null)
                                if (defaultOption != null) {
                                    for (Value value : defaultOption.getAllValue()) {
                                        setServiceValue(template, service, value.getName(), value.getValue());
                                        if (!template.isServiceInList(service.getId())) {
                                            template.getAllService().add(service);
                                            addServiceToCache(template, service);
                                        }

                                    }
                                } else if (!template.isServiceInList(service.getId())) {
                                    template.getAllService().add(service);
                                    addServiceToCache(template, service);

                                }
                        }

                        // Placeholders are read even when the trigger did not hold.
                        JSONArray placeholderJOs = serviceRuleItem.optJSONArray("placeholder");
                        for (int j = 0; placeholderJOs != null && j < placeholderJOs.length(); j++) {
                            JSONObject placeHolderJO = placeholderJOs.optJSONObject(j);
                            if (placeHolderJO != null) {
                                String regexValue = placeHolderJO.optString("regex");
                                String nameValue = placeHolderJO.optString("name");
                                if (!StringUtils.isEmpty(regexValue)) {
                                    // The value is group 1 of the first match. For the name VER it
                                    // is replaced by the first digits-only match or group.
                                    String value = RegexUtil.instance().regexToOne(template.getContent(), regexValue, 1);
                                    if (!StringUtils.isEmpty(nameValue) && nameValue.equals("VER"))
                                        value = RegexUtil.instance().regexToVerificationCode(template.getContent(), regexValue, 1);
                                    // A placeholder with no value adds the default option's
                                    // service, if the rule has one, and stops reading this rule's
                                    // remaining placeholders.
                                    if (value == null) {
                                        if (defaultOption != null) {
                                            Service serviceById = regexServiceByServiceId(defaultOption.getService_id(), templateTxt);
                                            serviceById.setIfOutPut(true);
                                            if (!template.isServiceInList(serviceById.getId())) {
                                                template.getAllService().add(serviceById);
                                                addServiceToCache(template, serviceById);
                                            }
                                        }
                                        break;
                                    } else {
                                        int serviceId = serviceRuleItem.optInt("service_id", -1);
                                        if (template.isServiceInList(serviceId)) {
                                            service = template.getServiceById(serviceId);
                                        } else {
                                            service = regexServiceByServiceId(serviceId, templateTxt);
                                        }
                                        // setServiceValue does nothing for a null service, so the
                                        // null check can come after it.
                                        setServiceValue(template, service, nameValue, value);
                                        // no service has this id, so there is nothing to add
                                        if (service == null)
                                            continue;
                                        // The service is removed and added again, so the list
                                        // holds the updated copy once, at the end. The cache list
                                        // keeps it once, where it was first stored.
                                        if (template.isServiceInList(serviceId))
                                            template.deleteServiceById(serviceId);
                                        template.getAllService().add(service);
                                        addServiceToCache(template, service);

                                    }
                                }
                            }


                        }


                    }


                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a list the first time a service is stored for this content, then appends each
     * service not yet in it.
     */
    private void addServiceToCache(Template template, Service service) {
        ArrayList<Service> serviceList;
        if (serviceLruCache.get(template.getContent()) == null) {
            serviceList = new ArrayList<Service>();
        } else serviceList = serviceLruCache.get(template.getContent());
        if (!serviceList.contains(service))
            serviceList.add(service);
        // The list is put back on every call, which also stores a list that was just created.
        serviceLruCache.put(template.getContent(), serviceList);
    }

    /**
     * Walks the template ids in order. The first order whose every group finds a value keeps those
     * values and is put in the template, and every later id is deleted from the template. An
     * order with a missing group has its format_result cleared, is deleted, and the walk moves on
     * to the next id.
     */
    private void setOrderValue(Template template, JSONArray templateIds, String templateTxt) {

        // Set once an order has every group filled. From then on each remaining id is only
        // deleted.
        boolean ifok = false;
        // Example: with ids [3,5,8], if order 3 has a group that finds nothing, it is cleared and
        // deleted. If order 5 fills every group, it replaces any copy in the template, and id 8 is
        // deleted.
        for (int i = 0; i < templateIds.length(); i++) {
            if (ifok) {
                template.deleteOrderById(templateIds.optInt(i));
                continue;
            }
            Order order = regexOrderByTempId(templateTxt, templateIds.optInt(i));
            if (order != null) {
                ArrayList<Group> allGroup = order.getFormat_result();
                // An order with an empty or missing format_result is neither filled nor deleted,
                // and the walk moves on to the next id.
                if (allGroup != null && allGroup.size() != 0) {
                    ifok = true;
                    for (Group g : allGroup) {
                        // group_index is the capture group that regexToOne reads.
                        String value = RegexUtil.instance().regexToOne(template.getContent(), order.getTarge_regex(), g.getGroupIndex());
                        if (value == null) {
                            order.setFormat_result(null);
                            template.deleteOrderById(order.getId());
                            ifok = false;
                            break;
                        } else {
                            g.setValue(value);
                        }


                    }
                    // the filled order takes the place of any copy the template holds
                    if (ifok) {
                        template.deleteOrderById(order.getId());
                        template.getAllOrder().add(order);
                    }
                }
            }
        }
    }

    /**
     * Finds the order object with the given id among the pattern matches and builds an Order from
     * it. Example: objects with ids 7, 9, 4, with the map empty, are scanned until 4 is reached.
     * Positions 7→0, 9→1 and 4→2 are recorded, and order 4 is returned. A later call for 9 skips
     * the first match and checks only the second. Returns null if no match has the id or the
     * matched text fails to parse.
     */
    private Order regexOrderByTempId(String templateTxt, int templateId) {

        // Only matches objects whose keys appear in exactly this order with no whitespace: id,
        // target_regex, category, format_result. The id must be a number.
        Pattern orderTemplateListPat = Pattern.compile("(\\{\"id\":[0-9]+,\"target_regex\":[\\s\\S]*?,\"category\":[\\s\\S]*?,\"format_result\":\\[[\\s\\S]*?\\]\\})");
        try {
            Integer orderTemplateIndexInJson = orderTempIdMIndex.get(templateId);
            int orderTemplateFindCircleCount = 0;
            Matcher orderTemplateListMat = orderTemplateListPat.matcher(templateTxt);
            while (orderTemplateListMat.find()) {
                // skip straight to the position remembered for this id
                if (orderTemplateIndexInJson != null && orderTemplateFindCircleCount != orderTemplateIndexInJson) {
                    orderTemplateFindCircleCount++;
                    continue;
                }
                String orderTemplateItemValue = orderTemplateListMat.group();
                // The count is raised after the match is taken, so the position stored below is
                // the count minus one.
                orderTemplateFindCircleCount++;

                if (StringUtils.isEmpty(orderTemplateItemValue)) {
                    return null;
                }
                Pattern idPat = Pattern.compile("(\"id\":[0-9]+)");
                Matcher idMat = idPat.matcher(orderTemplateItemValue);
                // Each id found in the matched text is recorded against this match's position,
                // even when it is not the id wanted.
                while (idMat.find()) {
                    String idStr = idMat.group();
                    if (!StringUtils.isEmpty(idStr)) {
                        int orderTempLocalId;
                        if (idStr.split(":").length != 2) orderTempLocalId = -1;
                        else orderTempLocalId = Integer.parseInt(idStr.split(":")[1]);
                        orderTempIdMIndex.put(orderTempLocalId, orderTemplateFindCircleCount - 1);
                        if (templateId == orderTempLocalId) {
                            // Only the matched text is parsed as JSON. A format_result entry
                            // without group_index gets 0, which regexToOne reads as the whole
                            // match.
                            JSONObject orderJO = new JSONObject(orderTemplateItemValue);
                            Order order = new Order();
                            order.setId(orderJO.optInt("id"));
                            order.setCategory(orderJO.optString("category"));
                            order.setTarge_regex(orderJO.optString("target_regex"));
                            JSONArray formatResultJa = orderJO.optJSONArray("format_result");
                            ArrayList<Group> groupList = new ArrayList<Group>();
                            for (int i = 0; i < formatResultJa.length(); i++) {
                                JSONObject groupItem = formatResultJa.getJSONObject(i);
                                groupList.add(new Group(groupItem.optInt("group_index"), groupItem.optString("title")));
                            }
                            order.setFormat_result(groupList);
                            order.setIfOutPut(true);
                            return order;


                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Works like regexOrderByTempId but for service objects, recording positions in
     * serviceIdMIndex. The pattern needs the keys in the order id, title, data, action, type,
     * correlation, package, category, with quoted values for all but id and correlation. Returns
     * null when no object has the id.
     */
    private Service regexServiceByServiceId(int service_id, String templateTxt) {
        Pattern serviceItemPat = Pattern.compile("(\\{(\"id\":[\\s\\S]*?,)+(\"title\":\"[\\s\\S]*?\",)+(\"data\":\"[\\s\\S]*?\",)+(\"action\":\"[\\s\\S]*?\",)+(\"type\":\"[\\s\\S]*?\",)+(\"correlation\":[\\s\\S]*?,)+(\"package\":\"[\\s\\S]*?\",)+(\"category\":\"[\\s\\S]*?\")+\\})");
        String serviceItemValue = null;
        String idStr = null;
        Integer serviceIndexInJson = serviceIdMIndex.get(service_id);
        int serviceFindCircleCount = 0;
        try {
            Matcher serviceItemMat = serviceItemPat.matcher(templateTxt);
            while (serviceItemMat.find()) {
                // skip straight to the position remembered for this id
                if (serviceIndexInJson != null && serviceFindCircleCount != serviceIndexInJson){
                    serviceFindCircleCount++;
                    continue;
                }
                serviceItemValue = serviceItemMat.group();
                serviceFindCircleCount++;

                if (!StringUtils.isEmpty(serviceItemValue)) {
                    Pattern idPat = Pattern.compile("(\"id\":[0-9]+)");
                    Matcher idMat = idPat.matcher(serviceItemValue);
                    while (idMat.find()) {
                        idStr = idMat.group();
                        if (!StringUtils.isEmpty(idStr)) {
                            int serviceLocalId;
                            if (idStr.split(":").length != 2) serviceLocalId = -1;
                            else serviceLocalId = Integer.parseInt(idStr.split(":")[1]);
                            // The position is recorded for each id seen, so a later lookup of any
                            // of them goes straight to its match.
                            serviceIdMIndex.put(serviceLocalId, serviceFindCircleCount - 1);
                            if (service_id == serviceLocalId) {
                                JSONObject serviceJO = new JSONObject(serviceItemValue);
                                Service service = new Service();
                                service.setId(serviceJO.optInt("id"));
                                service.setTitle(serviceJO.optString("title"));
                                service.setData(serviceJO.optString("data"));
                                service.setAction(serviceJO.optString("action"));
                                service.setType(serviceJO.optString("type"));
                                service.setCorrelation(serviceJO.optInt("correlation"));
                                service.setPackageName(serviceJO.optString("package"));
                                service.setCategory(serviceJO.optString("category"));
                                service.setIfOutPut(true);
                                return service;
                            }
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes the value into the service's data through StringUtils.replaceByBracket, using name to
     * pick the place, and marks the service for output. A null service is ignored.
     */
    private void setServiceValue(Template template, Service service, String name, String value) {
        if (service != null) {
            service.setData(StringUtils.replaceByBracket(service.getData(), name, value));
            service.setIfOutPut(true);
        }


    }

    /**
     * An empty or missing trigger list gives false. Each non-blank entry is a regex searched
     * anywhere in content. For "|", the first entry found decides at once: true, or false if it is
     * negated; a negated entry that is not found gives true at once. If none decides, the result
     * is false, or true when every entry is blank. For "&", a found negated entry or a missing
     * plain entry gives false; otherwise true. Any other operator gives true. Example: "|" with
     * ["a","!b"] on "x" gives true, and on "xb" gives false.
     */
    private boolean detectionTrigger(JSONArray jaTrigger, String operator, String content) {

        // Starts true, so a list whose entries are all blank gives true.
        boolean ifok = true;
        if (jaTrigger != null && jaTrigger.length() != 0) {
            for (int i = 0; i < jaTrigger.length(); i++) {
                String sign = jaTrigger.optString(i);
                // Blank entries are skipped and count as neither found nor missing.
                if (!sign.trim().equals("")) {
                    boolean negated = false;
                    // a leading '!' (ASCII or full-width) negates the trigger
                    if (sign.charAt(0) == '!' || sign.charAt(0) == '！') {
                        negated       = true;
                        sign          = sign.substring(1, sign.length());
                    }
                    // An entry of just "!" leaves an empty pattern, which is found in any content,
                    // so under "|" it returns false at once.
                    if (operator.equals("|") && RegexUtil.instance().regexIfHave(content, sign)) {
                        if (negated) {
                            return false;
                        } else {
                            return true;
                        }

                    } else if (operator.equals("|") && !RegexUtil.instance().regexIfHave(content, sign)) {
                        if (negated) {
                            return true;
                        } else {
                            // A missing plain entry does not decide "|", because a later entry may
                            // still be found.
                            ifok = false;
                        }
                    } else if (operator.equals("&") && RegexUtil.instance().regexIfHave(content, sign)) {
                        if (negated) {
                            return false;
                        } else {
                            continue;
                        }


                    } else if (operator.equals("&") && !RegexUtil.instance().regexIfHave(content, sign)) {
                        if (negated) {
                            ifok = true;
                        } else {
                            return false;
                        }

                    }
                }

            }
            return ifok;
        } else return false;
    }

    //regex output
    public String regexToOne(String content, String regex, int num) {
        // Returns capture group num of the first match. The group count belongs to the pattern, so
        // this is either the first match or nothing. An optional group that took no part gives
        // null, and an invalid regex throws PatternSyntaxException to the caller.
        Pattern pattern = Pattern.compile(regex.trim());
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            if (matcher.groupCount() >= num) {
                // The pattern needs at least num capture groups, so a pattern with no groups
                // never yields a value.
                return matcher.group(num);
            }

        }
        return null;
    }

    /**
     * For each match in turn, returns the whole match if it is all digits, or else its first
     * all-digit capture group. Example: the regex code (\d+) on "code 1234" does not return "code
     * 1234" but its group "1234". num is not read. Returns null when no match qualifies.
     */
    public String regexToVerificationCode(String content, String regex, int num) {
        Pattern pattern = Pattern.compile(regex.trim());
        Matcher matcher = pattern.matcher(content);
        String group;
        while (matcher.find()) {
            if (StringUtils.isDigitsOnly(matcher.group())) return matcher.group();
            else {
                for (int i = 1; i <= matcher.groupCount(); i++) {
                    group = matcher.group(i);
                    if (StringUtils.isDigitsOnly(group)) return group;
                }
            }

        }
        return null;
    }

    /**
     * Collects capture group num from every match, in order, keeping null for a group that took no
     * part. Returns null instead of an empty list, so callers must check for null.
     */
    public ArrayList<String> regexToAll(String content, String regex, int num) {
        ArrayList<String> allValues = new ArrayList<String>();
        Pattern pattern = Pattern.compile(regex.trim());
        Matcher matcher = pattern.matcher(content);


        while (matcher.find()) {
            if (matcher.groupCount() >= num) {
                allValues.add(matcher.group(num));

            }

        }
        if (allValues.size() == 0) allValues = null;
        return allValues;
    }

    /**
     * True if the trimmed regex is found anywhere in content; the whole content need not match.
     */
    public boolean regexIfHave(String content, String regex) {
        Pattern pattern = Pattern.compile(regex.trim());
        Matcher matcher = pattern.matcher(content);
        return matcher.find();
    }


}
