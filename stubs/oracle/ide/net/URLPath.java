// Stand-in for the host IDE's type: an ordered list of URLs.
package oracle.ide.net;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class URLPath {
  private final List<URL> _urls = new ArrayList<>();

  public URLPath(URL... urls) {
    _urls.addAll(Arrays.asList(urls));
  }

  public void add(URLPath path) {
    _urls.addAll(path._urls);
  }

  public Iterator<URL> iterator() {
    return _urls.iterator();
  }
}
