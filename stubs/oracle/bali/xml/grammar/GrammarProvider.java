// Stand-in for the host IDE's type: the grammar the XML editor checks a document against.
package oracle.bali.xml.grammar;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;

public class GrammarProvider {
  /** The problems found in document; this base grammar finds none. */
  public List<String> validate(Document document) {
    return new ArrayList<>();
  }
}
