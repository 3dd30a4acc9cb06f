// Registers each area's routes on the stand-in server.
package stub.server;

final class AppRoutes {

    private AppRoutes() {
    }

    static void register(StandInServer server) {
        AccountRoutes.register(server);
        WalletRoutes.register(server);
        PensionRoutes.register(server);
        ShopOpenRoutes.register(server);
        VipRoutes.register(server);
        WinRoutes.register(server);
        TravelRoutes.register(server);
        GoodsRoutes.register(server);
        ShopRoutes.register(server);
        SettingsRoutes.register(server);
        MineRoutes.register(server);
        CommunityRoutes.register(server);
        NfcRoutes.register(server);
        OrderRoutes.register(server);
        AddressRoutes.register(server);
    }
}
