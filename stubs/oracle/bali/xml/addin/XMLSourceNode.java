// Stand-in for the host IDE's type: a text node the XML editor edits through its XML context.
package oracle.bali.xml.addin;

import oracle.bali.xml.dom.buffer.DefaultParserConfiguration;
import oracle.bali.xml.dom.buffer.ParserConfiguration;
import oracle.bali.xml.grammar.GrammarProvider;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.MetadataProvider;
import oracle.bali.xml.metadata.MetadataRegistry;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;
import oracle.ide.model.TextNode;

public class XMLSourceNode extends TextNode {
  private JDevXmlContext _xmlContext;

  /** The one XML context of the context's node, built on first use. */
  public static synchronized JDevXmlContext getXmlContext(Context context) {
    XMLSourceNode node = (XMLSourceNode) context.getNode();
    if (node._xmlContext == null) {
      JDevXmlContext xmlContext = new JDevXmlContext();
      xmlContext.setUp(node.createGrammarProvider(xmlContext),
                       node.createMetadataProvider(xmlContext, true),
                       new XmlModel(node, node.getParserConfiguration(xmlContext).getTextSyncOptions()));
      node._xmlContext = xmlContext;
    }
    return node._xmlContext;
  }

  public GrammarProvider createGrammarProvider(JDevXmlContext context) {
    return new GrammarProvider();
  }

  protected MetadataProvider createMetadataProvider(JDevXmlContext context, boolean isSourceModel) {
    return MetadataRegistry.getInstance().getBaseMetadataProvider();
  }

  public ParserConfiguration getParserConfiguration(JDevXmlContext context) {
    return new DefaultParserConfiguration();
  }
}
