// Stand-in for the host IDE's type: a File > New gallery item that creates a file.
package oracle.jdeveloper.builder.file;

import java.io.File;
import java.io.IOException;

import javax.swing.Icon;

import oracle.ide.Context;
import oracle.ide.model.Node;
import oracle.jdeveloper.builder.AbstractBuilderModel;

public abstract class FileBuilder {
  public abstract String getShortLabel();

  public abstract String getLongLabel();

  public abstract Icon getIcon();

  protected abstract String getHelpID();

  protected abstract AbstractBuilderModel _buildModel(Context context);

  protected abstract String _getTitleString();

  /** The title of the host's dialog. */
  public String getDialogTitle() {
    return _getTitleString();
  }

  /** What the dialog's OK does with the directory and name typed (null: the base name).
   *  Answers the saved node, or null when the model refused to build the file. */
  public Node build(Context context, File directory, String name)
    throws IOException, ReflectiveOperationException {
    FileBuilderModel model = (FileBuilderModel) _buildModel(context);
    if (name == null) {
      name = model.getBaseName();
    }
    if (model.getEnforceFileExtension() && !name.endsWith(model.getExtension())) {
      name += model.getExtension();
    }
    model.setURL(new File(directory, name).toPath().toAbsolutePath().normalize().toUri().toURL());
    Node node = model.createSourceModel().createNode();
    if (!model.buildFile(node)) {
      return null;
    }
    node.save();
    return node;
  }
}
