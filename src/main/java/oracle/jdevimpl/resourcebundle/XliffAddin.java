/*
 * Registers XLIFF documents with the IDE and upgrades the XLIFF files of older projects.
 * initialize ties XliffResourceNode to the .xlf extension and to the xliff root element in the
 * XLIFF namespace, and registers it with the XML editor. It also installs a metadata provider
 * built from a bundled metadata file under that namespace id. It adds a helper to the project
 * migrator as well; during migration that helper walks the Java content roots of each qualifying
 * project recursively. The helper backs up every .xlf file as .bak and rewrites the .xlf from the
 * backup through a bundled XSLT stylesheet.
 */
package oracle.jdevimpl.resourcebundle;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Iterator;

import oracle.bali.xml.addin.XMLEditorAddin;
import oracle.bali.xml.metadata.MetadataRegistry;
import oracle.bali.xml.metadata.standalone.OracleStandaloneMetadataFactory;
import oracle.bali.xml.metadata.standalone.StandaloneMetadataFile;
import oracle.bali.xml.metadata.standalone.StandaloneMetadataFileException;
import oracle.bali.xml.metadata.standalone.StandaloneMetadataFileRegistry;
import oracle.bali.xml.metadata.standalone.StandaloneMetadataProvider;
import oracle.ide.Addin;
import oracle.ide.config.GlobalIgnoreList;
import oracle.ide.migration.MigrationInfo;
import oracle.ide.migration.NodeMigrator;
import oracle.ide.migration.NodeMigratorHelper;
import oracle.ide.model.ContentSet;
import oracle.ide.model.DocumentInfo;
import oracle.ide.model.Project;
import oracle.ide.model.ProjectMigrator;
import oracle.ide.model.ProjectVersion;
import oracle.ide.model.Recognizer;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;
import oracle.ide.panels.TraversableContext;
import oracle.ide.util.VersionNumber;
import oracle.ide.util.XSLTransformUtil;
import oracle.ide.xml.XMLRecognizer;
import oracle.jdeveloper.model.PathsConfiguration;

/**
 * Add-in to register Xliff node.
 * <p>
 * Extension .xlf, Namespace urn:oasis:names:tc:xliff:document:1.1 is associated with
 * class oracle.jdevimpl.resourcebundle.XliffResourceNode
 */

public final class XliffAddin implements Addin {
  /**
   * Serves both as the namespace mapped to XliffResourceNode for the xliff root element and as the
   * id under which the metadata provider is registered.
   */
  public static final String XLIFF_CONFIG_METADATA_PROVIDER_ID = "urn:oasis:names:tc:xliff:document:1.1";

  private static final String METADATA_PATH = "xliffMetadata.xml";

  public XliffAddin() {
      super();
  }

  /**
   * Registers the migrator helper first, then the XML editor entry, document info, namespace and
   * extension, and last the metadata provider. A failure in that last step is only printed, so the
   * earlier registrations stay in place.
   */
  public void initialize() {
    DocumentInfo xliffDocInfo = new DocumentInfo("xliff", null);
    Class xliffNodeClass = XliffResourceNode.class;

    NodeMigrator projectMigrator =
      NodeMigrator.getNodeMigrator(ProjectMigrator.MIGRATOR_NAME);
    projectMigrator.addHelper(new XliffMigratorHelper());

    // register DocumentInfo for Node class Xliff
    XMLEditorAddin.register(xliffNodeClass,
                            "xlf",
                            null,
                            false,
                            null,
                            false,
                            xliffDocInfo);
    Recognizer.registerDocumentInfo(xliffNodeClass, xliffDocInfo);

    // register the Xliff Namespace
    XMLRecognizer.mapNamespaceElemToClass(XLIFF_CONFIG_METADATA_PROVIDER_ID,
                                          "xliff", xliffNodeClass);

    // register the Xliff file extension
    Recognizer.mapExtensionToClass(".xlf", xliffNodeClass);

    // register our custom metadata file
    URL url = XliffAddin.class.getResource(METADATA_PATH);

    try {
      StandaloneMetadataFile standaloneMetadataFile =
        OracleStandaloneMetadataFactory.createStandaloneMetadataFile(url);

      StandaloneMetadataFileRegistry standaloneMetadataFileRegistry =
        new StandaloneMetadataFileRegistry();
      standaloneMetadataFileRegistry.addStandaloneMetadataFile(standaloneMetadataFile);

      StandaloneMetadataProvider standaloneMetadataProvider =
        new StandaloneMetadataProvider(MetadataRegistry.getInstance().getBaseMetadataProvider(),
                                       standaloneMetadataFileRegistry);
      MetadataRegistry.getInstance().registerMetadataProvider(XLIFF_CONFIG_METADATA_PROVIDER_ID,
                                                              standaloneMetadataProvider);
    } catch (StandaloneMetadataFileException smfe) {
      smfe.printStackTrace();
    }


  }


