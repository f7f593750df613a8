package backend;

/**
 * The stand-in's calls for money and profile.
 */
final class MoneyCalls {

    private MoneyCalls() {
    }

    static void register() throws Exception {
    }
}
