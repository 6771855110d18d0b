// Stand-in for the host IDE's type: what the XML editor works with for one node.
package oracle.bali.xml.gui.jdev;

import oracle.bali.xml.grammar.GrammarProvider;
import oracle.bali.xml.metadata.MetadataProvider;
import oracle.bali.xml.model.XmlModel;

public class JDevXmlContext {
  private GrammarProvider _grammarProvider;
  private MetadataProvider _metadataProvider;
  private XmlModel _model;

  public void setUp(GrammarProvider grammarProvider, MetadataProvider metadataProvider, XmlModel model) {
    _grammarProvider = grammarProvider;
    _metadataProvider = metadataProvider;
    _model = model;
  }

  public GrammarProvider getGrammarProvider() {
    return _grammarProvider;
  }

  public MetadataProvider getMetadataProvider() {
    return _metadataProvider;
  }

  public XmlModel getModel() {
    return _model;
  }
}
