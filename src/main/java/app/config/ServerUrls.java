package app.config;

public class ServerUrls {

    public static String getBaseUrl() {
        if (AppConfig.environment == Environment.REL) {
            return "https://www.app.example:8443/yxFront/";
        }
        return "http://192.168.0.118:8083/yxFront/";
    }

    public static String getWebSocketUrl() {
        if (AppConfig.environment == Environment.REL) {
            return "ws://www.app.example:9091/ws";
        }
        return "ws://192.168.0.118:9091/ws";
    }
}
