package backend;

/**
 * The stand-in's calls for talents and tools.
 */
final class TalentCalls {

    private TalentCalls() {
    }

    static void register() throws Exception {
    }
}
