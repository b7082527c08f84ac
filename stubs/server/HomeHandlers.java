/*
 * Part of the servers' stand-in (StandIn), written from the app's callers: the addresses of
 * issue 19: jobs 8-20 (home page, product search and detail, cart and payment, channels).
 */
package server;

final class HomeHandlers {

    private HomeHandlers() {
    }

    static void register(StandIn s) {
    }
}
