/*
 * An English locale subclass of Bundle whose body adds nothing of its own.
 */
package oracle.jdevimpl.resource;

public class Bundle_en extends Bundle {
}
