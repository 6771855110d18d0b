// Stand-in for the host IDE's type: a node whose content is text, read from and saved to its file.
package oracle.ide.model;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import oracle.ide.net.URLFileSystem;
import oracle.ide.util.IdeUtil;
import oracle.javatools.buffer.TextBuffer;

public class TextNode extends Node {
  private TextBuffer _buffer;

  public TextBuffer acquireTextBuffer() {
    if (_buffer == null) {
      Path path = Paths.get(URLFileSystem.getPath(getURL()));
      try {
        _buffer = new TextBuffer(Files.exists(path)
          ? new String(Files.readAllBytes(path), IdeUtil.getIdeIanaEncoding()) : "");
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
    return _buffer;
  }

  public void releaseTextBuffer() {
    // The buffer stays with the node until the node is dropped.
  }

  public void save() throws IOException {
    Files.write(Paths.get(URLFileSystem.getPath(getURL())),
                acquireTextBuffer().getText().getBytes(IdeUtil.getIdeIanaEncoding()));
    super.save();
  }
}
