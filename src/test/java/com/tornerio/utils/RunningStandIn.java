/*
 * Starts a StandIn on a loopback address of its own and points the app's trade base address and
 * chat settings at it, saving each old value first. stop() writes every saved value back and then
 * stops the server. The constructor first tries the random address with the chat HTTP port at 80.
 * If starting there throws IOException, it falls back to the standard loopback address with no
 * fixed port. host keeps whichever address worked, so every address built from it matches the
 * running server.
 */
package com.tornerio.utils;

import server.StandIn;

import java.io.IOException;
import java.util.concurrent.ThreadLocalRandom;

/**
 * The servers' stand-in (stubs/server) started in this process, with the app's settings pointed
 * at it: the trade server's base (ApiUrls), the chat's HTTP address and socket (AppConfig). It
 * listens on a loopback address of its own (127.x.y.z), with the chat's HTTP side on port 80 as
 * the code names it, since the login takes the chat's host from the server (SERVER_HOST_URL) and
 * sets AppConfig.serverUrl to port 80 of it; where port 80 can't be had it takes free ports on
 * 127.0.0.1. stop() points the settings back.
 */
public final class RunningStandIn {

    public final StandIn server;
    public final String host;
    private final String oldServer;
    private final String oldChatUrl;
    private final String oldServerHost;
    private final String oldServerPort;
    private final String oldChatHost;
    private final int oldChatPort;

    public RunningStandIn() throws Exception {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        // nextInt's upper bound is exclusive, so the second octet is 100 to 249 and the last two
        // are 1 to 249.
        String own = "127." + random.nextInt(100, 250) + "." + random.nextInt(1, 250) + "." + random.nextInt(1, 250);
        StandIn started;
        try {
            started = new StandIn().start(own, 0, 80, 0);
        } catch (IOException e) {
            own = "127.0.0.1";
            started = new StandIn().start(own, 0, 0, 0);
        }
        server = started;
        host = own;
        AppConfig config = AppConfig.getInstance();
        oldServer = ApiUrls.SERVER;
        oldChatUrl = config.serverUrl;
        oldServerHost = config.serverHost;
        oldServerPort = config.serverPort;
        oldChatHost = config.cimHost;
        oldChatPort = config.cimPort;
        // The ports are read from the started server, so they are right whichever start succeeded.
        ApiUrls.setServer("http://" + host + ":" + server.tradePort());
        config.serverUrl = "http://" + host + ":" + server.chatHttpPort() + "/ichat";
        config.serverHost = host;
        // serverPort holds the socket port as text, while cimPort holds the same port as an int.
        config.serverPort = String.valueOf(server.socketPort());
        config.cimHost = host;
        config.cimPort = server.socketPort();
    }

    public void stop() {
        AppConfig config = AppConfig.getInstance();
        ApiUrls.setServer(oldServer);
        config.serverUrl = oldChatUrl;
        config.serverHost = oldServerHost;
        config.serverPort = oldServerPort;
        config.cimHost = oldChatHost;
        config.cimPort = oldChatPort;
        server.stop();
    }
}
