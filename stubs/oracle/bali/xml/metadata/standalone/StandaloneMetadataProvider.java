// Stand-in for the host IDE's type: metadata from standalone files, over a base provider.
package oracle.bali.xml.metadata.standalone;

import oracle.bali.xml.metadata.MetadataProvider;

public class StandaloneMetadataProvider extends MetadataProvider {
  private final StandaloneMetadataFileRegistry _registry;

  public StandaloneMetadataProvider(MetadataProvider base, StandaloneMetadataFileRegistry registry) {
    // The editor's lookups that would fall back to base are not rebuilt.
    _registry = registry;
  }

  public StandaloneMetadataFileRegistry getRegistry() {
    return _registry;
  }
}
