/*
 * Sorts list rows newest first by comparing the createTime strings of the Message stored under
 * "message".
 */
package com.galvanix.ichat.util;

import com.galvanix.ichat.bean.Message;

import java.util.Comparator;
import java.util.HashMap;

//按照Message的createTime降序进行排序
public class MessageTimeDescComparator implements Comparator<HashMap<String, Object>>{

    @Override
    public int compare(HashMap<String, Object> a, HashMap<String, Object> b) {
        Message message_a = (Message) a.get("message");
        Message message_b = (Message) b.get("message");

        // Comparing b to a reverses the natural order, so "200" sorts before "100". This string
        // comparison matches numeric order only when the timestamps have equal length.
        return message_b.createTime.compareTo(message_a.createTime);
    }
}
