/*
 * Two deployment environments, each carrying a short tag string fixed at construction.
 */
package app.config;

public enum Environment {

    /**
     * 测试环境
     */
    TEST("test"),

    /**
     * 正式环境
     */
    REL("release");

    public String tag;

    private Environment(String tag) {
        this.tag = tag;
    }

}
