/*
 * Static wrappers around android.util.Log, one per level. Each method writes only when
 * debugEnabled is true.
 */
package com.tornerio.utils;

import android.util.Log;

public class Logger {

	/**
	 * Set once when the class loads. isDebugBuild compares two different string literals, so it
	 * returns false and every method here writes nothing.
	 */
	private static boolean debugEnabled = isDebugBuild();
	
	public static void info(String tag,String msg){
		if(debugEnabled){
			Log.i(tag, msg);
		}
	}
	
	public static void warn(String tag,String msg){
		if(debugEnabled){
			Log.w(tag, msg);
		}
	}
	
	public static void warnWithThrowable(String tag,String msg,Throwable t){
		if(debugEnabled){
			Log.w(tag, msg,t);
		}
	}

	// The build type is fixed at compile time, so logging stays off in release builds
	private static boolean isDebugBuild(){
		return "release".equals("debug");
	}
	
	public static void error(String tag,String msg){
		if(debugEnabled){
			Log.e(tag, msg);
		}
	}
	
	public static void errorWithThrowable(String tag,String msg,Throwable t){
		if(debugEnabled){
			Log.e(tag, msg,t);
		}
	}
	
	public static void debug(String tag,String msg){
		if(debugEnabled){
			Log.d(tag, msg);
		}
	}
	
	public static void verbose(String tag,String msg){
		if(debugEnabled){
			Log.v(tag, msg);
		}
	}
}
