/*
 * A fastjson TypeReference fixed to JSONObject that keeps the recent visitors activity that
 * created it.
 */
package com.tornerio.ui;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

class RecentVisitorsJsonType extends TypeReference<JSONObject>
{
	final RecentVisitorsActivity activity;

    RecentVisitorsJsonType(RecentVisitorsActivity recentVisitorsActivity)
    {
        super();
        activity = recentVisitorsActivity;
    }
}
