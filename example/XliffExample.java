// The host's part, and no more: sets the active project to the current folder (Java sources in
// src/), loads the add-in, then runs one command on the files given.
import java.io.File;
import java.net.URL;
import java.util.Map;
import java.util.TreeSet;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.migration.MigrationInfo;
import oracle.ide.migration.NodeMigrator;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.model.ProjectMigrator;
import oracle.ide.model.Recognizer;
import oracle.ide.net.URLFileSystem;
import oracle.ide.panels.TraversableContext;
import oracle.ide.resourcebundle.NodeResourceBundle;
import oracle.javatools.resourcebundle.ResourceBundleOperationResult;
import oracle.jdevimpl.resourcebundle.XliffAddin;
import oracle.jdevimpl.resourcebundle.XliffResourceBundleWrapper;
import oracle.jdevimpl.wizard.xliff.NewXliff;

/**
 * Each run handles one command named by args[0], after setting an active project and loading the
 * add-in; edits made by the bundle commands reach the file only through the save at the end of
 * bundle.
 */
public class XliffExample {
  public static void main(String[] args) throws Exception {
    // The project is rooted at the working directory and set first, so every later command sees an
    // active project; the "new" command's package-style original name is taken relative to this
    // project, as NewXliffTest shows with src/com/acme giving com.acme.Messages.
    Ide.setActiveProject(new Project(url("."), null));
    // Must run before any recognition or wizard call, since those depend on the node type and
    // metadata it registers.
    new XliffAddin().initialize();
    // Any word other than the ones listed falls through to the bundle commands, and no arguments
    // at all throws ArrayIndexOutOfBoundsException here.
    switch (args[0]) {
      case "type":
        // Prints the node class the host would open the file with: for example, XliffResourceNode
        // for a.xlf, or XMLSourceNode for a namespace-less <xliff/> in c.xml.
        System.out.println(Recognizer.recognizeURL(url(args[1]), XMLSourceNode.class).getName());
        break;
      case "labels":
        NewXliff item = new NewXliff();
        System.out.println(item.getShortLabel());
        System.out.println(item.getLongLabel());
        System.out.println(item.getDialogTitle());
        break;
      case "new":
        // args[1] is the target folder and args[2] the optional base name; null gives the default
        // name, untitled.xlf per NewXliffTest.
        Node created = new NewXliff().build(new Context(), new File(args[1]), args.length > 2 ? args[2] : null);
        System.out.println(created == null ? "not built: the file exists or could not be written"
                           : URLFileSystem.getPath(created.getURL()) + " " + created.getClass().getName());
        break;
      case "validate":
        Context context = new Context();
        context.setNode(open(args[1]));
        // getXmlContext builds the node's XML context once and caches it on the node, so both
        // calls here share one model and one grammar.
        XmlModel model = XMLSourceNode.getXmlContext(context).getModel();
        var problems = XMLSourceNode.getXmlContext(context).getGrammarProvider().validate(model.getDocument());
        problems.forEach(System.out::println);
        System.out.println(problems.isEmpty() ? "valid" : problems.size() + " problem(s)");
        break;
      case "migrate":
        // args[2] is the version recorded for the project; XliffAddinTest shows 10.1.3 getting its
        // .xlf files upgraded, while 11.1.1.0.20.46.19 leaves them alone.
        Project project = new Project(url(args[1]), args[2]);
        NodeMigrator.getNodeMigrator(ProjectMigrator.MIGRATOR_NAME)
          .migrate(new MigrationInfo[] { new MigrationInfo(project) }, new TraversableContext());
        break;
      default:
        bundle(args);
    }
  }

  /** The host's resource bundle support on FILE: keys, get, add, update, delete, find. */
  private static void bundle(String[] args) throws Exception {
    // The flag is recognized only in the second position; for example, "update --no-dialog F k v"
    // is then handled as "update F k v".
    boolean noDialog = args.length > 1 && args[1].equals("--no-dialog");
    String[] a = noDialog ? dropSecond(args) : args;
    Node node = open(a[1]);
    XliffResourceBundleWrapper bundle = new XliffResourceBundleWrapper();
    bundle.setResourceBundleNode(node);
    bundle.addListener(new NodeResourceBundle.Listener() {
      public void keyAdded(String key, String text, Map<String, String> metadata) {
        System.out.println("keyAdded " + key);
      }

      public void keyRemoved(String key) {
        System.out.println("keyRemoved " + key);
      }

      public void keyChanged(String key, String text, Map<String, String> metadata) {
        System.out.println("keyChanged " + key);
      }
    });
    // The note is taken from a[4], a fifth argument counted after the flag is removed; without
    // one, null means the entry gets no metadata.
    Map<String, String> note = a.length > 4 ? Map.of("note", a[4]) : null;
    switch (a[0]) {
      case "keys":
        // The TreeSet sorts the keys, so the output order does not depend on the bundle's own set
        // order.
        for (String key : new TreeSet<>(bundle.keySet())) {
          System.out.println(key + "=" + bundle.getString(key) + " " + bundle.getMetadata(key));
        }
        break;
      case "get":
        System.out.println(bundle.getString(a[2]));
        break;
      case "add":
        System.out.println(bundle.addEntry(a[2], a[3], note));
        break;
      case "update":
        // The no-dialog variant reports a failure as a result with a message, for example about a
        // read-only file, rather than only a boolean.
        if (noDialog) {
          ResourceBundleOperationResult result = bundle.updateEntryNoDialog(a[2], a[3], note);
          System.out.println(result.isSuccess() + ": " + result.getMessage());
        } else {
          System.out.println(bundle.updateEntry(a[2], a[3], note));
        }
        break;
      case "delete":
        System.out.println(bundle.deleteEntry(a[2]));
        break;
      case "find":
        // a[2] selects the search mode; any word other than like-key, text or like-text searches
        // the notes for a[3].
        System.out.println(new TreeSet<>(
          a[2].equals("like-key") ? bundle.findKeysLikeKey(a[3])
          : a[2].equals("text") ? bundle.findKeysByText(a[3])
          : a[2].equals("like-text") ? bundle.findKeysLikeText(a[3])
          : bundle.findKeysByMetaData(Map.of("note", a[3]))));
        break;
      default:
        throw new IllegalArgumentException("unknown command " + a[0]);
    }
    // File > Save
    if (node.isDirty()) {
      node.save();
    }
  }

  /** The node the host opens FILE with. */
  private static Node open(String file) throws Exception {
    // Instantiates the recognized class through its no-argument constructor, then points it at the
    // file, the same two steps the tests use to open a bundle.
    Node node = (Node) Recognizer.recognizeURL(url(file), XMLSourceNode.class).getDeclaredConstructor().newInstance();
    node.setURL(url(file));
    return node;
  }

  private static URL url(String file) throws Exception {
    // The path is made absolute and normalized so that "." and relative paths give stable file:
    // URLs.
    return new File(file).toPath().toAbsolutePath().normalize().toUri().toURL();
  }

  private static String[] dropSecond(String[] args) {
    // Removes args[1]; for example, [update, --no-dialog, F, k, v] becomes [update, F, k, v]. The
    // array needs at least two elements.
    String[] rest = new String[args.length - 1];
    rest[0] = args[0];
    System.arraycopy(args, 2, rest, 1, rest.length - 1);
    return rest;
  }
}
