/*
 * Holds one link string, null until a caller assigns it.
 */
package app.download;

public class LinkHolder {
    public String link;
}
