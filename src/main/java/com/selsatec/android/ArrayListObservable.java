/*
 * Holds a plain list together with a set of java.util.Observer callbacks. Each mutator edits
 * dataList and, when its flag is true, calls notifyUpdate, which passes every observer a change
 * record on the calling thread. Bulk changes report type unknow with no element.
 */
package com.selsatec.android;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 一个可被观察的列表：数据放在dataList中，observers里的每个java.util.Observer在数据变化时收到
 * update(null, UpdateDataToObserver)。带boolean参数的修改方法在该参数为true时通知观察者，
 * 为false时只改数据（调用者可在批量修改后自行调用notifyUpdate()）。观察者在调用者的线程上执行。
 */
public class ArrayListObservable<T>
{
	/** 变化的种类 */
	public enum UpdateTypeToObserver
	{
		add, remove, set, unknow
	}

	/** 发给观察者的变化说明：种类和相关的那个元素（可为null） */
	public static class UpdateDataToObserver<T>
	{
		public UpdateTypeToObserver updateType;
		public T extraData;

		public UpdateDataToObserver(UpdateTypeToObserver updateType, T extraData)
		{
			this.updateType = updateType;
			this.extraData = extraData;
		}
	}

	public ArrayList<T> dataList = new ArrayList<T>();

	/**
	 * Copy-on-write iteration walks a snapshot, so an observer may add or remove observers inside
	 * update without a ConcurrentModificationException.
	 */
	public List<Observer> observers = new CopyOnWriteArrayList<Observer>();

	/** 通知所有观察者 */
	public void notifyUpdate(UpdateDataToObserver<T> data)
	{
		// The Observable argument is always null, so observers read the change from the second
		// argument.
		for(Observer o : observers)
			o.update(null, data);
	}

	public T get(int index)
	{
		return dataList.get(index);
	}

	public void add(int index, T element, boolean notifyObservers)
	{
		dataList.add(index, element);
		if(notifyObservers)
			notifyUpdate(new UpdateDataToObserver<T>(UpdateTypeToObserver.add, element));
	}

	/** 删除指定位置的元素并返回它 */
	public T remove(int index, boolean notifyObservers)
	{
		T removed = dataList.remove(index);
		if(notifyObservers)
			notifyUpdate(new UpdateDataToObserver<T>(UpdateTypeToObserver.remove, removed));
		return removed;
	}

	/** 追加一批元素 */
	public void putAll(List<T> elements, boolean notifyObservers)
	{
		if(elements != null)
			dataList.addAll(elements);
		// Bulk changes carry no element, so observers have to re-read dataList to see what
		// changed.
		if(notifyObservers)
			notifyUpdate(new UpdateDataToObserver<T>(UpdateTypeToObserver.unknow, null));
	}

	/** 用一批元素替换全部数据 */
	public void setData(List<T> elements, boolean notifyObservers)
	{
		dataList.clear();
		if(elements != null)
			dataList.addAll(elements);
		if(notifyObservers)
			notifyUpdate(new UpdateDataToObserver<T>(UpdateTypeToObserver.unknow, null));
	}
}
