/*
 * Stand-in for the app's two servers (the trade server and the chat server), which can't be had
 * here. Written from the app's callers alone. It keeps in memory what the app sends and answers
 * from that, and from the reference data in data.json beside it; it starts with no account.
 *
 * - The trade server: HTTP on the port of "tornerio.server" (default 8080), "/<FIELD>?query" for
 *   each field of com.tornerio.utils.ApiUrls, GET, form POST or multipart POST; the uploaded
 *   files it keeps are served at "/files/<name>".
 * - The chat server's HTTP side: "/ichat" + URLConstant's paths on port 80 (the port that
 *   AppConfig.serverUrl names), and files by PUT and GET at "/ichat/file/<name>".
 * - The chat server's socket (port "tornerio.chat.port", default 28888): one JSON object a line,
 *   as CIMCodec writes it.
 *
 * Each group of screens registers its addresses in a file of its own (AccountHandlers, ...).
 * Start: mvn -B -P server compile exec:java (README).
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public class StandIn {

    /** Answers one request: a String goes as it is, anything else as JSON; null is a 404. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** Acts on one frame that a chat connection sent ("sent" frames by their key). */
    public interface SocketHandler {
        void handle(Connection connection, JSONObject frame) throws Exception;
    }

    /** What the stand-in keeps: records, accounts, files. */
    public final Store store;
    /** Trade server addresses by field name of ApiUrls. */
    final Map<String, Handler> trade = new ConcurrentHashMap<String, Handler>();
    /** Chat server HTTP paths (URLConstant), e.g. "/cgi/message_send.api". */
    final Map<String, Handler> chat = new ConcurrentHashMap<String, Handler>();
    /** Chat socket "sent" frames by key; client_auth binds before its handler runs. */
    final Map<String, SocketHandler> socket = new ConcurrentHashMap<String, SocketHandler>();
    /** Called after a connection binds to its account (client_auth). */
    final List<SocketHandler> onBind = new CopyOnWriteArrayList<SocketHandler>();
    /** The open chat connections, each bound to an account or not yet. */
    final List<Connection> connections = new CopyOnWriteArrayList<Connection>();
    /** Messages kept for accounts that have no connection yet. */
    final Map<String, List<JSONObject>> waiting = new ConcurrentHashMap<String, List<JSONObject>>();

    private HttpServer tradeServer;
    private HttpServer chatServer;
    private ServerSocket socketServer;
    private volatile boolean running;

    public StandIn() {
        store = new Store(System.getProperty("tornerio.server.data", "stubs/server/data.json"));
        AccountHandlers.register(this);
        HomeHandlers.register(this);
        BulkHandlers.register(this);
        CompanyHandlers.register(this);
        ChatHandlers.register(this);
        MeHandlers.register(this);
        ShopHandlers.register(this);
    }

    public void on(String field, Handler handler) {
        trade.put(field, handler);
    }

    public void onChat(String path, Handler handler) {
        chat.put(path, handler);
    }

    public void onSocket(String key, SocketHandler handler) {
        socket.put(key, handler);
    }

    public void onBind(SocketHandler handler) {
        onBind.add(handler);
    }

    /** Starts the three listeners on this machine's loopback; a port of 0 takes a free one. */
    public StandIn start(int tradePort, int chatHttpPort, int socketPort) throws IOException {
        return start("127.0.0.1", tradePort, chatHttpPort, socketPort);
    }

    /** Starts the three listeners on the given address of this machine (e.g. 127.0.0.2). */
    public StandIn start(String host, int tradePort, int chatHttpPort, int socketPort) throws IOException {
        running = true;
        tradeServer = HttpServer.create(new InetSocketAddress(host, tradePort), 0);
        tradeServer.createContext("/", e -> serve(e, false));
        tradeServer.setExecutor(Executors.newCachedThreadPool());
        tradeServer.start();
        chatServer = HttpServer.create(new InetSocketAddress(host, chatHttpPort), 0);
        chatServer.createContext("/", e -> serve(e, true));
        chatServer.setExecutor(Executors.newCachedThreadPool());
        chatServer.start();
        socketServer = new ServerSocket(socketPort, 50, java.net.InetAddress.getByName(host));
        Thread accept = new Thread(this::accept, "stand-in socket");
        accept.setDaemon(true);
        accept.start();
        return this;
    }

    public int tradePort() {
        return tradeServer.getAddress().getPort();
    }

    public int chatHttpPort() {
        return chatServer.getAddress().getPort();
    }

    public int socketPort() {
        return socketServer.getLocalPort();
    }

    public void stop() {
        running = false;
        tradeServer.stop(0);
        chatServer.stop(0);
        try {
            socketServer.close();
        } catch (IOException ignored) {
        }
        for (Connection c : connections) {
            c.close();
        }
    }

    private void serve(HttpExchange exchange, boolean chatSide) throws IOException {
        int status = 200;
        byte[] answer;
        try {
            URI uri = exchange.getRequestURI();
            String path = uri.getPath();
            String method = exchange.getRequestMethod();
            byte[] body = readAll(exchange.getRequestBody());
            if (chatSide && path.startsWith("/ichat")) {
                path = path.substring("/ichat".length());
            }
            String filePrefix = chatSide ? "/file/" : "/files/";
            if (path.startsWith(filePrefix)) {
                String name = path.substring(filePrefix.length());
                if ("PUT".equals(method) || "POST".equals(method)) {
                    store.files.put(name, body);
                    answer = "{\"code\":\"200\"}".getBytes("UTF-8");
                } else {
                    answer = store.files.get(name);
                    if (answer == null) {
                        status = 404;
                        answer = new byte[0];
                    }
                }
            } else {
                Request request = new Request(exchange, chatSide ? path : path.substring(1), body);
                Handler handler = (chatSide ? chat : trade).get(request.name);
                Object reply = handler == null ? null : handler.handle(request);
                log(method + " " + uri + (handler == null ? " - no handler" : ""));
                if (reply == null) {
                    status = 404;
                    answer = new byte[0];
                } else {
                    answer = (reply instanceof String ? (String) reply : JSON.toJSONString(reply))
                            .getBytes("UTF-8");
                    if (((String) (reply instanceof String ? reply : "{")).trim().startsWith("<")) {
                        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
                    }
                }
            }
        } catch (Exception e) {
            log("error: " + exchange.getRequestURI() + ": " + e);
            e.printStackTrace();
            status = 500;
            answer = String.valueOf(e).getBytes("UTF-8");
        }
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        OutputStream out = exchange.getResponseBody();
        out.write(answer);
        out.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** What the stand-in prints, as a server's log; the SMS codes it sends go here too. */
    public static void log(String line) {
        System.out.println("[stand-in] " + line);
    }

    // ---- the chat socket ----

    private void accept() {
        while (running) {
            try {
                Socket s = socketServer.accept();
                Connection c = new Connection(s);
                connections.add(c);
                Thread t = new Thread(() -> read(c), "stand-in connection");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void read(Connection c) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(c.socket.getInputStream(), "UTF-8"));
            for (String line; (line = in.readLine()) != null; ) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                JSONObject frame = JSON.parseObject(line);
                if (!"sent".equals(frame.getString("frame"))) {
                    continue;
                }
                String key = frame.getString("key");
                JSONObject data = frame.getJSONObject("data");
                log("socket " + key + " " + (data == null ? "{}" : data));
                if ("client_auth".equals(key)) {
                    c.account = data == null ? null : data.getString("account");
                    offline(c);
                }
                if ("client_logout".equals(key)) {
                    c.account = null;
                }
                SocketHandler handler = socket.get(key);
                if (handler != null) {
                    handler.handle(c, frame);
                }
                c.reply(key, "200", new JSONObject());
                if ("client_auth".equals(key) && c.account != null) {
                    for (SocketHandler h : onBind) {
                        h.handle(c, frame);
                    }
                    List<JSONObject> kept = waiting.remove(c.account);
                    if (kept != null) {
                        for (JSONObject m : kept) {
                            c.send(m);
                        }
                    }
                }
            }
        } catch (Exception e) {
            log("socket closed: " + e);
        } finally {
            connections.remove(c);
            c.close();
        }
    }

    /**
     * A second bind of one account: each earlier connection of that account is told that it is
     * offline - a type "999" message, the offline notice that CIMMessageBroadcastReceiver hands to
     * its listeners (MainActivity, which shows ForcedOfflineDialog) - and is no longer the
     * account's. (The app's session check, CHECK_SESSION_URL, also finds that the account logged in
     * elsewhere.)
     */
    private void offline(Connection bound) {
        for (Connection c : connectionsOf(bound.account)) {
            if (c != bound) {
                c.account = null;
                JSONObject notice = new JSONObject(true);
                notice.put("mid", store.newId());
                notice.put("type", "999");
                notice.put("title", "");
                notice.put("content", "您的账号已在其他设备登录");
                notice.put("sender", "system");
                notice.put("receiver", bound.account);
                notice.put("fileType", "0");
                c.send(notice);
                log("socket " + bound.account + " bound again: the earlier connection is told it is offline");
            }
        }
    }

    /**
     * Pushes a message (CIMCodec's message members: mid, type, sender, receiver, content, ...) to
     * each connection of its receiver, or keeps it until the receiver connects. A message with no
     * time is given the time it came, so that a kept one carries it as the socket's copy does.
     */
    public void push(JSONObject message) {
        message.putIfAbsent("timestamp", System.currentTimeMillis());
        String receiver = message.getString("receiver");
        boolean sent = false;
        for (Connection c : connections) {
            if (receiver != null && receiver.equals(c.account)) {
                sent |= c.send(message);
            }
        }
        if (!sent && receiver != null) {
            waiting.computeIfAbsent(receiver, k -> new CopyOnWriteArrayList<JSONObject>()).add(message);
        }
    }

    /** The open connections bound to an account. */
    public List<Connection> connectionsOf(String account) {
        List<Connection> found = new ArrayList<Connection>();
        for (Connection c : connections) {
            if (account != null && account.equals(c.account)) {
                found.add(c);
            }
        }
        return found;
    }

    /** One client's socket. */
    public static class Connection {
        final Socket socket;
        private Writer writer;
        public volatile String account;

        Connection(Socket socket) throws IOException {
            this.socket = socket;
            writer = new OutputStreamWriter(socket.getOutputStream(), "UTF-8");
        }

        /** Writes one frame; false when the connection is gone. */
        public synchronized boolean write(JSONObject frame) {
            try {
                writer.write(frame.toJSONString());
                writer.write('\n');
                writer.flush();
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        public boolean send(JSONObject message) {
            JSONObject frame = new JSONObject(true);
            frame.put("frame", "message");
            frame.putAll(message);
            if (!frame.containsKey("timestamp")) {
                frame.put("timestamp", System.currentTimeMillis());
            }
            return write(frame);
        }

        public boolean reply(String key, String code, JSONObject data) {
            JSONObject frame = new JSONObject(true);
            frame.put("frame", "reply");
            frame.put("key", key);
            frame.put("code", code);
            frame.put("message", "");
            frame.put("timestamp", System.currentTimeMillis());
            frame.put("data", data);
            return write(frame);
        }

        public void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Starts the stand-in where the app's settings point by default (README). */
    public static void main(String[] args) throws Exception {
        URI trade = URI.create(System.getProperty("tornerio.server", "http://localhost:8080"));
        int chatHttp = Integer.parseInt(System.getProperty("tornerio.chat.http.port", "80"));
        int socketPort = Integer.parseInt(System.getProperty("tornerio.chat.port", "28888"));
        // The chat's host (tornerio.chat.host) names the address it listens on, so that several
        // stand-ins run side by side on 127.0.0.x, each with its app's starts.
        String host = System.getProperty("tornerio.chat.host", "127.0.0.1");
        StandIn standIn = new StandIn().start(host, trade.getPort() < 0 ? 80 : trade.getPort(), chatHttp, socketPort);
        log("on " + host + ": trade server on " + standIn.tradePort() + ", chat HTTP on " + standIn.chatHttpPort()
                + ", chat socket on " + standIn.socketPort());
        Thread.currentThread().join();
    }
}
