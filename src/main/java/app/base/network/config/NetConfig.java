package app.base.network.config;

/**
 * Network settings shared by the app.
 */
public class NetConfig {

    private static final NetConfig INSTANCE = new NetConfig();

    // Idle connections kept in the pool
    public int poolSize = 5;

    public static NetConfig getInstance() {
        return INSTANCE;
    }
}
