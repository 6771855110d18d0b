// Stand-in for the host IDE's type: runs commands and keeps their undo queue.
package oracle.ide.controller;

import oracle.ide.model.Node;

public class CommandProcessor {
  private static final CommandProcessor _instance = new CommandProcessor();

  public static CommandProcessor getInstance() {
    return _instance;
  }

  public void flush(Node node) {
    // The host drops the node's queued undoable edits here; its undo queue lies outside every job.
  }
}
