// Stand-in for the host IDE's type: a dotted version, compared part by part (a missing part is 0).
package oracle.ide.util;

import java.util.Arrays;

public class VersionNumber implements Comparable<VersionNumber> {
  private final int[] _parts;

  public VersionNumber(String version) {
    _parts = Arrays.stream(version.split("\\.")).mapToInt(Integer::parseInt).toArray();
  }

  public int compareTo(VersionNumber other) {
    for (int i = 0; i < Math.max(_parts.length, other._parts.length); i++) {
      int compared = Integer.compare(part(i), other.part(i));
      if (compared != 0) {
        return compared;
      }
    }
    return 0;
  }

  private int part(int i) {
    return i < _parts.length ? _parts[i] : 0;
  }
}
