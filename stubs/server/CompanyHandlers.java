/*
 * Part of the servers' stand-in (StandIn), written from the app's callers: the addresses of
 * issue 21: jobs 32-42 (companies, people and contacts).
 */
package server;

final class CompanyHandlers {

    private CompanyHandlers() {
    }

    static void register(StandIn s) {
    }
}
