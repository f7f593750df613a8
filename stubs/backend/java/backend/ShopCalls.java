package backend;

/**
 * The stand-in's calls for home and shop (goods, adverts, search, orders, samples' applications, logistics, areas).
 */
final class ShopCalls {

    private ShopCalls() {
    }

    static void register() throws Exception {
    }
}
