/*
 * Part of the servers' stand-in (StandIn), written from the app's callers: the addresses of
 * issue 18: the start and account jobs 1-7 (session, login, register, passwords, phone, logout, forced offline).
 */
package server;

final class AccountHandlers {

    private AccountHandlers() {
    }

    static void register(StandIn s) {
    }
}
