/*
 * Holds one static logging flag, written through setLogEnabled; the class cannot be instantiated.
 */
package log;

/**
 * 日志总开关，应用启动时设置一次
 */
public final class LogConfig {

    private static boolean logEnabled;

    private LogConfig() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
