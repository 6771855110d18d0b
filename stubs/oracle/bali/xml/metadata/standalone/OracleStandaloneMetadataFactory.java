// Stand-in for the host IDE's type: reads metadata files.
package oracle.bali.xml.metadata.standalone;

import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

public final class OracleStandaloneMetadataFactory {
  /** Fails for a null URL or a file that does not parse. */
  public static StandaloneMetadataFile createStandaloneMetadataFile(URL url)
    throws StandaloneMetadataFileException {
    try {
      DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(url.toString());
      return new StandaloneMetadataFile(url);
    } catch (Exception e) {
      throw new StandaloneMetadataFileException("Cannot read metadata file " + url, e);
    }
  }
}
