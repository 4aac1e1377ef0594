// Stand-in for a Google Mobile Ads loader-plumbing class (shrunk name): the request builder; d holds the test devices.
package e.c.b.b.e.a;

import java.util.ArrayList;
import java.util.List;

public class nt {
    public List<String> d = new ArrayList<>();
}
