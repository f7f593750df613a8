package backend;

/**
 * The stand-in's calls for missions and samples.
 */
final class MissionCalls {

    private MissionCalls() {
    }

    static void register() throws Exception {
    }
}
