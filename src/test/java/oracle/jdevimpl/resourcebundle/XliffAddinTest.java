/*
 * Tests what XliffAddin registers once initialized. It checks which node class the host recognizes
 * for .xlf files and for XLIFF-namespaced .xml files, and which metadata provider is registered.
 * It also checks how older XLIFF files are upgraded when a project recorded at an older version is
 * migrated. The add-in is initialized once for the class. Each test writes into a fresh temporary
 * folder and opens that folder as a project through the project migrator, as the host does.
 */
package oracle.jdevimpl.resourcebundle;

import static org.junit.Assert.*;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.metadata.MetadataRegistry;
import oracle.bali.xml.metadata.standalone.StandaloneMetadataProvider;
import oracle.ide.migration.MigrationInfo;
import oracle.ide.migration.NodeMigrator;
import oracle.ide.model.Project;
import oracle.ide.model.ProjectMigrator;
import oracle.ide.model.Recognizer;
import oracle.ide.panels.TraversableContext;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XliffAddinTest {
  /**
   * An XLIFF 1.0 document holding one key, k, whose source is Old; the tests use it both with and
   * without its namespace declaration.
   */
  static final String OLD = "<?xml version=\"1.0\"?>\n<xliff version=\"1.0\" xmlns=\"urn:oasis:names:tc:xliff:document:1.0\">"
    + "<file original=\"m\" source-language=\"en\" datatype=\"plaintext\"><body>"
    + "<trans-unit id=\"k\"><source>Old</source></trans-unit></body></file></xliff>";

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @BeforeClass
  public static void loadAddin() {
    new XliffAddin().initialize();
  }

  private File file(String path, String text) throws Exception {
    File file = new File(tmp.getRoot(), path);
    file.getParentFile().mkdirs();
    Files.writeString(file.toPath(), text);
    return file;
  }

  /**
   * Recognizer maps the file's URL to the node class the host would create for it.
   */
  private Class type(File file) throws Exception {
    return Recognizer.recognizeURL(file.toURI().toURL(), XMLSourceNode.class);
  }

  /** What the host does when it opens the project recorded at version. */
  private void openProject(String version) throws Exception {
    URL folder = tmp.getRoot().toURI().toURL();
    NodeMigrator.getNodeMigrator(ProjectMigrator.MIGRATOR_NAME).migrate(
      new MigrationInfo[] { new MigrationInfo(new Project(folder, version)) }, new TraversableContext());
  }

  @Test
  public void registersTheXliffNodeAndMetadata() throws Exception {
    // An empty .xlf is recognized by its extension alone, while a .xml file needs the XLIFF 1.1
    // namespace on its root; a plain <xliff/> stays a generic XML node.
    assertEquals(XliffResourceNode.class, type(file("a.xlf", "")));
    assertEquals(XliffResourceNode.class,
                 type(file("b.xml", "<xliff xmlns=\"urn:oasis:names:tc:xliff:document:1.1\"/>")));
    assertEquals(XMLSourceNode.class, type(file("c.xml", "<xliff/>")));
    StandaloneMetadataProvider provider = (StandaloneMetadataProvider)
      MetadataRegistry.getInstance().getMetadataProvider(XliffAddin.XLIFF_CONFIG_METADATA_PROVIDER_ID);
    assertTrue(provider.getRegistry().get(0).getURL().toString().endsWith("/xliffMetadata.xml"));
  }

  @Test
  public void olderProjectsGetTheirXlfFilesUpgraded() throws Exception {
    // Even without the 1.0 namespace the file counts as old; it is nested under src/a/b, which
    // shows that migration walks subfolders.
    File nested = file("src/a/b/N.xlf", OLD.replace(" xmlns=\"urn:oasis:names:tc:xliff:document:1.0\"", ""));
    File outside = file("other/O.xlf", OLD);
    // At 10.1.3 the files under src are upgraded, each original kept as a .bak beside it; O.xlf
    // under other/ is left byte for byte.
    openProject("10.1.3");
    assertEquals(OLD.replace(" xmlns=\"urn:oasis:names:tc:xliff:document:1.0\"", ""),
                 Files.readString(new File(nested.getParentFile(), "N.bak").toPath()));
    assertEquals(OLD, Files.readString(outside.toPath()));
    XliffResourceBundleWrapper bundle = new XliffResourceBundleWrapper();
    XliffResourceNode node = new XliffResourceNode();
    node.setURL(nested.toURI().toURL());
    bundle.setResourceBundleNode(node);
    // The upgraded file still yields k through the wrapper, and its text now says version 1.1.
    assertEquals("Old", bundle.getString("k"));
    assertTrue(Files.readString(nested.toPath()).contains("version=\"1.1\""));
  }

  @Test
  public void newerProjectsAndMalformedFiles() throws Exception {
    File current = file("src/M.xlf", OLD);
    // A project at 11.1.1.0.20.46.19 needs no upgrade: the file is left unchanged and no backup is
    // made.
    openProject("11.1.1.0.20.46.19");
    assertEquals(OLD, Files.readString(current.toPath()));
    assertFalse(new File(current.getParentFile(), "M.bak").exists());

    File broken = file("src/c/A.xlf", "<xliff");
    File after = file("src/c/B.xlf", OLD);
    // At 11.1.1.0.20.46 the upgrade runs. The unparsable A.xlf is still backed up, B.xlf in the
    // same folder is neither upgraded nor backed up, and M.xlf is upgraded this time.
    openProject("11.1.1.0.20.46");
    assertEquals("<xliff", Files.readString(new File(broken.getParentFile(), "A.bak").toPath()));
    assertEquals(OLD, Files.readString(after.toPath()));
    assertFalse(new File(after.getParentFile(), "B.bak").exists());
    assertTrue(Files.readString(current.toPath()).contains(":document:1.1"));
  }
}
