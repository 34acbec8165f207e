package stubserver;

/** The stand-in server's answers for one area of the app (registered by {@link StubServer}). */
final class OrderApi {
    private OrderApi() {}

    static void register(StubServer server) {
    }
}
