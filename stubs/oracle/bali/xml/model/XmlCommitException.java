// Stand-in for the host IDE's type: a transaction that could not be committed.
package oracle.bali.xml.model;

public class XmlCommitException extends Exception {
  public XmlCommitException(String message, Throwable cause) {
    super(message, cause);
  }
}
