// Stand-in for the host IDE's type: what the host calls on an add-in it loads.
package oracle.ide;

public interface Addin {
  void initialize();
}
