package app.download;

/**
 * Mutable holder for a single title string.
 */
public class TitleHolder {
    public String title;
}
