/*
 * Part of the servers' stand-in (StandIn), written from the app's callers: the addresses of
 * issue 22: jobs 43-52 (chat, sharing and business circles).
 */
package server;

final class ChatHandlers {

    private ChatHandlers() {
    }

    static void register(StandIn s) {
    }
}
