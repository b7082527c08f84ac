package com.tornerio.utils;

import server.StandIn;

/**
 * The servers' stand-in (stubs/server) started in this process on free ports, with the app's
 * settings pointed at it: the trade server's base (ApiUrls), the chat's HTTP address and socket
 * (AppConfig). stop() points them back.
 */
public final class RunningStandIn {

    public final StandIn server;
    private final String oldServer;
    private final String oldChatUrl;
    private final String oldChatHost;
    private final int oldChatPort;

    public RunningStandIn() throws Exception {
        server = new StandIn().start(0, 0, 0);
        AppConfig config = AppConfig.getInstance();
        oldServer = ApiUrls.SERVER;
        oldChatUrl = config.serverUrl;
        oldChatHost = config.cimHost;
        oldChatPort = config.cimPort;
        ApiUrls.setServer("http://127.0.0.1:" + server.tradePort());
        config.serverUrl = "http://127.0.0.1:" + server.chatHttpPort() + "/ichat";
        config.cimHost = "127.0.0.1";
        config.cimPort = server.socketPort();
    }

    public void stop() {
        AppConfig config = AppConfig.getInstance();
        ApiUrls.setServer(oldServer);
        config.serverUrl = oldChatUrl;
        config.cimHost = oldChatHost;
        config.cimPort = oldChatPort;
        server.stop();
    }
}
