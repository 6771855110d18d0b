/*
 * Tests the New XLIFF gallery item under a Japanese default locale. Its labels come from the
 * Japanese bundle by position. build writes a skeleton file into the given folder, named from the
 * base name, or untitled.xlf when the name is null. Before each test the setup sets the locale,
 * then an active project at the temporary root with src/com/acme below it, then loads the add-in.
 */
package oracle.jdevimpl.wizard.xliff;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.util.IdeUtil;
import oracle.jdevimpl.resource.XliffArb_ja;
import oracle.jdevimpl.resourcebundle.XliffAddin;
import oracle.jdevimpl.resourcebundle.XliffResourceNode;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NewXliffTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();
  private File sources;

  @Before
  public void loadAddin() throws Exception {
    // The Japanese locale drives both the labels and the source-language attribute, ja.
    Locale.setDefault(Locale.JAPANESE);
    Ide.setActiveProject(new Project(tmp.getRoot().toURI().toURL(), null));
    sources = tmp.newFolder("src", "com", "acme");
    new XliffAddin().initialize();
  }

  @Test
  public void createsANewXliffFileWithJapaneseLabels() throws Exception {
    NewXliff item = new NewXliff();
    XliffArb_ja japanese = new XliffArb_ja();
    assertEquals(japanese.getStringImpl(0), item.getShortLabel());
    assertEquals(japanese.getStringImpl(1), item.getLongLabel());
    assertEquals(japanese.getStringImpl(2), item.getDialogTitle());

    Node node = item.build(new Context(), sources, "Messages");
    assertTrue(node instanceof XliffResourceNode);
    String text = Files.readString(new File(sources, "Messages.xlf").toPath());
    // The original attribute is the package path below src plus the base name, giving
    // com.acme.Messages, and the encoding is the IDE's.
    assertTrue(text, text.startsWith("<?xml version=\"1.0\" encoding=\"" + IdeUtil.getIdeIanaEncoding() + "\"?>\n"
      + "<xliff xmlns=\"urn:oasis:names:tc:xliff:document:1.1\" version=\"1.1\">\n"
      + "  <file datatype=\"plaintext\" original=\"com.acme.Messages\" source-language=\"ja\">\n"
      + "    <body>\n      <trans-unit id=\"keyValue\">\n        <source/>\n        <target/>\n"));
    // A null name gives the default base name, so the file is untitled.xlf.
    assertNotNull(item.build(new Context(), sources, null));
    assertTrue(new File(sources, "untitled.xlf").exists());
  }

  @Test
  public void refusesAnExistingName() throws Exception {
    File existing = new File(sources, "Messages.xlf");
    Files.writeString(existing.toPath(), "old");
    // A name that already carries the .xlf extension maps to the same file; because it exists,
    // build returns null and leaves the old content alone.
    assertNull(new NewXliff().build(new Context(), sources, "Messages.xlf"));
    assertEquals("old", Files.readString(existing.toPath()));
  }
}
