// Stand-in for the host IDE's type: a parser configuration that passes on to another.
package oracle.bali.xml.dom.buffer;

import oracle.bali.xml.dom.buffer.textsync.TextSyncOptions;

public class ParserConfigurationDecorator implements ParserConfiguration {
  private final ParserConfiguration _base;

  public ParserConfigurationDecorator(ParserConfiguration base) {
    _base = base;
  }

  public TextSyncOptions getTextSyncOptions() {
    return _base.getTextSyncOptions();
  }
}
