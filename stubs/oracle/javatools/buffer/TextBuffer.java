// Stand-in for the host IDE's type: the text of an open document.
package oracle.javatools.buffer;

public class TextBuffer {
  private String _text;

  public TextBuffer(String text) {
    _text = text;
  }

  public int getLength() {
    return _text.length();
  }

  public String getText() {
    return _text;
  }

  public void setText(String text) {
    _text = text;
  }
}
