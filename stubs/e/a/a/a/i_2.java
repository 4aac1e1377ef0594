// Stand-in for Play Billing's SkuDetailsParams (shrunk name): a is the product type, b the product ids.
package e.a.a.a;

import java.util.List;

public class i_2 {
    public String a;
    public List<String> b;
}
