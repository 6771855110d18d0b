// Stand-in for the host IDE's type: the model of a gallery item that creates a file.
package oracle.jdeveloper.builder.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;

import oracle.ide.Context;
import oracle.ide.model.Node;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.builder.AbstractBuilderModel;
import oracle.jdeveloper.builder.SourceModel;

public abstract class FileBuilderModel extends AbstractBuilderModel {
  private final String _extension;
  private URL _url;

  public FileBuilderModel(Context context, String extension) {
    _extension = extension;
  }

  public String getExtension() {
    return _extension;
  }

  public abstract boolean getEnforceFileExtension();

  protected abstract String getBaseName();

  protected abstract SourceModel createSourceModel();

  void setURL(URL url) {
    _url = url;
  }

  /** Creates the empty file; false, writing nothing, when it already exists. */
  protected boolean buildFile(Node node) {
    File file = new File(URLFileSystem.getPath(node.getURL()));
    file.getParentFile().mkdirs();
    try {
      return file.createNewFile();
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public abstract static class FileSourceModel extends SourceModel {
    private final FileBuilderModel _model;

    public FileSourceModel(FileBuilderModel model) {
      _model = model;
    }

    /** The file that was chosen. */
    public URL getURL() {
      return _model._url;
    }
  }
}
