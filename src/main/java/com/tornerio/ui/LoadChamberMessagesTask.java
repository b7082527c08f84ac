/*
 * Loads one group's messages for ChamberMessageToolActivity off the main thread and puts them into
 * the activity's list. doInBackground runs the SQL query. onPostExecute runs on the UI thread, so
 * activity.messages and the adapter only change there.
 */
package com.tornerio.ui;

import android.database.DatabaseUtils;
import android.os.AsyncTask;

import com.galvanix.ichat.bean.Message;
import com.galvanix.ichat.db.MessageDBManager;

import java.util.ArrayList;

class LoadChamberMessagesTask extends AsyncTask {
    final ChamberMessageToolActivity activity;

    LoadChamberMessagesTask(ChamberMessageToolActivity activity) {
        this.activity = activity;
    }

    protected ArrayList<Message> queryMessages(Object... params) {
        // Selects rows with type 16 whose sender is the group id, one row per usercustomerid with
        // count(gid) as the first column, and orders the groups by createtime descending. The
        // group id is quoted by sqlEscapeString rather than inserted raw.
        String sql = "SELECT count(gid), * FROM t_ichat_message  " + "where type=16 and sender=" + DatabaseUtils.sqlEscapeString(String.valueOf(activity.groupId)) + " group by usercustomerid order by createtime desc";
        ArrayList<Message> messages = (ArrayList<Message>) MessageDBManager.getManager().getPrivateMessageData(sql);
        return messages;
    }

    protected void showMessages(ArrayList<Message> messages) {
        super.onPostExecute(messages);
        // Clearing and refilling the list keeps the same list object, instead of replacing the
        // field, before the adapter is notified.
        activity.messages.clear();
        activity.messages.addAll(messages);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return queryMessages(params);
    }

    @Override
    protected void onPostExecute(Object messages) {
        showMessages((ArrayList<Message>) messages);
    }
}
