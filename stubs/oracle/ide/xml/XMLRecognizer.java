// Stand-in for the host IDE's type: recognizes XML files by their root element.
package oracle.ide.xml;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.ide.net.URLFileSystem;

import org.w3c.dom.Element;

public class XMLRecognizer {
  private static final Map<String, Class> _rootElements = new HashMap<>();

  public static void mapNamespaceElemToClass(String namespace, String element, Class nodeClass) {
    _rootElements.put(namespace + " " + element, nodeClass);
  }

  /** The class mapped to the namespace and name of the file's root element, or null. */
  public static Class recognizeRootElement(URL url) {
    if (!URLFileSystem.exists(url)) {
      return null;
    }
    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      Element root = factory.newDocumentBuilder().parse(url.toString()).getDocumentElement();
      return _rootElements.get(root.getNamespaceURI() + " " + root.getLocalName());
    } catch (Exception e) {
      return null;
    }
  }
}
