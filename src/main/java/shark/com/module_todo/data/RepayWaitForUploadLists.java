/*
 * Groups RepayBean items into three lists, added, updated and deleted, in one serializable object.
 * The lists start empty, but the setters accept null. getSize dereferences all three lists, so
 * init() must run after any list may have become null, for example after deserialization or a null
 * setter. init() recreates only the missing lists and keeps existing contents.
 */
package shark.com.module_todo.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import shark.com.component_data.bean.RepayBean;

/**
 * 等待上传的数据类型合集
 */

public class RepayWaitForUploadLists implements Serializable {

    public void init() {
        // Only null lists are replaced, so items already queued stay in place.
        if (add == null) add = new ArrayList<RepayBean>();
        if (update == null) update = new ArrayList<RepayBean>();
        if (del == null) del = new ArrayList<RepayBean>();
    }

    public int getSize() {
        // Counts across all three lists. For example, 2 adds, 1 update and 0 deletes gives 3.
        return add.size() + update.size() + del.size();
    }

    private List<RepayBean> add = new ArrayList<RepayBean>();
    private List<RepayBean> update = new ArrayList<RepayBean>();
    private List<RepayBean> del = new ArrayList<RepayBean>();

    public List<RepayBean> getAdd() {
        return add;
    }

    public void setAdd(List<RepayBean> add) {
        this.add = add;
    }

    public List<RepayBean> getUpdate() {
        return update;
    }

    public void setUpdate(List<RepayBean> update) {
        this.update = update;
    }

    public List<RepayBean> getDel() {
        return del;
    }

    public void setDel(List<RepayBean> del) {
        this.del = del;
    }
}
