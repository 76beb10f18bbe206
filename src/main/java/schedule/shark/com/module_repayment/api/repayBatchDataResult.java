/*
 * Wraps a RepayWaitForUploadLists under the field name records, so Gson maps a JSON records member
 * into it.
 */
package schedule.shark.com.module_repayment.api;

import shark.com.module_todo.data.RepayWaitForUploadLists;

public class repayBatchDataResult {
    private RepayWaitForUploadLists records;

    public RepayWaitForUploadLists getRecords() {
        return records;
    }

    public void setRecords(RepayWaitForUploadLists records) {
        this.records = records;
    }
}
