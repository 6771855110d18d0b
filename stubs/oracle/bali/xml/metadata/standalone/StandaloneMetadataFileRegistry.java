// Stand-in for the host IDE's type: the metadata files a provider reads.
package oracle.bali.xml.metadata.standalone;

import java.util.ArrayList;

public class StandaloneMetadataFileRegistry extends ArrayList<StandaloneMetadataFile> {
  public void addStandaloneMetadataFile(StandaloneMetadataFile file) {
    add(file);
  }
}
