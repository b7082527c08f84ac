/*
 * Part of the servers' stand-in (StandIn), written from the app's callers: the addresses of
 * issue 24: jobs 66-73 (the seller's shop, products and orders, the pickers, background work).
 */
package server;

final class ShopHandlers {

    private ShopHandlers() {
    }

    static void register(StandIn s) {
    }
}
