// Stand-in for the host IDE's type: a grammar of XML Schemas layered over a parent grammar.
package oracle.bali.xml.grammar.schema;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.transform.dom.DOMSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import oracle.bali.xml.grammar.GrammarException;
import oracle.bali.xml.grammar.GrammarProvider;

import org.w3c.dom.Document;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class SchemaGrammarProvider extends GrammarProvider {
  private final GrammarProvider _parent;
  private final List<Schema> _schemas = new ArrayList<>();

  public SchemaGrammarProvider(GrammarProvider parent) {
    _parent = parent;
  }

  public void addSchema(URL url) throws GrammarException {
    if (url == null) {
      throw new GrammarException("No schema URL", null);
    }
    try {
      _schemas.add(SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(url));
    } catch (SAXException e) {
      throw new GrammarException("Cannot load schema " + url + ": " + e.getMessage(), e);
    }
  }

  public List<String> validate(Document document) {
    List<String> problems = _parent.validate(document);
    for (Schema schema : _schemas) {
      Validator validator = schema.newValidator();
      validator.setErrorHandler(new ErrorHandler() {
        public void warning(SAXParseException e) {
          problems.add("warning: " + e.getMessage());
        }

        public void error(SAXParseException e) {
          problems.add("error: " + e.getMessage());
        }

        public void fatalError(SAXParseException e) {
          problems.add("error: " + e.getMessage());
        }
      });
      try {
        validator.validate(new DOMSource(document));
      } catch (SAXException | IOException e) {
        problems.add("error: " + e.getMessage());
      }
    }
    return problems;
  }
}
