/*
 * Feeds RechargeRecordAdapter two recharge entries with the mode argument "3" and reads the bound
 * text back out of the row views it builds. Pay type "1" must show the alipay label and "2" the
 * wechat label. Each row shows the sum followed by the yuan string, and the date as given.
 */
package com.tornerio.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.ui.R;
import com.tornerio.bean.response.RechargeResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class RechargeRecordAdapterTest {

    /**
     * Builds an entry with only the three fields a row shows; every other field stays at its
     * default.
     */
    private static RechargeResponse.RechargeListEntity recharge(String payType, String cash, String date) {
        RechargeResponse.RechargeListEntity entity = new RechargeResponse.RechargeListEntity();
        entity.setPayType(payType);
        entity.setRechargeCash(cash);
        entity.setRechargeDate(date);
        return entity;
    }

    /** The recharge list (pay type 3) names the way each recharge was paid, its sum and date. */
    @Test
    public void bindsEachRechargeIntoItsRow() {
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<RechargeResponse.RechargeListEntity> items = new ArrayList<RechargeResponse.RechargeListEntity>();
        items.add(recharge("1", "100", "2016-05-01"));
        items.add(recharge("2", "20.5", "2016-05-02"));
        RechargeRecordAdapter adapter = new RechargeRecordAdapter(app, items, "3");
        ListView parent = new ListView(app);

        assertEquals(2, adapter.getCount());
        // Passing null as convertView makes the adapter inflate a fresh row.
        View alipayRow = adapter.getView(0, null, parent);
        assertEquals(app.getString(R.string.alipay), text(alipayRow, R.id.disc_name));
        assertEquals("100" + app.getString(R.string.yuan), text(alipayRow, R.id.disc_requst_money));
        assertEquals("2016-05-01", text(alipayRow, R.id.disc_requst_time));

        // A recycled row is bound anew.
        View wechatRow = adapter.getView(1, alipayRow, parent);
        assertEquals(app.getString(R.string.wechat_pay), text(wechatRow, R.id.disc_name));
        assertEquals("20.5" + app.getString(R.string.yuan), text(wechatRow, R.id.disc_requst_money));
    }

    /**
     * Finds a view by id inside a row and returns its text; a missing id gives a
     * NullPointerException, and a view that is not a TextView gives a ClassCastException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
