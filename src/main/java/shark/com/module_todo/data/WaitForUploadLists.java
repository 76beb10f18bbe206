/*
 * Holds the reminders still waiting for upload, split into lists to add, update and delete, and is
 * Serializable so the three lists travel together. The setters store the given list itself, null
 * included, so init() should run before getSize() is called.
 */
package shark.com.module_todo.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import shark.com.component_data.bean.RemindBean;

public class WaitForUploadLists implements Serializable {

    //待添加的
    private List<RemindBean> add = new ArrayList<>();
    //待修改的
    private List<RemindBean> update = new ArrayList<>();
    //待删除的
    private List<RemindBean> del = new ArrayList<>();

    public WaitForUploadLists() {

    }

    /**
     * Swaps each null list for an empty one and keeps the others as they are, so calling it again
     * does no harm.
     */
    public void init() {
        if (add == null) {
            add = new ArrayList<>();
        }
        if (update == null) {
            update = new ArrayList<>();
        }
        if (del == null) {
            del = new ArrayList<>();
        }
    }

    /**
     * Sums the three lists; for example, 2 adds, 1 update and no deletes give 3.
     */
    public int getSize() {
        int addSize = add.size();
        int updateSize = update.size();
        int delSize = del.size();
        return addSize + updateSize + delSize;
    }

    public List<RemindBean> getAdd() {
        return add;
    }

    public void setAdd(List<RemindBean> add) {
        this.add = add;
    }

    public List<RemindBean> getUpdate() {
        return update;
    }

    public void setUpdate(List<RemindBean> update) {
        this.update = update;
    }

    public List<RemindBean> getDel() {
        return del;
    }

    public void setDel(List<RemindBean> del) {
        this.del = del;
    }
}
