/*
 * Reads the sample template, packs it twice into one temporary store and prints the JSON that
 * process answers for args[0] as sender number and args[1] as message. Both publish calls append
 * to the same template.dat, so the name index's offsets start after the number index's record.
 * Fewer than two arguments throw ArrayIndexOutOfBoundsException, and an error object is printed
 * like any other answer.
 */
import com.velroto.smartsms.algorithm.biz.SmartSMSBizImpl;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

import org.json.JSONObject;

import publisher.TemplatePublisher;

/**
 * Packs the sample template into a store in a temporary folder, keyed by the number 95118 and by
 * the shop name, and prints what the library answers for the given number and message.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		String json = new String(Files.readAllBytes(Paths.get("example",
				"sample-template.json")), StandardCharsets.UTF_8);
		File dir = Files.createTempDirectory("smartsms").toFile();
		File data = new File(dir, "template.dat");
		TemplatePublisher.publish(new File(dir, "number.idx"), data, 1,
				Collections.singletonMap("95118", json));
		TemplatePublisher.publish(new File(dir, "name.idx"), data, 1,
				Collections.singletonMap(new JSONObject(json).getString("name"), json));
		System.out.println(new SmartSMSBizImpl().process(args[0], args[1], dir,
				"number.idx", "name.idx", "template.dat"));
	}
}
