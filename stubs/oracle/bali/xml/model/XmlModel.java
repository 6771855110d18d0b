// Stand-in for the host IDE's type: the XML model of a text node, kept in step with its buffer.
package oracle.bali.xml.model;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.bali.xml.dom.XmlDeclarationInfo;
import oracle.bali.xml.dom.buffer.textsync.TextSyncOptions;
import oracle.ide.model.TextNode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XmlModel extends AbstractModel {
  private final TextNode _node;
  private final TextSyncOptions _textSyncOptions;
  private final ReadWriteLock _lock = new ReentrantReadWriteLock();
  private Document _document;
  private XmlDeclarationInfo _declaration;

  public XmlModel(TextNode node, TextSyncOptions textSyncOptions) {
    _node = node;
    _textSyncOptions = textSyncOptions;
  }

  /** The host keeps the DOM side apart; here the model carries its declaration and lock itself. */
  public XmlModel getDomModel() {
    return this;
  }

  /** The node's buffer, parsed namespace-aware; an empty buffer gives an empty document. */
  public Document getDocument() {
    if (_document == null) {
      String text = _node.acquireTextBuffer().getText();
      _node.releaseTextBuffer();
      try {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        DocumentBuilder builder = factory.newDocumentBuilder();
        _document = text.isEmpty() ? builder.newDocument() : builder.parse(new InputSource(new StringReader(text)));
      } catch (Exception e) {
        throw new IllegalStateException("Cannot parse " + _node.getURL() + ": " + e.getMessage(), e);
      }
      _declaration = text.startsWith("<?xml")
        ? new XmlDeclarationInfo(_document.getXmlVersion(), _document.getXmlEncoding(),
                                 _document.getXmlStandalone() ? "yes" : null)
        : null;
    }
    return _document;
  }

  /** Null when the text has no declaration. */
  public XmlDeclarationInfo getXmlDeclarationInfo() {
    getDocument();
    return _declaration;
  }

  public void setXmlDeclarationInfo(XmlDeclarationInfo declaration) {
    getDocument();
    _declaration = declaration;
  }

  public void acquireReadLock() {
    _lock.readLock().lock();
  }

  public void releaseReadLock() {
    _lock.readLock().unlock();
  }

  public void startTransaction(String name) {
    // The edits up to commitTransaction are the transaction; the host's undo queue is not rebuilt.
  }

  /** Writes the document back into the node's buffer. */
  public void commitTransaction() throws XmlCommitException {
    Document document = getDocument();
    if (document.getDocumentElement() != null) {
      layOut(document.getDocumentElement(), "\n");
    }
    StringWriter text = new StringWriter();
    try {
      Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
      if (_declaration != null) {
        text.write(_declaration + "\n");
        if (_declaration.getEncoding() != null) {
          transformer.setOutputProperty(OutputKeys.ENCODING, _declaration.getEncoding());
        }
      }
      transformer.transform(new DOMSource(document), new StreamResult(text));
    } catch (TransformerException e) {
      throw new XmlCommitException("Cannot write " + _node.getURL(), e);
    }
    _node.acquireTextBuffer().setText(text + "\n");
    _node.releaseTextBuffer();
  }

  /** Throws away the uncommitted edits: the document is read again from the buffer. */
  public void rollbackTransaction() {
    _document = null;
  }

  /** Declares on subtree each namespace that it uses and does not declare. */
  public void fixPrefixes(Document document, Element subtree) {
    NodeList elements = subtree.getElementsByTagNameNS("*", "*");
    for (int i = -1; i < elements.getLength(); i++) {
      Element element = i < 0 ? subtree : (Element) elements.item(i);
      String namespace = element.getNamespaceURI();
      String attribute = element.getPrefix() == null ? "xmlns" : "xmlns:" + element.getPrefix();
      boolean declared = namespace == null;
      for (Node n = element; !declared && n instanceof Element; n = n.getParentNode()) {
        declared = namespace.equals(((Element) n).getAttribute(attribute));
      }
      if (!declared) {
        subtree.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, attribute, namespace);
      }
    }
  }

  /** Puts each child of element on its own line, indented, where the text sync options prefer
   *  whitespace inside and element has element children; whitespace between them gives way. */
  private void layOut(Element element, String lineBreak) {
    if (!_textSyncOptions.prefersWhitespaceInside(element)
        || element.getElementsByTagNameNS("*", "*").getLength() == 0) {
      return;
    }
    for (Node child = element.getFirstChild(), next; child != null; child = next) {
      next = child.getNextSibling();
      if (child.getNodeType() == Node.TEXT_NODE && child.getNodeValue().isBlank()) {
        element.removeChild(child);
      }
    }
    String indent = lineBreak + "  ";
    for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      element.insertBefore(element.getOwnerDocument().createTextNode(indent), child);
      if (child instanceof Element) {
        layOut((Element) child, indent);
      }
    }
    element.appendChild(element.getOwnerDocument().createTextNode(lineBreak));
  }
}
