/*
 * Defines the IDE node for XLIFF resource bundle files. The constructor lets the node be closed,
 * deleted, deployed, printed, saved and renamed. For a given JDevXmlContext, the other methods
 * supply a grammar extended with the bundled XLIFF schema, a metadata provider looked up by its
 * registry id, and a parser configuration that keeps whitespace out of source elements.
 */
package oracle.jdevimpl.resourcebundle;

import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.dom.buffer.DefaultParserConfiguration;
import oracle.bali.xml.dom.buffer.ParserConfiguration;
import oracle.bali.xml.dom.buffer.ParserConfigurationDecorator;
import oracle.bali.xml.dom.buffer.textsync.TextSyncOptions;
import oracle.bali.xml.dom.buffer.textsync.TextSyncOptionsDecorator;
import oracle.bali.xml.grammar.GrammarException;
import oracle.bali.xml.grammar.GrammarProvider;
import oracle.bali.xml.grammar.schema.SchemaGrammarProvider;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.MetadataProvider;
import oracle.bali.xml.metadata.MetadataRegistry;
import oracle.ide.model.Attributes;
import oracle.ide.model.ElementAttributes;

import org.w3c.dom.Element;

/**
 *  Specialized node for XLIFF compliant resource bundles.
 */
public class XliffResourceNode extends XMLSourceNode
{

  private static final Logger _LOGGER = Logger.getLogger(XliffResourceNode.class.getName());
  private static final String XLIFF_SCHEMA = "xliffcore1.xsd";
  
  public XliffResourceNode()
  {
    Attributes attributes = getAttributes();
    attributes.set(ElementAttributes.CLOSEABLE |
                   ElementAttributes.DELETEABLE |
                   ElementAttributes.DEPLOYABLE |
                   ElementAttributes.PRINTABLE |
                   ElementAttributes.SAVEABLE |
                   ElementAttributes.RENAMEABLE);
  }

  /**
   * Wraps the inherited grammar provider and adds the XLIFF schema, found as a resource beside
   * this class. A missing schema only logs a warning, and addSchema is still called. A
   * GrammarException is logged as severe, and the provider is returned in either case.
   */
  public GrammarProvider createGrammarProvider(JDevXmlContext context)
  {
    SchemaGrammarProvider grammarProvider =
      new SchemaGrammarProvider(super.createGrammarProvider(context));
    URL xsdFileUrl = XliffResourceNode.class.getResource(XLIFF_SCHEMA);
    if (xsdFileUrl == null)
    {
      _LOGGER.log(Level.WARNING, "Schema " + XLIFF_SCHEMA + " is not accessible");        
    }
    try
    {
      grammarProvider.addSchema(xsdFileUrl);
    }
    catch (GrammarException e)
    {
      _LOGGER.log(Level.SEVERE, e.getMessage(), e);
    }
    return grammarProvider;
  }

    @Override
    protected MetadataProvider createMetadataProvider(JDevXmlContext context, boolean isSourceModel) {
         // Both arguments are ignored, and each call returns the provider registered under
         // XliffAddin's XLIFF configuration id.
         return MetadataRegistry.getInstance().getMetadataProvider(XliffAddin.XLIFF_CONFIG_METADATA_PROVIDER_ID);
    }
  
  /**
   * Builds a new configuration on each call: the default one, decorated so that only its text sync
   * options change.
   */
  public ParserConfiguration getParserConfiguration(JDevXmlContext xmlContext)
  {
    return new ParserConfigurationDecorator(new DefaultParserConfiguration())
      {
        public TextSyncOptions getTextSyncOptions()
        {
          return new TextSyncOptionsDecorator()
          {
            // keep infoset support from adding whitespace inside the <source>
            // element:
            public boolean prefersWhitespaceInside(Element parent)
            {
              if (parent.getLocalName().equals("source"))
              {
                return false;
              }
              // Elements other than source keep the decorated default preference.
              return super.prefersWhitespaceInside(parent);
            }            
        };
      }
    };
  }
}
