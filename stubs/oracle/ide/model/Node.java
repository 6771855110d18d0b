// Stand-in for the host IDE's type: a document the IDE has open, at a URL.
package oracle.ide.model;

import java.io.IOException;
import java.net.URL;

public class Node {
  private final Attributes _attributes = new Attributes();
  private URL _url;
  private boolean _dirty;

  public Attributes getAttributes() {
    return _attributes;
  }

  public URL getURL() {
    return _url;
  }

  public void setURL(URL url) {
    _url = url;
  }

  public boolean isDirty() {
    return _dirty;
  }

  public void markDirty(boolean dirty) {
    _dirty = dirty;
  }

  public void save() throws IOException {
    markDirty(false);
  }
}
