/*
 * Wraps a list of RepayBean together with an int sync marker, as a serializable bean with no logic
 * of its own.
 */
package shark.com.module_todo.data;

import java.io.Serializable;
import java.util.List;

import shark.com.component_data.bean.RepayBean;

public class RepayDataList implements Serializable {

    /**
     * This stays null until setData is called, so readers must allow for a null list.
     */
    private List<RepayBean> data;

    public List<RepayBean> getData() {
        return data;
    }

    public void setData(List<RepayBean> data) {
        this.data = data;
    }

    public int getRecord_sync_tms() {
        return record_sync_tms;
    }

    public void setRecord_sync_tms(int record_sync_tms) {
        this.record_sync_tms = record_sync_tms;
    }

    private int record_sync_tms;
}
