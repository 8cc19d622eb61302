/*
 * Finds compressed text by string key using an index file of 24-byte entries ordered by the key's
 * MD5 digest and a separate data file. readIndex binary-searches the index for the digest and
 * returns the entry's data offset and length, which readData then reads, trims and decompresses;
 * subclasses join the two in queryTemplateByKey.
 */
package com.velroto.smartsms.algorithm.read;

import com.velroto.smartsms.algorithm.bean.Position;
import com.velroto.smartsms.algorithm.util.ByteUtil;
import com.velroto.smartsms.algorithm.util.MD5Util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

public abstract class ReadApi {
	//索引单元大小，16 bytes(索引key) +4 bytes(数据开始位置)+4 bytes(数据长度)
	private static final int UNIT_SIZE = 16+4+4;
	//索引key前缀
	private static final int PREFIX_SIZE = 16;

	/**
	 * Reads the first 4 bytes as a big-endian int; a shorter file makes readInt throw
	 * EOFException.
	 */
	public int getVersion(File indexFile) throws IOException {
		int version = 0;
		RandomAccessFile rf = null;
		try{
			rf = new RandomAccessFile(indexFile,"r");
			version = rf.readInt();
		}finally{
			if(rf != null){
				rf.close();
			}
		}
		return version;
	}

	/**
	 * 读取索引
	 * @param key 索引key
	 * @param indexFile 索引文件
	 * @return 索引位置
	 */
	protected Position readIndex(String key, File indexFile) {
		byte[] keyBs = MD5Util.md5(key);
		RandomAccessFile rf = null;
		try {
			rf = new RandomAccessFile(indexFile, "r");
			int start = 0;
			// Counts whole entries, e.g. a 240-byte index gives 10.
			int end = (int) (indexFile.length() / UNIT_SIZE);
			int flag = -1;
			byte[] bs = new byte[PREFIX_SIZE];
			while (start <= end) {
				int mid = (start + end) >>> 1;
				// Entry mid starts at mid*24, e.g. entry 3 at byte 72; only its 16-byte digest is
				// read here.
				rf.seek(mid * UNIT_SIZE);
				rf.read(bs);
				int cmp = ByteUtil.compare(bs, keyBs);
				if (cmp < 0) start = mid + 1;
				else if (cmp > 0) end = mid - 1;
				else {
					flag = mid;
					break;
				}
			} 
			if (flag != -1) {
				// Skips the digest to reach two big-endian ints: data start, then length.
				rf.seek(flag * UNIT_SIZE + PREFIX_SIZE);
				int pos = rf.readInt();
				int size = rf.readInt();
				Position index = new Position();
				index.setStart(pos);
				index.setLen(size);
				return index;
			}
		} catch(FileNotFoundException e){
			e.printStackTrace();
		}catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (rf != null) { 
				try {
					rf.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	protected String readData(File dataFile, int pos, int size) throws IOException{
		String content = null;
		RandomAccessFile rf = null;
		ByteArrayOutputStream baos = null;
		try{
			rf = new RandomAccessFile(dataFile,"r");
			baos = new ByteArrayOutputStream();
			rf.seek(pos);
			byte[] buf = new byte[size];
			// One read may return fewer than size bytes; only those are kept.
			int off = rf.read(buf, 0, size);
			if(off != -1){
				baos.write(buf,0,off);
			}
			baos.flush();
			buf = baos.toByteArray();
			//去掉最后2个字节
			buf = Arrays.copyOfRange(buf , 0, buf.length-2);
			content = ByteUtil.decompress(buf);
		}finally{
			if(rf != null){	
				rf.close();
			}
			if(baos != null){
				baos.close();
			}
		}
		return content;
	}

	public abstract String queryTemplateByKey(String key);

}
