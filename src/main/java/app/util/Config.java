package app.util;

/**
 * Holds a shared root path. It starts empty until some caller assigns it.
 */
public class Config {
    public static String rootPath = "";
}
