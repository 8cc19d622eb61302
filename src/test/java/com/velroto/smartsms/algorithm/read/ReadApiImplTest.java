/*
 * Publishes sixteen small templates under the keys 10690 to 106915 into one index and data file
 * with version 7. It then reads each one back through ReadApiImpl by key, checks that an
 * unpublished key gives null, and checks that getVersion returns the version written into the
 * index header.
 */
package com.velroto.smartsms.algorithm.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import publisher.TemplatePublisher;

public class ReadApiImplTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void queriesTemplatesByKeyAndReadsVersion() throws Exception {
		// enough keys that the binary search walks several index units
		Map<String, String> templates = new HashMap<String, String>();
		for (int i = 0; i < 16; i++) {
			templates.put("1069" + i, "{\"name\":\"店" + i + "\"}");
		}
		File dir = folder.getRoot();
		TemplatePublisher.publish(new File(dir, "number.idx"),
				new File(dir, "template.dat"), 7, templates);
		ReadApiImpl readApi = new ReadApiImpl(dir, "number.idx", "template.dat");
		for (Map.Entry<String, String> entry : templates.entrySet()) {
			assertEquals(entry.getValue(), readApi.queryTemplateByKey(entry.getKey()));
		}
		// 95118 was never published, so the search must miss and give null rather than a
		// neighbouring record.
		assertNull(readApi.queryTemplateByKey("95118"));
		// 7 is the version passed to publish, read back from the index header.
		assertEquals(7, readApi.getVersion(new File(dir, "number.idx")));
	}
}
