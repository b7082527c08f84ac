/*
 * Part of the servers' stand-in (StandIn), written from the app's callers: the addresses of
 * issue 20: jobs 21-31 (bulk commodities and procurement).
 */
package server;

final class BulkHandlers {

    private BulkHandlers() {
    }

    static void register(StandIn s) {
    }
}
