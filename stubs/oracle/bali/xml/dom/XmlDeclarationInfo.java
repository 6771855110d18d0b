// Stand-in for the host IDE's type: the XML declaration of a document.
package oracle.bali.xml.dom;

public class XmlDeclarationInfo {
  public static final String VERSION_1_0 = "1.0";

  private final String _version;
  private final String _encoding;
  private final String _standalone;

  public XmlDeclarationInfo(String version, String encoding, String standalone) {
    _version = version;
    _encoding = encoding;
    _standalone = standalone;
  }

  public String getEncoding() {
    return _encoding;
  }

  /** The declaration as it is written. */
  public String toString() {
    return "<?xml version=\"" + _version + "\""
      + (_encoding != null ? " encoding=\"" + _encoding + "\"" : "")
      + (_standalone != null ? " standalone=\"" + _standalone + "\"" : "") + "?>";
  }
}
