/*
 * Binds the lookup to one index file and one data file resolved under a cache directory, failing
 * construction if either is absent, and answers queries by locating the key's entry and then
 * reading its data.
 */
package com.velroto.smartsms.algorithm.read;

import com.velroto.smartsms.algorithm.bean.Position;

import java.io.File;
import java.io.FileNotFoundException;

public class ReadApiImpl extends ReadApi {
	private File indexFile;

	public ReadApiImpl(File cacheDirectory, String indexPath, String dataPath) throws FileNotFoundException {
		indexFile = new File(cacheDirectory, indexPath);
		dataFile = new File(cacheDirectory, dataPath);
		if (!indexFile.exists()) {
			throw new FileNotFoundException("indexFile file not exists:" + indexFile.getAbsolutePath()) ;
		}
		if (!dataFile.exists()) {
			throw new FileNotFoundException("dataFile file not exists:" + dataFile.getAbsolutePath()) ;
		}
	}

	private File dataFile;

	@Override
	public String queryTemplateByKey(String key) {

		try {
			Position position = readIndex(key, indexFile);
			if (position != null) {
				// Returns null when the key is absent or any exception occurs; errors are only
				// printed.
				return readData(dataFile, position.getStart(), position.getLen());
			}

		}catch(FileNotFoundException fnfe){
			fnfe.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
