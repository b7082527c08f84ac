/*
 * A singleton that starts background network requests on a fixed pool of three threads, in two
 * styles. Request methods that take a URL and a Handler build a new worker for each call.
 * Setter-style methods store their argument in a package field and queue a single worker instance
 * created with the manager; that worker reads the field and the shared handler when it runs.
 * Workers share readStream to turn a response into a String. syncPraise posts a stored praise
 * record to the server, then updates or deletes the record in PraiseMessgesDBManager depending on
 * the reply.
 */
package com.tornerio.service;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.tornerio.bean.Recom_util;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpHelper;
import com.tornerio.utils.JsonDataParser;
import com.tornerio.utils.UserSession;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.bean.PraiseMessags;
import com.galvanix.ichat.db.PraiseMessgesDBManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NetworkTaskManager {
    /**
     * Created lazily by getInstance.
     */
    private static NetworkTaskManager instance = null;
    //异步更新UI
    public Handler handler;
    /**
     * Static, so setRequestUrl writes one class-wide value even though it assigns through this.
     */
    static String requestUrl;
    //是否编辑状态
    public boolean isEdit = false;
    //JsonDataParser实例
    JsonDataParser parser = null;
    /**
     * ParseDataThread builds its reply here and still sends it from its exception path.
     */
    Message message;
    /**
     * Written from worker threads by LoadKeyThread and LoadAndPostThread.
     */
    String result;
    /**
     * ParseDataThread clears this list before each parse when it is non-null.
     */
    ArrayList<Recom_util> recommendList = null;
    private ArrayList<Map<String, String>> dataList = new ArrayList<Map<String, String>>();

    /**
     * The first null check skips locking once the instance exists; the second, inside the lock,
     * stops two threads that both saw null from each creating an instance.
     */
    public static NetworkTaskManager getInstance() {
        if (instance == null) {
            synchronized (NetworkTaskManager.class) {
                if (instance == null) {
                    instance = new NetworkTaskManager();
                }
            }
        }
        return instance;
    }

    // 读取输入流的全部内容并关闭流
    String readStream(InputStream is) {
        InputStreamReader isr;
        StringBuffer sb = new StringBuffer();
        try {
            //编码格式，显示中文
            isr = new InputStreamReader(is, "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            String line = null;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    //请求数据线程
    private Thread adThread = new DataFetchThread(this);

    //线程获取微信支付订单
    public void requestPayOrder(String orderUrl, final Handler handler) {
        // Each call builds a new worker bound to this handler, so concurrent pay requests do not
        // share fields.
        threadPool.execute(new PayOrderThread(this,orderUrl,handler));
    }
    //线程获取服务器返回任意数据
    public void requestStringData(String dataUrl, final Handler handler) {
        threadPool.execute(new FetchStringThread(this, dataUrl, handler));
    }

    /**
     * The single-instance workers post to this field, so replacing it redirects replies from any
     * of them still running.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
        //开启线程
        threadPool.execute(adThread);
    }

    public void requestComments(String dataUrl, final Handler handler) {
        threadPool.execute(new CountFetchThread(this, dataUrl, handler));
    }
    public void requestUserInfo(String dataUrl, final Handler handler) {
        threadPool.execute(new SettingUpdateThread(this, dataUrl, handler));
    }
    public void requestLikes(String dataUrl, final Handler handler) {
        threadPool.execute(new WeiduStatusThread(this, dataUrl, handler));
    }
    public void requestPhotos(String dataUrl, final Handler handler) {
        threadPool.execute(new SettingFetchThread(this, dataUrl, handler));
    }
    public void requestDynamic(String dataUrl, final Handler handler) {
        threadPool.execute(new ChatFetchThread(this, dataUrl, handler));
    }
    public void requestPraise(String dataUrl, final Handler handler) {
        com.tornerio.utils.Logger.info("Draco", "dongtai===点赞=" + dataUrl);
        threadPool.execute(new RemoteStringThread(this, dataUrl, handler));
    }
    public void requestShare(String dataUrl, final Handler handler) {
        threadPool.execute(new GroupFetchThread(this, dataUrl, handler));
    }
    public void requestMessages(String dataUrl, final Handler handler) {
        threadPool.execute(new PraiseSyncThread(this, dataUrl, handler));
    }
    public void requestAlbums(String dataUrl, final Handler handler) {
        threadPool.execute(new ResultCodeThread(this, dataUrl, handler));
    }
    public void requestFeeds(String dataUrl, final Handler handler) {
        threadPool.execute(new BoolResultThread(this, dataUrl, handler));
    }
    public void requestTags(String dataUrl, final Handler handler) {
        threadPool.execute(new VisitorsThread(this, dataUrl, handler));
    }
    public void requestProfile(String dataUrl, final Handler handler) {
        threadPool.execute(new IndustryGroupThread(this, dataUrl, handler));
    }
    public void requestAccountList(String dataUrl, final Handler handler) {
        threadPool.execute(new ListFetchThread(this, dataUrl, handler));
    }
    public void requestCategories(String dataUrl, final Handler handler) {
        threadPool.execute(new RecommendGroupThread(this, dataUrl, handler));
    }
    //数据获取线程
    private Thread updateThread = new OrderFetchThread(this);

    public void setCommentId(String commentId) {
        this.commentId = commentId;
        // commentId is stored before the single updateThread instance is queued, following the
        // same pattern as the other setters.
        threadPool.execute(updateThread);
    }

    public void requestFriendData(String dataUrl, final Handler handler) {
        threadPool.execute(new StatusCheckThread(this, dataUrl, handler));
    }

    public void requestGroupData(String dataUrl, final Handler handler, String userType) {
        com.tornerio.utils.Logger.info("lzy", "GetAccounIdGroupID======" + dataUrl);
        threadPool.execute(new GroupJoinThread(this, dataUrl, handler, userType));
    }

    public void requestAccountInfo(String dataUrl, final Handler handler, String groupId) {
        threadPool.execute(new GroupMembersThread(this, dataUrl, handler, groupId));
    }
    public void requestStatusData(String dataUrl, final Handler handler, String sourceId) {
        threadPool.execute(new GroupListThread(this, dataUrl, handler, sourceId));
    }

    public void requestWithActivity(String dataUrl, final Activity activity) {
        com.tornerio.utils.Logger.error("yyc", "url===========" + dataUrl);
        threadPool.execute(new NoticeLoadThread(this, dataUrl, activity));
    }
    //获取地址列表
    public void requestAddressList(String dataUrl, final Handler handler) {
        com.tornerio.utils.Logger.error("lzy", "获取地址列表=======>>" + dataUrl);
        threadPool.execute(new ReplyLogThread(this, dataUrl, handler));
    }

    String accountId;
    private Thread loadKeyThread = new LoadKeyThread(this);

    /**
     * LoadKeyThread reads accountId only when it runs, so the field must be set first; its result
     * goes into result, not into a message.
     */
    public void setAccountId(String accountId) {
        this.accountId = accountId;
        threadPool.execute(loadKeyThread);
    }

    String dataUrl;
    private Thread loadAndPostThread = new LoadAndPostThread(this);

    /**
     * LoadAndPostThread fetches this URL and posts 4030 to the handler last given to setHandler or
     * to one of the request methods that take a handler.
     */
    public void setDataUrl(String dataUrl) {
        this.dataUrl = dataUrl;
        threadPool.execute(loadAndPostThread);
    }


    String mediaUrl;
    private Thread listThread = new ParseListThread(this);

    /**
     * ParseListThread opens this URL, parses it with parseShangQingDetails and posts 4022, or
     * posts 11001 if no stream opens.
     */
    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
        threadPool.execute(listThread);
    }

    String photoUrl;
    private Thread photoThread = new ParseDetailThread(this);

    /**
     * ParseDetailThread opens this URL, parses it with parseHuaTiList and posts 4026, or posts
     * 11001 if no stream opens.
     */
    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
        threadPool.execute(photoThread);
    }

    String groupId;
    private Thread parseThread = new ParseDataThread(this);

    /**
     * ParseDataThread passes groupId to openStream as the address and replies 1003 when isEdit is
     * true and 1004 when it is false.
     */
    public void startUpdateTask(boolean isEdit, String groupId) {
        this.isEdit = isEdit;
        this.groupId = groupId;
        threadPool.execute(parseThread);
    }

    String industry;
    private Thread industryThread = new IndustryFetchThread(this);
    //获取大行业
    public void requestIndustry(String industry, Handler handler) {
        this.industry = industry;
        com.tornerio.utils.Logger.info("Draco", "获取大行业======" + industry);
        this.handler = handler;
        threadPool.execute(industryThread);
    }

    String friendId;
    private Thread friendThread = new CityFetchThread(this);

    public void requestFriendInfo(String friendId, Handler handler) {
        this.friendId = friendId;
        this.handler = handler;
        threadPool.execute(friendThread);
    }

    String subjectId;
    private Thread subjectThread = new RegionFetchThread(this);

    public void requestSubject(String subjectId, Handler handler) {
        this.subjectId = subjectId;
        this.handler = handler;
        threadPool.execute(subjectThread);
    }

    String subjectUrl;
    private Thread subjectListThread = new ScoreFetchThread(this);

    public void requestSubjectList(String subjectUrl, Handler handler) {
        this.subjectUrl = subjectUrl;
        this.handler = handler;
        threadPool.execute(subjectListThread);
    }

    String tagName;
    private Thread tagThread = new MidListThread(this);

    public void requestTagList(String tagName, Handler handler) {
        this.tagName = tagName;
        this.handler = handler;
        threadPool.execute(tagThread);
    }

    String commentId;

    public void requestCompanies(String dataUrl, final Handler handler) {
        threadPool.execute(new ListLoadThread(this, dataUrl, handler));
    }

    public void requestExtraData(String dataUrl, final Handler handler) {
        threadPool.execute(new GroupSearchThread(this, dataUrl, handler));
    }

    public void requestOrders(String dataUrl, final Handler handler) {
        threadPool.execute(new ProductFetchThread(this, dataUrl, handler));
    }

    public void requestContacts(String dataUrl, final Handler handler) {
        threadPool.execute(new ListParseThread(this, dataUrl, handler));
    }

    public void requestAddresses(String dataUrl, final Handler handler) {
        threadPool.execute(new ResultParseThread(this, dataUrl, handler));
    }

    //定制线程池
    private ExecutorService threadPool = Executors.newFixedThreadPool(3);



    /**
     * Runs the request on the caller's thread, and handler is not used. A null reply, or exactly
     * "ok", "0", "-1", "-2" or "true", calls updateUpaddPhotoIdStatu with "0". Any other reply is
     * passed to updateStatusPhotoId along with "0".
     */
    private void syncPraiseALbum(String path, Handler handler, PraiseMessags message) {
        String statusStr = HttpHelper.getInstance().fetchText(path);
        if (statusStr == null || statusStr.equals("ok") || statusStr.equals("0") || statusStr.equals("-1") || statusStr.equals("-2") || statusStr.equals("true")) {
            PraiseMessgesDBManager.getManager().updateUpaddPhotoIdStatu(message.eventID, message.eventType, "0");
        } else {
            // For photo-upload URLs the first character is dropped, so "x123" becomes "123"; a
            // reply of one character is kept whole.
            if (path.contains(ApiUrls.photoUploadUrl) && statusStr.length() > 1) {
                statusStr = statusStr.substring(1, statusStr.length());
            }
            PraiseMessgesDBManager.getManager().updateStatusPhotoId(message.eventID, message.eventType, statusStr, "0");
        }
    }

    /**
     * Calls fetchText on the caller's thread. Status "1" with firstNumber ending in "1" goes
     * through syncPraiseALbum. Status "0" sends either a cancel URL or the given path, and deletes
     * the local row on a success reply. Any other status does nothing.
     */
    public void syncPraise(String path, Handler handler, PraiseMessags message) {
        // status and firstNumber must be non-null, or equals and endsWith throw
        // NullPointerException.
        boolean isUploadable = message.status.equals("1") && message.firstNumber.endsWith("1");
        boolean isDeleteble = message.status.equals("0");
        if (isUploadable) {//可以上传
            syncPraiseALbum(path, handler, message);
        } else if (isDeleteble) {//重新拼接参数上传服务器
            if (path.contains("XiangPianQiangDianZanID")) {
                // Only the presence of that key name in path matters. The path itself is replaced
                // by a cancel URL built from the record's XiangPianQiangDianZanID, the session's
                // accountId and the application's UserKey.
                path = ApiUrls.cancelPraiseUrl + "XiangPianQiangDianZanID=" + message.XiangPianQiangDianZanID + "&UserCustomerId=" + UserSession.getInstance().accountId + "&UserKey=" + MChatApplication.getInstance().UserKey;
                // fetchStatus is null-checked here, as in syncPraiseALbum.
                String statusStr = HttpHelper.getInstance().fetchText(path);
                // Only a reply ending in "1" or equal to "ok" deletes the row; any other reply,
                // including null, leaves it unchanged.
                if (statusStr != null && (statusStr.endsWith("1") || statusStr.equals("ok"))) {//通知服务器更新成功，删除表
                    PraiseMessgesDBManager.getManager().deleteById(message.eventID, message.eventType);
                }
            } else {
                String statusStr = HttpHelper.getInstance().fetchText(path);
                // Here a reply ending in "0" also counts as success. "0" ends in "0" and "-1" ends
                // in "1", so both delete the row; of the next branch's values, only null, "-2" and
                // "true" can reach it.
                if (statusStr != null && (statusStr.endsWith("1") || statusStr.equals("ok") || statusStr.endsWith("0"))) {//通知服务器更新成功，删除表
                    PraiseMessgesDBManager.getManager().deleteById(message.eventID, message.eventType);
                }else if(statusStr == null || statusStr.equals("ok") || statusStr.equals("0")|| statusStr.equals("-1")|| statusStr.equals("-2") || statusStr.equals("true")){
                    PraiseMessgesDBManager.getManager().updateUpaddPhotoIdStatu(message.eventID, message.eventType, "0");
                }else{
                    // This trims the reply the same way syncPraiseALbum does for photo-upload
                    // URLs.
                    if (path.contains(ApiUrls.photoUploadUrl) && statusStr.length() > 1) {
                        statusStr = statusStr.substring(1, statusStr.length());
                    }
                    PraiseMessgesDBManager.getManager().updateStatusPhotoId(message.eventID, message.eventType, statusStr, "0");
                }
            }
        }
    }
}
