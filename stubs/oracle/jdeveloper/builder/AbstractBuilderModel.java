// Stand-in for the host IDE's type: the model behind a gallery item's dialog.
package oracle.jdeveloper.builder;

public abstract class AbstractBuilderModel {
}
