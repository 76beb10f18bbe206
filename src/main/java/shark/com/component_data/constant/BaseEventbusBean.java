package shark.com.component_data.constant;

/**
 * Event of BaseVpActivity's screens: a type code and a payload.
 */
public class BaseEventbusBean {

    private int type;
    private Object obj;

    public BaseEventbusBean(int type, Object obj) {
        this.type = type;
        this.obj = obj;
    }

    public int getType() {
        return type;
    }

    public Object getObj() {
        return obj;
    }
}
