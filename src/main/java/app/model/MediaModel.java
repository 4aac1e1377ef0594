/*
 * Plain data holder with public string fields and no behaviour. Callers read and write the fields
 * directly.
 */
package app.model;

public class MediaModel {
    public String type;
    public String name;
    public String url;
    public String extension;
}
