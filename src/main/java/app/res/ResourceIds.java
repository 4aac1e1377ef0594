/*
 * Holds ATTRS, a public constant array of two int values.
 */
package app.res;

public final class ResourceIds {
    public static final int[] ATTRS = {2130968621, 2130968622};
}
