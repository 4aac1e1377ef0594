package app.util;

/**
 * Holds the last TikTok video link the browser saw. It starts empty until the browser sets it.
 */
public class Config {
    public static String lastTiktokUrl = "";
}
