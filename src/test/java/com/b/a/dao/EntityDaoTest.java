/*
 * Exercises EntityDao on HistoryAccount rows, with a fresh in-memory SQLite database for each
 * test. insert, queryFirst, update and delete find a row by its account value, as the calls that
 * pass only an account show. queryByMap and queryByMapOrdered filter, order and limit. setUp
 * builds the database and DAO before every test and tearDown closes it, so no rows carry over.
 */
package com.b.a.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;

import com.tornerio.bean.HistoryAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EntityDaoTest {

    private SQLiteDatabase db;

    private EntityDao<HistoryAccount> dao;

    @Before
    public void setUp() {
        // A null path opens an in-memory database that disappears when it is closed.
        db = SQLiteDatabase.create(null);
        dao = new EntityDao<HistoryAccount>(HistoryAccount.class, db);
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void savesReadsUpdatesAndDeletesByTheColumnField() {
        // -1 is the failure result, so any other value means the row went in.
        assertNotEquals(-1, dao.insert(new HistoryAccount("Li Lei", "13800000001")));
        dao.insert(new HistoryAccount("Han Meimei", "13800000002"));

        assertEquals("Li Lei", dao.queryFirst("13800000001").username);

        // The update finds its row by the account, not the new username, and leaves the other
        // account's row as it was.
        dao.update(new HistoryAccount("Li Lei Jr", "13800000001"));
        assertEquals("Li Lei Jr", dao.queryFirst("13800000001").username);
        assertEquals("Han Meimei", dao.queryFirst("13800000002").username);

        // Only the account is given, so the delete matches on it alone.
        dao.delete(new HistoryAccount(null, "13800000001"));
        assertNull(dao.queryFirst("13800000001"));
        assertEquals(1, dao.queryAll().size());
    }

    @Test
    public void valuesWithQuotesAreStoredAndMatchedAsGiven() {
        String name = "O'Brien'); DROP TABLE t_history_account; --";
        dao.insert(new HistoryAccount(name, "13800000003"));
        // A short name that shares only the first letter with the quoted one; the filter must
        // return the exact match alone.
        dao.insert(new HistoryAccount("O", "13800000004"));

        Map<String, String> where = new HashMap<String, String>();
        where.put("username", name);
        List<HistoryAccount> found = dao.queryByMap(where);

        assertEquals(1, found.size());
        assertEquals("13800000003", found.get(0).account);
        assertEquals(name, dao.queryFirst("13800000003").username);
        // Both rows still being there shows that the quoted text went in as data and the table is
        // intact.
        assertEquals(2, dao.queryAll().size());
    }

    @Test
    public void orderedQueryKeepsTheOrderAndLimit() {
        dao.insert(new HistoryAccount("b", "2"));
        dao.insert(new HistoryAccount("c", "3"));
        dao.insert(new HistoryAccount("a", "1"));

        // A null map means no filter; the order text and the limit, passed as a string, give c
        // then b from "username desc" and "2".
        List<HistoryAccount> firstTwo = dao.queryByMapOrdered(null, "username desc", "2");

        assertEquals(2, firstTwo.size());
        assertEquals("c", firstTwo.get(0).username);
        assertEquals("b", firstTwo.get(1).username);
        assertEquals(3, dao.queryByMapOrdered(null, null, null).size());
    }
}
