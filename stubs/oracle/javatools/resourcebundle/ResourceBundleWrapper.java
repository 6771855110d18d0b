// Stand-in for the host IDE's type: the bundle calls the host's resource bundle support makes.
package oracle.javatools.resourcebundle;

import java.util.Map;
import java.util.Set;

public interface ResourceBundleWrapper {
  enum SearchType { ALL_KEYS, CONTAINS_KEY, EXACT_MATCH, CONTAINS_MATCH, METADATA_MATCH }

  /** A key's text and metadata. */
  class KeyInfo {
    private String _text;
    private Map<String, String> _metadata;

    public KeyInfo(String text, Map<String, String> metadata) {
      _text = text;
      _metadata = metadata;
    }

    public String getText() {
      return _text;
    }

    public void setText(String text) {
      _text = text;
    }

    public Map<String, String> getMetadata() {
      return _metadata;
    }

    public void setMetadata(Map<String, String> metadata) {
      _metadata = metadata;
    }
  }

  String getString(String key);

  Map<String, String> getMetadata(String key);

  Set<String> keySet();

  boolean addEntry(String key, String text, Map<String, String> metadata);

  boolean updateEntry(String key, String text, Map<String, String> metadata);

  ResourceBundleOperationResult updateEntryNoDialog(String key, String text, Map<String, String> metadata);

  boolean deleteEntry(String key);

  Set<String> findKeysLikeKey(String key);

  Set<String> findKeysByText(String text);

  Set<String> findKeysLikeText(String text);

  Set<String> findKeysByMetaData(Map<String, String> metadata);

  void createBaseDocument();
}
