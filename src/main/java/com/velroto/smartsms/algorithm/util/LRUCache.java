/*
 * A bounded map that evicts by recency: the true passed to LinkedHashMap keeps access order, so
 * each get moves an entry to the end, and after a put the eldest goes once size exceeds capacity.
 */
package com.velroto.smartsms.algorithm.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Past capacity the least recently used entry is dropped.
 */
public class LRUCache<K, V> extends LinkedHashMap<K, V> {
	private static final long serialVersionUID = 1L;
	private final int capacity;//最大条数

	public LRUCache(int capacity) {
		super(16, 0.75f, true);
		this.capacity = capacity;
	}

	@Override
	protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
		return size() > capacity;
	}
}
