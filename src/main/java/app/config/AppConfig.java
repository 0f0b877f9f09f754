/*
 * Holds the process-wide deployment environment, which starts as release.
 */
package app.config;

public class AppConfig {
    // 当前环境

    public static Environment environment = Environment.REL;

}
