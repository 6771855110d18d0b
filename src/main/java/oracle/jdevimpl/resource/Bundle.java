package oracle.jdevimpl.resource;

import oracle.ide.util.ArrayResourceBundle;

/**
 * The base bundle of this package; it holds no entries.
 */
public class Bundle extends ArrayResourceBundle {

  protected Object[] getContents(){
    return new Object[0];
  }

}
