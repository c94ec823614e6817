/*
 * Keeps values both by key and in insertion order, with each put or remove updating the map and
 * the list together.
 */
package app.support.data.collection.store;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 既可按键查找、又保持放入顺序的数据仓库：dataMap按键存放，dataList按放入顺序存放同一批值。
 * 两者须一起修改。
 */
public class IndexedStore<K, V>
{
	public HashMap<K, V> dataMap = new HashMap<K, V>();
	public ArrayList<V> dataList = new ArrayList<V>();

	public V get(K key)
	{
		return dataMap.get(key);
	}

	/**
	 * 放入一个值：键已存在时在原位置替换旧值，否则追加到列表末尾。
	 */
	public V put(K key, V value)
	{
		V old = dataMap.put(key, value);
		// The old value is found in the list with equals, and replacing it at that index keeps its
		// place in the order.
		int idx = old == null ? -1 : dataList.indexOf(old);
		if(idx >= 0)
			dataList.set(idx, value);
		else
			dataList.add(value);
		return old;
	}

	public V remove(K key)
	{
		V old = dataMap.remove(key);
		if(old != null)
			dataList.remove(old);
		return old;
	}

	public int size()
	{
		return dataList.size();
	}
}
