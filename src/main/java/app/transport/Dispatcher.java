/*
 * Abstract dispatcher that takes an EventListener2 and returns a ModuleSerializer for a
 * ClassReference and a list.
 */
package app.transport;

import app.reflect.ClassReference;
import app.serial.ModuleSerializer;

import java.util.List;

public abstract class Dispatcher {
    public abstract void setListener(EventListener2 eventListener2);

    public abstract ModuleSerializer dispatch(ClassReference type, List list);
}
