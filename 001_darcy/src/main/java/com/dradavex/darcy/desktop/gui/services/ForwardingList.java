/*
 * A List that forwards every call to a private ArrayList created in the constructor, so its
 * behaviour, exceptions and element order are those of that ArrayList. Because equals and hashCode
 * delegate too, it equals any List holding the same elements in the same order. The backing list
 * can be reached only through the iterator and sub-list views it returns.
 */
package com.dradavex.darcy.desktop.gui.services;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class ForwardingList implements List {
	private List delegate = null;
	
	public ForwardingList() {
		super();
		
		this.delegate = new ArrayList();
	}
	
	public final boolean add(Object arg0) {
		return this.delegate.add(arg0);
	}
	
	/**
	 * The index must lie from 0 to size inclusive; later elements shift one place right.
	 */
	public final void add(int arg0, Object arg1) {
		this.delegate.add(arg0, arg1);
	}
	
	public final boolean addAll(Collection arg0) {
		return this.delegate.addAll(arg0);
	}
	
	public final boolean addAll(int arg0, Collection arg1) {
		return this.delegate.addAll(arg0, arg1);
	}
	
	public final void clear() {
		this.delegate.clear();
	}
	
	public final boolean contains(Object arg0) {
		return this.delegate.contains(arg0);
	}
	
	public final boolean containsAll(Collection arg0) {
		return this.delegate.containsAll(arg0);
	}
	
	public final boolean equals(Object arg0) {
		return this.delegate.equals(arg0);
	}
	
	public final Object get(int arg0) {
		return this.delegate.get(arg0);
	}
	
	public final int hashCode() {
		return this.delegate.hashCode();
	}
	
	public final int indexOf(Object arg0) {
		return this.delegate.indexOf(arg0);
	}
	
	public final boolean isEmpty() {
		return this.delegate.isEmpty();
	}
	
	/**
	 * Iterators and sub-lists are views over the backing list, so changes made through them alter
	 * this list.
	 */
	public final Iterator iterator() {
		return this.delegate.iterator();
	}
	
	public final int lastIndexOf(Object arg0) {
		return this.delegate.lastIndexOf(arg0);
	}
	
	public final ListIterator listIterator() {
		return this.delegate.listIterator();
	}
	
	public final ListIterator listIterator(int arg0) {
		return this.delegate.listIterator(arg0);
	}
	
	public final Object remove(int arg0) {
		return this.delegate.remove(arg0);
	}
	
	public final boolean remove(Object arg0) {
		return this.delegate.remove(arg0);
	}
	
	public final boolean removeAll(Collection arg0) {
		return this.delegate.removeAll(arg0);
	}
	
	public final boolean retainAll(Collection arg0) {
		return this.delegate.retainAll(arg0);
	}
	
	public final Object set(int arg0, Object arg1) {
		return this.delegate.set(arg0, arg1);
	}
	
	public final int size() {
		return this.delegate.size();
	}
	
	public final List subList(int arg0, int arg1) {
		return this.delegate.subList(arg0, arg1);
	}
	
	public final Object[] toArray() {
		return this.delegate.toArray();
	}
	
	/**
	 * Fills the given array when it is large enough; otherwise it returns a new array of the same
	 * runtime type.
	 */
	public final Object[] toArray(Object[] arg0) {
		return this.delegate.toArray(arg0);
	}
}
