// Stand-in for the host IDE's type: the outcome of a bundle edit, with its message.
package oracle.javatools.resourcebundle;

public class ResourceBundleOperationResult {
  private final boolean _success;
  private final String _message;

  public ResourceBundleOperationResult(boolean success, String message) {
    _success = success;
    _message = message;
  }

  public boolean isSuccess() {
    return _success;
  }

  public String getMessage() {
    return _message;
  }
}
