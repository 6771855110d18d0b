// Stand-in for the host IDE's type: picks URLs.
package oracle.ide.net;

import java.net.URL;

public interface URLFilter {
  boolean accept(URL url);
}
