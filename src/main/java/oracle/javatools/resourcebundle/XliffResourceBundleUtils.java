package oracle.javatools.resourcebundle;

import java.util.HashMap;
import java.util.Map;

import javax.xml.XMLConstants;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * DOM helpers for XLIFF 1.1 files; every element is in the XLIFF 1.1 namespace.
 */
public final class XliffResourceBundleUtils {
  public static final String XLIFF_NAMESPACE = "urn:oasis:names:tc:xliff:document:1.1";

  private XliffResourceBundleUtils() {
  }

  /** The root, declaring the XLIFF 1.1 namespace, version 1.1. */
  public static Element createXliffElement(Document document) {
    Element element = createElement(document, "xliff");
    element.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns", XLIFF_NAMESPACE);
    element.setAttribute("version", "1.1");
    return element;
  }

  /** A file element with the attributes XLIFF 1.1 requires; its content is plain text. */
  public static Element createFileElement(Document document, String language, String original) {
    Element element = createElement(document, "file");
    element.setAttribute("source-language", language);
    element.setAttribute("original", original);
    element.setAttribute("datatype", "plaintext");
    return element;
  }

  public static Element createBodyElement(Document document) {
    return createElement(document, "body");
  }

  public static Element createTransUnitElement(Document document) {
    return createElement(document, "trans-unit");
  }

  public static Element createSourceElement(Document document) {
    return createElement(document, "source");
  }

  public static Element createTargetElement(Document document) {
    return createElement(document, "target");
  }

  public static Element createNoteElement(Document document) {
    return createElement(document, "note");
  }

  /** The key of a trans-unit is its id. */
  public static void setKey(Element transUnit, String key) {
    transUnit.setAttribute("id", key);
  }

  /** Null when the trans-unit has no id. */
  public static String getKey(Element transUnit) {
    return transUnit.hasAttribute("id") ? transUnit.getAttribute("id") : null;
  }

  /** Null when the document has no body. */
  public static Element getBodyElement(Document document) {
    return (Element) document.getElementsByTagNameNS(XLIFF_NAMESPACE, "body").item(0);
  }

  /** The trans-units below a document or an element, in document order. */
  public static NodeList getTransUnitNodes(Node node) {
    return node instanceof Document
      ? ((Document) node).getElementsByTagNameNS(XLIFF_NAMESPACE, "trans-unit")
      : ((Element) node).getElementsByTagNameNS(XLIFF_NAMESPACE, "trans-unit");
  }

  public static Node getSourceNode(Node transUnit) {
    return getChildElement(transUnit, "source");
  }

  /** Null when the trans-unit has no source. */
  public static String getSourceString(Node transUnit) {
    Node source = getSourceNode(transUnit);
    return source == null ? null : source.getTextContent();
  }

  public static Node getNoteNode(Node transUnit) {
    return getChildElement(transUnit, "note");
  }

  /** {note=text} when the trans-unit has a note, else empty. */
  public static Map<String, String> getMetadata(Element transUnit) {
    Map<String, String> metadata = new HashMap<String, String>();
    Node note = getNoteNode(transUnit);
    if (note != null) {
      metadata.put("note", note.getTextContent());
    }
    return metadata;
  }

  private static Element createElement(Document document, String name) {
    return document.createElementNS(XLIFF_NAMESPACE, name);
  }

  /** The first child element of that name, or null. */
  private static Element getChildElement(Node parent, String name) {
    for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof Element && XLIFF_NAMESPACE.equals(child.getNamespaceURI())
          && name.equals(child.getLocalName())) {
        return (Element) child;
      }
    }
    return null;
  }
}
