package stubserver;

/** The stand-in server's answers for one area of the app (registered by {@link StubServer}). */
final class ProblemApi {
    private ProblemApi() {}

    static void register(StubServer server) {
    }
}
