// Stand-in for the host IDE's type: the metadata providers, by id.
package oracle.bali.xml.metadata;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MetadataRegistry {
  private static final MetadataRegistry _instance = new MetadataRegistry();
  private final MetadataProvider _base = new MetadataProvider();
  private final Map<String, MetadataProvider> _providers = new ConcurrentHashMap<>();

  public static MetadataRegistry getInstance() {
    return _instance;
  }

  public MetadataProvider getBaseMetadataProvider() {
    return _base;
  }

  public void registerMetadataProvider(String id, MetadataProvider provider) {
    _providers.put(id, provider);
  }

  public MetadataProvider getMetadataProvider(String id) {
    return _providers.get(id);
  }
}
