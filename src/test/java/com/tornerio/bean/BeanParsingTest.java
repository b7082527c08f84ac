/*
 * Two JSON replies are served by LocalServer under fixed paths and fetched through HttpExecutor,
 * with a Reply callback collecting the parsed bean. The first request posts paging parameters and
 * parses a list of ZhaoMeiCommonBean rows whose type is passed in explicitly. The second fetches a
 * company file into CommonCompanyItem, using a type kept by an anonymous subclass. await spins the
 * main looper until the callback holds a value or a failure, so every assertion runs on a finished
 * parse. The company bean is also serialised and read back, which proves the nested entities can
 * travel whole.
 */
package com.tornerio.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.TypeReference;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpCallback;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Replies as the server sends them, parsed into the beans on the app's own path: HttpExecutor
 * fetches from a stand-in server on this machine and HttpCallback hands the bean to onSuccess.
 */
@RunWith(RobolectricTestRunner.class)
public class BeanParsingTest {

    /**
     * The second row leaves out brand and enterprise, has an empty phone and expiry, and has a
     * null realName, so parsing must cope with absent and null fields. Price is a whole number in
     * the first row and a fraction in the second.
     */
    private static final String COAL_LIST = "{\"IsSuccess\":true,\"ReturnCode\":\"1\",\"Message\":\"\","
            + "\"Content\":0,\"Total\":2,\"Types\":{\"DataList\":["
            + "{\"id\":1203,\"materialName\":\"动力煤\",\"brandName\":\"神华\",\"enterpriseName\":\"神华集团\","
            + "\"qnet_ar\":5500,\"price\":0,\"number\":300,\"AreaName\":\"秦皇岛\",\"mobilePhone\":\"13800000000\","
            + "\"realName\":\"张三\",\"expireDate\":\"2016-08-31 00:00:00\"},"
            + "{\"id\":1204,\"materialName\":\"焦煤\",\"qnet_ar\":0,\"price\":612.5,\"number\":50,"
            + "\"AreaName\":\"唐山\",\"mobilePhone\":\"\",\"realName\":null,\"expireDate\":\"\"}]}}";

    /**
     * Nests objects and lists several levels deep, including a list of strings in TypeJoin and a
     * single object in Dtails, so each nested entity type is exercised.
     */
    private static final String COMPANY_FILE = "{\"IsSuccess\":true,\"Types\":{"
            + "\"BaseInfo\":[{\"Name\":\"华北煤业有限公司\",\"LegalPersonName\":\"李四\",\"RegCapital\":\"5000万人民币\","
            + "\"RegStatus\":\"存续\",\"EstiblishTime\":\"2008-05-12\"}],"
            + "\"Products\":[{\"ShangQingID\":\"88\",\"ProductName\":\"精煤\",\"ProductPrice\":\"620\",\"IsTrad\":1}],"
            + "\"InvestorList\":[{\"Name\":\"王五\",\"Amount\":\"3000\"}],"
            + "\"StaffList\":[{\"Name\":\"李四\",\"TypeJoin\":[\"董事长\",\"总经理\"]}],"
            + "\"AnnuRepYearList\":[{\"ReportYear\":\"2015\",\"Title\":\"年度报告\",\"Dtails\":{"
            + "\"BaseInfo\":{\"TotalAssets\":\"1.2亿\",\"EmployeeNum\":\"120\"},"
            + "\"ShareholderList\":[{\"InvestorName\":\"王五\",\"PaidAmount\":\"3000\",\"PaidType\":\"货币\"}]}}]}}";

    private LocalServer server;

