// Stand-in for the host IDE's type: what the host's XML editors know of a kind of document.
package oracle.ide.model;

public class DocumentInfo {
  public DocumentInfo(String rootElement, String namespace) {
    // Only the host's XML editors read it, and they are not rebuilt.
  }
}
