// Stand-in for the host IDE's type: a metadata file that parsed.
package oracle.bali.xml.metadata.standalone;

import java.net.URL;

public class StandaloneMetadataFile {
  private final URL _url;

  public StandaloneMetadataFile(URL url) {
    _url = url;
  }

  public URL getURL() {
    return _url;
  }
}
