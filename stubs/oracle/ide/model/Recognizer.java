// Stand-in for the host IDE's type: tells which node class opens a URL.
package oracle.ide.model;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import oracle.ide.net.URLFileSystem;
import oracle.ide.xml.XMLRecognizer;

public class Recognizer {
  private static final Map<String, Class> _extensions = new HashMap<>();

  public static void mapExtensionToClass(String extension, Class nodeClass) {
    _extensions.put(extension, nodeClass);
  }

  public static void registerDocumentInfo(Class nodeClass, DocumentInfo documentInfo) {
    // Only the host's XML editors read it, and they are not rebuilt.
  }

  /** By extension first, else by the file's root element, else the fallback. */
  public static Class recognizeURL(URL url, Class fallback) {
    Class nodeClass = _extensions.get(URLFileSystem.getSuffix(url));
    if (nodeClass == null) {
      nodeClass = XMLRecognizer.recognizeRootElement(url);
    }
    return nodeClass != null ? nodeClass : fallback;
  }
}
