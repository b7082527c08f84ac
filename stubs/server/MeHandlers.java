/*
 * Part of the servers' stand-in (StandIn), written from the app's callers: the addresses of
 * issue 23: jobs 53-65 (the feed, news and the Me page).
 */
package server;

final class MeHandlers {

    private MeHandlers() {
    }

    static void register(StandIn s) {
    }
}
