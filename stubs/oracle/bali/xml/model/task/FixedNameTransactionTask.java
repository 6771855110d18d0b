// Stand-in for the host IDE's type: a task run in one named transaction of a model.
package oracle.bali.xml.model.task;

import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;

public abstract class FixedNameTransactionTask {
  private final String _name;

  public FixedNameTransactionTask(String name) {
    _name = name;
  }

  protected abstract void performTask(AbstractModel model) throws XmlCommitException;

  /** True when the task committed; false when it was rolled back. */
  public boolean run(AbstractModel model) {
    model.startTransaction(_name);
    try {
      performTask(model);
      model.commitTransaction();
      return true;
    } catch (XmlCommitException e) {
      model.rollbackTransaction();
      return false;
    }
  }
}
