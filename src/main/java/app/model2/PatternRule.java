/*
 * Gson fills name and pattern from the JSON keys of the same names.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class PatternRule {

    @SerializedName("name")
    public String name;
    @SerializedName("pattern")
    public String pattern;

}
