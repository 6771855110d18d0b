package oracle.jdevimpl.wizard.xliff;

import java.net.URL;
import java.util.Locale;

import javax.swing.Icon;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.dom.XmlDeclarationInfo;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.CommandProcessor;
import oracle.ide.model.Node;
import oracle.ide.model.Recognizer;
import oracle.ide.resourcebundle.ResourceBundleUtils;
import oracle.ide.util.IdeUtil;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.resourcebundle.XliffResourceBundleUtils;
import oracle.jdeveloper.builder.AbstractBuilderModel;
import oracle.jdeveloper.builder.SourceModel;
import oracle.jdeveloper.builder.file.FileBuilder;
import oracle.jdeveloper.builder.file.FileBuilderModel;
import oracle.jdevimpl.resource.WizardsArb;
import oracle.jdevimpl.resource.XliffArb;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Extension to create the New/Xliff File wizard entry.
 **/
public final class NewXliff extends FileBuilder {

  public NewXliff() {
    super();
  }

  public String getShortLabel() {
    return XliffArb.getString(XliffArb.WIZARD_SHORT_LABEL);
  }

  public String getLongLabel() {
    return XliffArb.getString(XliffArb.WIZARD_LONG_LABEL);
  }

  public Icon getIcon() {
    return OracleIcons.getIcon("xmlfile.png");
  }

  protected String getHelpID() {
    return "f1_newfilegeneric_html";
  }

  protected AbstractBuilderModel _buildModel(Context context) {
    return new XLIFFFileBuilderModel(context);
  }
  
  protected String _getTitleString() {
    return XliffArb.getString(XliffArb.WIZARD_TITLE);
  }


  private static final class XLIFFFileBuilderModel extends FileBuilderModel {

    private XLIFFFileBuilderModel(Context ctx) {
      super(ctx, ".xlf");
    }
    
    /**
     * Get the type of file created by this builder. This will appear in
     * the full file descriptor.
     */
    public String getFileType() {
      return XliffArb.getString(XliffArb.WIZARD_SHORT_LABEL);
    }

    /**
     * @return A string to identify the builder. Must be programmer
     * interpretable, so not translatable.
     */
    public String getBuilderType() {
      return "Xliff File";
    }

    /**
     * @return true, so the ".xlf" extension is always enforced.
     */
    public boolean getEnforceFileExtension() {
      return true;
    }

    /**
     * @return A translatable label suitable for default filename text
     * in the wizard.
     */
    protected String getBaseName() {
      return WizardsArb.getString(WizardsArb.DEFAULT_BASE_NAME);
    }

    /**
     * Build the generic file and then generate the DOM to blank out the
     * new XLIFF file.
     */
    @Override
    protected boolean buildFile(Node node) {

      // The DOM is generated only when the base builder reports success; on false nothing below
      // runs and false is passed on.
      if (super.buildFile(node)) {
        // This fresh context carries only the new node and is used just to look up its XML
        // context.
        Context context = new Context();
        context.setNode(node);

        XmlModel model;
        Element  transUnitElement;
        Element  bodyElement;
        Element  fileElement;
        JDevXmlContext jdevXMLContext = XMLSourceNode.getXmlContext(context);


        model = jdevXMLContext.getModel();
        // The declaration is set outside the transaction and uses the IDE's encoding, so the
        // written file matches the encoding the IDE saves with.
        model.getDomModel().setXmlDeclarationInfo(
          new XmlDeclarationInfo(XmlDeclarationInfo.VERSION_1_0,
                                 IdeUtil.getIdeIanaEncoding(),
                                 null));

        // The finally block always commits, even if building an element throws, so the transaction
        // is never left open. A failed commit is rolled back instead of propagating, and false is
        // returned.
        boolean committed = true;
        try {
          // start a modify transaction so subsequent mods to the model are
          // bundled together as a single undoable unit
          model.startTransaction("Generate Xliff file");
          
          Document document = model.getDocument();
  
          transUnitElement = XliffResourceBundleUtils.createTransUnitElement(document);

          // The single initial trans-unit gets the key "keyValue" and empty source and target
          // children.
          XliffResourceBundleUtils.setKey(transUnitElement, "keyValue");

          Element element = XliffResourceBundleUtils.createSourceElement(document);
          transUnitElement.appendChild(element);

          element = XliffResourceBundleUtils.createTargetElement(document);
          transUnitElement.appendChild(element);

          bodyElement = XliffResourceBundleUtils.createBodyElement(document);
          bodyElement.appendChild(transUnitElement);
          // The file element's origin id comes from the active project and this node's URL; its
          // language comes from the JVM default locale.
          String originalFileString = ResourceBundleUtils.deriveBundleId(Ide.getActiveProject(), node.getURL());
          fileElement = XliffResourceBundleUtils.createFileElement(document,Locale.getDefault().getLanguage(), originalFileString);
          fileElement.appendChild(bodyElement);

          Element xliffElement = XliffResourceBundleUtils.createXliffElement(document);

          xliffElement.appendChild(fileElement);
          // Elements are built bottom-up (trans-unit in body in file in xliff), and the root is
          // attached to the document only once the whole tree is complete.
          document.appendChild(xliffElement);
        }
        finally {
          // close the transaction we opened
          try {
            model.commitTransaction();
          }
          catch (XmlCommitException xce) {
            model.rollbackTransaction();
            committed = false;
          }
          // Runs after the commit or rollback, so the flush sees the final state of the node.
          CommandProcessor.getInstance().flush(node);
        }

        return committed;
      }
      else {
        return false;
      }
    }

    protected SourceModel createSourceModel() {
      return new XliffFileSourceModel();
    }


    /**
     * Private inner class which provides the actual source Model
     * information used when the wizard has finished and a new file needs 
     * to be added to the project.
     */
    private class XliffFileSourceModel extends FileBuilderModel.FileSourceModel {

      private XliffFileSourceModel() {
        super(XLIFFFileBuilderModel.this);
      }

      /*
       *  Return the class of the node that will be created for this 
       *  resource file.
       */
      protected Class getNodeType() {
        URL nodeURL = getURL();
        // XMLSourceNode is the fallback type when no recognizer claims the URL.
        return Recognizer.recognizeURL(nodeURL, XMLSourceNode.class);
      }
    }
  }
}
