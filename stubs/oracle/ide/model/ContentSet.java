// Stand-in for the host IDE's type: the roots of one kind of project content.
package oracle.ide.model;

import oracle.ide.net.URLPath;

public class ContentSet {
  private final URLPath _urlPath;

  public ContentSet(URLPath urlPath) {
    _urlPath = urlPath;
  }

  public URLPath getURLPath() {
    return _urlPath;
  }
}
