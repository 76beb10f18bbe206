/*
 * Event carrying an integer type code and one or two payloads of the same type T; the one-payload
 * constructor leaves the second payload null.
 */
package shark.com.component_base.base;

/**
 * EventBus event: a type code and up to two payloads.
 */
public class BaseEvent<T> {

    private int type;
    private T obj;
    private T obj2;

    public BaseEvent(int type, T obj) {
        this.type = type;
        this.obj = obj;
    }

    public BaseEvent(int type, T obj, T obj2) {
        this.type = type;
        this.obj = obj;
        this.obj2 = obj2;
    }

    public int getType() {
        return type;
    }

    public T getObj() {
        return obj;
    }

    public T getObj2() {
        return obj2;
    }
}