    @Before
    public void startServer() throws Exception {
        server = new LocalServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void purchaseListParsesIntoZhaoMeiRows() throws Exception {
        // The reply is registered under the path that the request to ApiUrls.COAL_PURCHASE_LIST is
        // expected to hit.
        server.replies.put("/COAL_PURCHASE_LIST", COAL_LIST);
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageIndex", "1");
        params.put("pageSize", "10");
        // Nested generics are erased at run time, so the full type is captured with a
        // TypeReference subclass and handed to Reply.
        Reply<CommonListBean<CommonTypeBean<ZhaoMeiCommonBean>>> reply =
                new Reply<CommonListBean<CommonTypeBean<ZhaoMeiCommonBean>>>(
                        new TypeReference<CommonListBean<CommonTypeBean<ZhaoMeiCommonBean>>>() {
                        }.getType());
        HttpExecutor.getInstance().requestWithParams(ApiUrls.COAL_PURCHASE_LIST, params,
                RuntimeEnvironment.getApplication(), reply);

        CommonListBean<CommonTypeBean<ZhaoMeiCommonBean>> list = reply.await();
        assertTrue(list.isIsSuccess());
        assertEquals("1", list.getReturnCode());
        List<ZhaoMeiCommonBean> rows = list.getTypes().getDataList();
        assertEquals(2, rows.size());
        ZhaoMeiCommonBean first = rows.get(0);
        assertEquals(1203, first.getId());
        assertEquals("动力煤", first.getMaterialName());
        assertEquals("神华集团", first.getEnterpriseName());
        assertEquals(5500, first.getQnet_ar());
        // getPrice is not an int, so it is cast before the exact compare, while the second row's
        // fractional price is compared with a small tolerance.
        assertEquals(0, (int) first.getPrice());
        assertEquals(300, first.getNumber());
        assertEquals("秦皇岛", first.getAreaName());
        assertEquals("13800000000", first.getMobilePhone());
        assertEquals("2016-08-31 00:00:00", first.getExpireDate());
        assertEquals(612.5, rows.get(1).getPrice(), 0.001);
    }

    @Test
    public void companyFileParsesIntoNestedEntitiesAndTravelsWhole() throws Exception {
        server.replies.put("/companyQueryUrl", COMPANY_FILE);
        // The empty braces make an anonymous subclass, so CommonCompanyItem stays in its generic
        // superclass signature; no Type is passed to this constructor.
        Reply<CommonCompanyItem> reply = new Reply<CommonCompanyItem>() {
        };
        HttpExecutor.getInstance().requestString(
                ApiUrls.companyQueryUrl + "methodData=GSQueryDetail&cName=x&cId=7", reply);

        CommonCompanyItem item = reply.await();
        CommonCompanyItem.TypesEntity types = item.getTypes();
        assertEquals("华北煤业有限公司", types.getBaseInfo().get(0).getName());
        assertEquals("5000万人民币", types.getBaseInfo().get(0).getRegCapital());
        assertEquals(1, types.getProducts().get(0).getIsTrad());
        assertEquals("3000", types.getInvestorList().get(0).getAmount());
        assertEquals("总经理", types.getStaffList().get(0).getTypeJoin().get(1));
        CommonCompanyItem.TypesEntity.AnnuRepYearListEntity.DtailsEntity detail =
                types.getAnnuRepYearList().get(0).getDtails();
        assertEquals("1.2亿", detail.getBaseInfo().getTotalAssets());
        assertEquals("货币", detail.getShareholderList().get(0).getPaidType());

        // The company screens hand the whole file on as a Serializable extra.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // ObjectOutputStream throws NotSerializableException if any nested entity is not
        // Serializable, so writing the whole item checks every level.
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(item);
        out.close();
        CommonCompanyItem copy = (CommonCompanyItem) new ObjectInputStream(
                new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("王五", copy.getTypes().getAnnuRepYearList().get(0).getDtails()
                .getShareholderList().get(0).getInvestorName());
    }

    /**
     * A callback that keeps what it is handed; await runs the main looper until it comes.
     */
    static class Reply<T> extends HttpCallback<T> {
        /**
         * Set by onSuccess; await treats null as no reply yet.
         */
        T value;
        /**
         * Set by onError so that await can stop early.
         */
        boolean failed;

        Reply() {
            super();
        }

        Reply(java.lang.reflect.Type type) {
            super(type);
        }

        @Override
        public void onSuccess(T t) {
            value = t;
        }

        @Override
        public void onError() {
            failed = true;
        }

        /**
         * Idles the main looper before each short sleep so callbacks posted there can run. The
         * failure check comes first, so an error is reported as an error instead of as a timeout.
         */
        T await() throws InterruptedException {
            long end = System.currentTimeMillis() + 30000;
            while (value == null && !failed && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("the request failed", !failed);
            assertNotNull("no reply in time", value);
            return value;
        }
    }
}
