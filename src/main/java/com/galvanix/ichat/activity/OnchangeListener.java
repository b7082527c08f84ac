/*
 * Nests a two-method callback interface reporting boolean change flags.
 */
package com.galvanix.ichat.activity;

public class OnchangeListener {
	 public interface OnChangedListener{
         void OnChanged(boolean IsReceiverCall);
         
         void OnChangedMsg(boolean IsMessageReceive);
 }

}
