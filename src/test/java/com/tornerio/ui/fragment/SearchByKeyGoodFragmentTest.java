/*
 * Drives the keyword search screen in Robolectric against a LocalServer that answers every request
 * with one fixed JSON text. search() starts the activity, types a keyword, presses the search
 * button and waits until the goods fragment has either filled its list or hidden it. It then
 * checks the request line before handing the fragment back. Each test supplies only the server's
 * answer, then checks the list and the empty view. The server field is set only inside search(),
 * so every test must call it before tearDown runs.
 */
package com.tornerio.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.example.ui.R;
import com.tornerio.ui.SearchByKeyWords;
import com.tornerio.utils.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Searching one's own goods (the product manager opens the keyword screen with "iSearchKey" 7):
 * the typed keyword reaches the goods fragment through SearchBaseFragment.onSearchSubmit, which
 * asks the server and lists what it finds, or shows the empty view.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchByKeyGoodFragmentTest {

    private LocalServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The answer is the text the server returns for every request. The intent carries
     * isSkipNewSearch and iSearchKey 7 as the screen's extras.
     */
    private SearchByKeyGoodFragment search(String answer) throws Exception {
        server = new LocalServer(answer);
        SearchByKeyWords activity = Robolectric.buildActivity(SearchByKeyWords.class,
                new Intent().putExtra("isSkipNewSearch", true).putExtra("iSearchKey", 7)).setup().get();
        final SearchByKeyGoodFragment goods = (SearchByKeyGoodFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ((EditText) activity.findViewById(R.id.search_by_keywords_main_layout_text)).setText("煤");
        activity.findViewById(R.id.search_by_keywords_main_layout_Btn).performClick();
        // The wait ends on either outcome: a list that is no longer visible for an empty answer,
        // or a non-empty products list for a hit. It gives up after 500 rounds of 10 ms without
        // failing, so a timeout shows up in the asserts that follow.
        LocalServer.await(() -> goods.recyclerView.getVisibility() != View.VISIBLE
                || !goods.products.isEmpty());
        // The query must start at page 1 with page size 10. The keyword follows as the typed
        // text's UTF-8 bytes, percent-encoded.
        assertTrue(server.requestLine, server.requestLine.startsWith("GET /PRODUCT_SEARCH_URL?&PageIndex=1&pagesize=10&"));
        assertTrue(server.requestLine, server.requestLine.contains("&keyword=%E7%85%A4&"));
        return goods;
    }

    @Test
    public void foundGoodsAreListed() throws Exception {
        SearchByKeyGoodFragment goods = search("{\"IsSuccess\":true,\"Types\":{\"ProductList\":["
                + "{\"ProductID\":\"7\",\"ProductName\":\"块煤\",\"ProductPrice\":\"12.5\"}]}}");

        assertEquals(1, goods.products.size());
        assertEquals("块煤", goods.products.get(0).ProductName);
        assertEquals(View.VISIBLE, goods.recyclerView.getVisibility());
        assertEquals(View.GONE, goods.emptyLayout.getVisibility());
    }

    @Test
    public void nothingFoundShowsTheEmptyView() throws Exception {
        SearchByKeyGoodFragment goods = search("{\"IsSuccess\":true,\"Types\":{\"ProductList\":[]}}");

        assertEquals(View.GONE, goods.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, goods.emptyLayout.getVisibility());
    }
}
