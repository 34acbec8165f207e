package stubserver;

/** The stand-in server's answers for one area of the app (registered by {@link StubServer}). */
final class CourseApi {
    private CourseApi() {}

    static void register(StubServer server) {
    }
}
