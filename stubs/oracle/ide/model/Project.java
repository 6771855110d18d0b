// Stand-in for the host IDE's type: a project folder and the version its project file records.
package oracle.ide.model;

import java.net.URL;

public class Project extends Node {
  private final String _version;

  public Project(URL folder, String version) {
    setURL(folder);
    _version = version;
  }

  public String getVersion() {
    return _version;
  }
}
