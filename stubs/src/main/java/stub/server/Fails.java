// Stand-in server: the answer codes that the app checks for by name.
package stub.server;

final class Fails {

    /** Constants.SERVER_LOGON_FAILURE: the login has lapsed. */
    static final String LOGIN_LOST = "000038";

    private Fails() {
    }
}
