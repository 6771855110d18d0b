/*
 * Tests XliffResourceBundleWrapper over real files. Each test writes either XLF or an empty file
 * into a temporary folder, opens it as the host does, and collects listener events in events. XLF
 * has two keys: open, with a target and a note, and close, with neither. Edits stay in the node
 * until save(), so tests that check the file text save first, then read the file or reopen it. The
 * tests cover reading, adding to an empty file, updating, deleting, the four searches, failure
 * paths including a read-only file, and keeping existing markup as it is.
 */
package oracle.jdevimpl.resourcebundle;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Set;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.ide.model.Node;
import oracle.ide.model.Recognizer;
import oracle.ide.resourcebundle.NodeResourceBundle;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XliffResourceBundleWrapperTest {
  static final String XLF = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
    + "<xliff xmlns=\"urn:oasis:names:tc:xliff:document:1.1\" version=\"1.1\">"
    + "<file original=\"m\" source-language=\"en\" datatype=\"plaintext\"><body>"
    + "<trans-unit id=\"open\"><source>Open file</source><target/><note>menu</note></trans-unit>"
    + "<trans-unit id=\"close\"><source>Close</source></trans-unit></body></file></xliff>\n";

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();
  /**
   * Filled by the listener that open attaches; each test starts with an empty list because JUnit
   * makes a new instance per test.
   */
  private final List<String> events = new ArrayList<>();

  @BeforeClass
  public static void loadAddin() {
    new XliffAddin().initialize();
  }

  /** The bundle as the host opens it: the recognized node, handed to the wrapper. */
  private XliffResourceBundleWrapper open(File file) throws Exception {
    // The recognized class is instantiated and then given the URL, the same steps the host takes.
    Node node = (Node) Recognizer.recognizeURL(file.toURI().toURL(), XMLSourceNode.class)
      .getDeclaredConstructor().newInstance();
    node.setURL(file.toURI().toURL());
    XliffResourceBundleWrapper bundle = new XliffResourceBundleWrapper();
    bundle.setResourceBundleNode(node);
    bundle.addListener(new NodeResourceBundle.Listener() {
      public void keyAdded(String key, String text, Map<String, String> metadata) {
        events.add("added " + key);
      }

      public void keyRemoved(String key) {
        events.add("removed " + key);
      }

      public void keyChanged(String key, String text, Map<String, String> metadata) {
        events.add("changed " + key);
      }
    });
    return bundle;
  }

  private File write(String text) throws Exception {
    // The name is fixed, so each test writes one file; the .xlf extension makes the recognizer
    // pick XliffResourceNode.
    File file = tmp.newFile("m.xlf");
    Files.writeString(file.toPath(), text);
    return file;
  }

  @Test
  public void readsKeys() throws Exception {
    XliffResourceBundleWrapper bundle = open(write(XLF));
    assertEquals(Set.of("open", "close"), bundle.keySet());
    assertEquals("Open file", bundle.getString("open"));
    assertEquals(Map.of("note", "menu"), bundle.getMetadata("open"));
    // A key without a note gives an empty map, not null.
    assertEquals(Map.of(), bundle.getMetadata("close"));
  }

  @Test
  public void addBuildsTheSkeletonOnAnEmptyFile() throws Exception {
    File file = write("");
    XliffResourceBundleWrapper bundle = open(file);
    // On an empty file the first add creates the xliff, file and body elements; the second add
    // goes into that body, and its null metadata gives no note.
    assertTrue(bundle.addEntry("first", "One", Map.of("note", "n1")));
    assertTrue(bundle.addEntry("second", "Two", null));
    bundle.getResourceBundleNode().save();
    String text = Files.readString(file.toPath());
    assertTrue(text, text.startsWith("<?xml version=\"1.0\" encoding=\""));
    // Children are indented two spaces per level, and each added trans-unit gets an empty target
    // between its source and its note.
    assertTrue(text, text.contains("<body>\n      <trans-unit id=\"first\">\n        <source>One</source>\n"
                                   + "        <target/>\n        <note>n1</note>\n      </trans-unit>\n"
                                   + "      <trans-unit id=\"second\">"));
    assertEquals(List.of("added first", "added second"), events);
    assertEquals("Two", open(file).getString("second"));
  }

  @Test
  public void updateChangesTextAndNote() throws Exception {
    File file = write(XLF);
    XliffResourceBundleWrapper bundle = open(file);
    assertTrue(bundle.updateEntry("close", "Close all", Map.of("note", "button")));
    bundle.getResourceBundleNode().save();
    assertEquals(List.of("changed close"), events);
    XliffResourceBundleWrapper reopened = open(file);
    assertEquals("Close all", reopened.getString("close"));
    assertEquals(Map.of("note", "button"), reopened.getMetadata("close"));
    // Updating an absent key returns false rather than adding the key.
    assertFalse(bundle.updateEntry("missing", "x", null));
  }

  @Test
  public void deleteRemovesTheKeyOnce() throws Exception {
    File file = write(XLF);
    XliffResourceBundleWrapper bundle = open(file);
    assertTrue(bundle.deleteEntry("open"));
    bundle.getResourceBundleNode().save();
    assertEquals(List.of("removed open"), events);
    assertEquals(Set.of("close"), open(file).keySet());
  }

  @Test
  public void searchesKeys() throws Exception {
    XliffResourceBundleWrapper bundle = open(write(XLF));
    // findKeysLikeKey matches part of a key, so "o" finds both open and close; findKeysByText
    // needs the whole source text, and findKeysLikeText only part of it.
    assertEquals(Set.of("open", "close"), bundle.findKeysLikeKey("o"));
    assertEquals(Set.of("close"), bundle.findKeysByText("Close"));
    assertEquals(Set.of("open"), bundle.findKeysLikeText("file"));
    assertEquals(Set.of("open"), bundle.findKeysByMetaData(Map.of("note", "menu")));
    // An empty map selects the keys with no note at all, here only close.
    assertEquals(Set.of("close"), bundle.findKeysByMetaData(Map.of()));
  }

  @Test
  public void errorPaths() throws Exception {
    File file = write(XLF);
    XliffResourceBundleWrapper bundle = open(file);
    // An empty key is rejected with NullPointerException for lookups and adds alike, while an
    // absent key gives MissingResourceException.
    assertThrows(NullPointerException.class, () -> bundle.getString(""));
    assertThrows(NullPointerException.class, () -> bundle.addEntry("", "x", null));
    assertThrows(MissingResourceException.class, () -> bundle.getString("missing"));
    // Uses POSIX permissions, so this part needs a POSIX file system.
    Files.setPosixFilePermissions(file.toPath(), PosixFilePermissions.fromString("r--r--r--"));
    // Once the file cannot be written, add returns false and the no-dialog update reports a
    // failure whose message mentions read-only; the file keeps its exact text and no listener
    // fires.
    assertFalse(bundle.addEntry("new", "x", null));
    assertFalse(bundle.updateEntryNoDialog("open", "x", null).isSuccess());
    assertTrue(bundle.updateEntryNoDialog("open", "x", null).getMessage().contains("read-only"));
    assertEquals(XLF, Files.readString(file.toPath()));
    assertTrue(events.isEmpty());
  }

  @Test
  public void addKeepsTheSourceAsItIs() throws Exception {
    // A source with inline g markup, which the add must neither rewrite nor flatten.
    String source = "<source>Save <g id=\"1\">all</g> files</source>";
    File file = write(XLF.replace("<source>Close</source>", source));
    XliffResourceBundleWrapper bundle = open(file);
    assertTrue(bundle.addEntry("new", "New", null));
    assertEquals(Set.of("open", "close", "new"), bundle.keySet());
    bundle.getResourceBundleNode().save();
    String text = Files.readString(file.toPath());
    // The existing trans-unit is reindented around its source, but the source itself is kept
    // exactly as written.
    assertTrue(text, text.contains("\n      <trans-unit id=\"close\">\n        " + source + "\n      </trans-unit>"));
  }
}
