/*
 * Plain holder for one records value of type WaitForUploadLists, read and replaced through its
 * getter and setter.
 */
package shark.com.module_todo.api;

import shark.com.module_todo.data.WaitForUploadLists;

public class batchDataResult {

    private WaitForUploadLists records;

    public WaitForUploadLists getRecords() {
        return records;
    }

    public void setRecords(WaitForUploadLists records) {
        this.records = records;
    }
}
