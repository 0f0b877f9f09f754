/*
 * Resolves the HTTP base URL and the WebSocket URL the same way: a JVM system property, when set,
 * wins outright; otherwise the REL environment selects the public secure endpoint and any other
 * environment the plain LAN one.
 */
package app.config;

public class ServerUrls {

    public static String getBaseUrl() {
        // 本机调试：系统属性指向本机的服务
        if (System.getProperty("yixiang.baseUrl") != null) {
            return System.getProperty("yixiang.baseUrl");
        }
        if (AppConfig.environment == Environment.REL) {
            return "https://www.app.example:8443/yxFront/";
        }
        return "http://192.168.0.118:8083/yxFront/";
    }

    public static String getWebSocketUrl() {
        if (System.getProperty("yixiang.webSocketUrl") != null) {
            return System.getProperty("yixiang.webSocketUrl");
        }
        if (AppConfig.environment == Environment.REL) {
            return "wss://www.app.example:9091/ws";
        }
        return "ws://192.168.0.118:9091/ws";
    }
}
