// Stand-in for the host IDE's type: a grammar that cannot be loaded.
package oracle.bali.xml.grammar;

public class GrammarException extends Exception {
  public GrammarException(String message, Throwable cause) {
    super(message, cause);
  }
}
