/*
 * Runnable that calls notifyDataSetChanged on its GroupAdapter; notifyOnUiThread runs it on the UI
 * thread.
 */
package com.tornerio.adapter;

class GroupAdapterRefresher implements Runnable {
    final GroupAdapter adapter;  
  
    GroupAdapterRefresher(GroupAdapter adapter) {  
        this.adapter = adapter;  
    }  
  
    public void run() {  
        adapter.notifyDataSetChanged();  
    }  
}