  /**
   * Migration helper added to the project migrator; it rewrites old .xlf files in place and keeps
   * a .bak copy of each.
   */
  private static class XliffMigratorHelper extends NodeMigratorHelper {
    private static final String XSLT_PATH = "xliffupgrade.xsl";

    /**
     * Resolved once at construction through Class.getResource, which yields null if the stylesheet
     * is not found.
     */
    private URL _xslStylesheet;

    public XliffMigratorHelper() {
      super();
      _xslStylesheet = XliffAddin.class.getResource(XSLT_PATH);
    }

    // migrate all *.xlf files inside the project
    public void migrate(MigrationInfo[] migrationInfoArray,
                        TraversableContext context) {
      // Projects whose current version compares below this version are upgraded; newer ones are
      // left untouched.
      VersionNumber endUpgradeVersion = new VersionNumber("11.1.1.0.20.46.19");

      for (int i = 0; i < migrationInfoArray.length; i++) {
        if (migrationInfoArray[i].getNode() instanceof Project) {
          Project currentProject =
            (Project)migrationInfoArray[i].getNode();

          ProjectVersion projectVersion = new ProjectVersion(currentProject);
          if (projectVersion.getCurrentVersion().compareTo(endUpgradeVersion) < 0) {
            // If end version for upgrade is greater than the project
            // version, then run the XML based upgrade utility.

            URLPath javaUrlPath = new URLPath();
            PathsConfiguration pathsConfiguration =
              PathsConfiguration.getInstance(currentProject);
            ContentSet javaContentSet =
              pathsConfiguration.getJavaContentSet();
            // Only the roots of the project's Java content set are scanned, and processFolder
            // walks each root.
            javaUrlPath.add(javaContentSet.getURLPath());

            for (Iterator urlIterator = javaUrlPath.iterator();
                 urlIterator.hasNext(); ) {
              URL url = (URL)urlIterator.next();
              processFolder(url);
            }
          }
        }
      }
    }

    /**
     * Walks a folder depth-first, upgrading .xlf files and descending into subfolders. Entries
     * matched by the global ignore list's filter are left out of the listing.
     */
    protected void processFolder(final URL folderURL) {
      URL[] content = URLFileSystem.list(folderURL, GlobalIgnoreList.getURLFilter());
      // An unreadable or empty folder simply ends this branch of the walk.
      if (content == null || content.length == 0) {
        return;
      }

      for (int i = 0; i < content.length; i++) {
        URL currentURL = content[i];
        if (URLFileSystem.getSuffix(currentURL).equals(".xlf")) {
          // A failed file ends the scan of this folder's remaining entries, while the parent
          // folder's loop carries on with its own next entry.
          if (!processFile(currentURL)) {
            return;
          }
        } else if (URLFileSystem.isDirectory(currentURL)) {
          processFolder(currentURL);
        }
      }
    }

    private boolean processFile(URL xlfUrl) {
      boolean succeeded = false;

      try {
        // For example, /p/src/a.xlf gives /p/src/a.bak; the $ anchor limits the replacement to the
        // trailing suffix.
        String path = URLFileSystem.getPath(xlfUrl);
        // 1. Create a copy with the *.bak file extension.
        File backupFile = new File(path.replaceFirst("\\.xlf$", ".bak"));
        // If the copy throws, the outer catch returns false before the original file is touched.
        URLFileSystem.copy(xlfUrl, backupFile);

        // 2. Write the transformed xliff file to the old *.xlf name.
        File destFile = new File(URLFileSystem.getPath(xlfUrl));

        try {
          // The backup is the input and the original path is the output, so the pre-upgrade
          // content survives only in the .bak file.
          XSLTransformUtil.transformFile(backupFile, destFile, _xslStylesheet);
          succeeded = true;
        } catch (IOException e) {
          e.printStackTrace();
        }
      } catch (IOException ioe) {
        // ... if copying the file fails, do not proceed as the error
        // will prove fatal.
        ioe.printStackTrace();                          
      }

      // True only when both the copy and the transform finished without an IOException.
      return succeeded;
    }
  }
}
