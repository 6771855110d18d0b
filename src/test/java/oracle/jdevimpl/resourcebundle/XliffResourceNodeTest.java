/*
 * Checks that an XliffResourceNode's XML context uses the metadata provider the add-in registers,
 * and that its grammar validates the XLIFF core. The sample file passes, while a trans-unit
 * without an id, or an unknown element inside body, each give exactly one problem.
 */
package oracle.jdevimpl.resourcebundle;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.MetadataRegistry;
import oracle.ide.Context;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XliffResourceNodeTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /** What the XML editor's grammar finds in the text, as the host joins the node. */
  private List<String> validate(String text) throws Exception {
    File file = tmp.newFile();
    Files.writeString(file.toPath(), text);
    XliffResourceNode node = new XliffResourceNode();
    node.setURL(file.toURI().toURL());
    Context context = new Context();
    context.setNode(node);
    // getXmlContext builds and caches a context on this new node, so each call validates with a
    // fresh model read from the file just written.
    JDevXmlContext xmlContext = XMLSourceNode.getXmlContext(context);
    assertSame(MetadataRegistry.getInstance().getMetadataProvider(XliffAddin.XLIFF_CONFIG_METADATA_PROVIDER_ID),
               xmlContext.getMetadataProvider());
    return xmlContext.getGrammarProvider().validate(xmlContext.getModel().getDocument());
  }

  @Test
  public void grammarChecksTheXliffCore() throws Exception {
    new XliffAddin().initialize();
    String xlf = XliffResourceBundleWrapperTest.XLF;
    assertEquals(List.of(), validate(xlf));
    assertEquals(1, validate(xlf.replace("<trans-unit id=\"close\">", "<trans-unit>")).size());
    assertEquals(1, validate(xlf.replace("</body>", "<unknown/></body>")).size());
  }
}
