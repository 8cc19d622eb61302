/*
 * Stand-in for the template publisher, which makes the template store outside this library.
 * It writes the store in the format that ReadApi reads (see README): an index file of 24-byte
 * units headed by the version, and the records appended to the shared data file.
 */
package publisher;

import com.velroto.smartsms.algorithm.util.ByteUtil;
import com.velroto.smartsms.algorithm.util.MD5Util;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.zip.DeflaterOutputStream;

public class TemplatePublisher {

	/**
	 * Packs each key's template into indexFile, appending the records to dataFile.
	 */
	public static void publish(File indexFile, File dataFile, int version,
			Map<String, String> templates) throws IOException {
		List<byte[]> units = new ArrayList<byte[]>();
		long start = dataFile.length();
		FileOutputStream data = new FileOutputStream(dataFile, true);
		try {
			for (Map.Entry<String, String> entry : templates.entrySet()) {
				ByteArrayOutputStream record = new ByteArrayOutputStream();
				DeflaterOutputStream deflater = new DeflaterOutputStream(record);
				deflater.write(entry.getValue().getBytes(StandardCharsets.UTF_8));
				deflater.close();
				record.write('\r');
				record.write('\n');
				data.write(record.toByteArray());
				units.add(ByteBuffer.allocate(24).put(MD5Util.md5(entry.getKey()))
						.putInt((int) start).putInt(record.size()).array());
				start += record.size();
			}
		} finally {
			data.close();
		}
		Collections.sort(units, new Comparator<byte[]>() {
			@Override
			public int compare(byte[] a, byte[] b) {
				return ByteUtil.compare(a, b);
			}
		});
		DataOutputStream index = new DataOutputStream(new FileOutputStream(indexFile));
		try {
			// version header: the version, 12 zero bytes, start 0, length 0
			index.writeInt(version);
			index.write(new byte[20]);
			for (byte[] unit : units) {
				index.write(unit);
			}
		} finally {
			index.close();
		}
	}
}
