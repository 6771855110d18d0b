// Stand-in for the host IDE's type: the state of the host's migration wizard, which is not rebuilt.
package oracle.ide.panels;

public class TraversableContext {
}
