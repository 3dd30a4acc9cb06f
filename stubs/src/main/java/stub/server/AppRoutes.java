// Registers each area's routes on the stand-in server.
package stub.server;

final class AppRoutes {

    private AppRoutes() {
    }

    static void register(StandInServer server) {
        server.on("app-api/app/info", call -> call.store.settings().get("app"));
    }
}
