// Registers each area's routes on the stand-in server.
package stub.server;

final class AppRoutes {

    private AppRoutes() {
    }

    static void register(StandInServer server) {
        AccountRoutes.register(server);
    }
}
