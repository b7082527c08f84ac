/*
 * Base for tasks that need their generic type argument at runtime.
 */
package com.tornerio.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class TypedTask<T> {
	
	private final Type type;
	
	/**
	 * Reads the type argument of the direct superclass: for example, new TypedTask<User>(){...}
	 * gives User. A subclass whose superclass is not parameterized fails this cast.
	 */
	protected TypedTask(){
		ParameterizedType pType=(ParameterizedType)this.getClass().getGenericSuperclass();
		type = pType.getActualTypeArguments()[0];
	}
		 
	public abstract void execute();
	
	public abstract void handle(T data,String result);
	
	public Type getType() {
		return type;
	}
	
}
