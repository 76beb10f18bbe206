/*
 * Defines the int codes for a single shared event type and builds events that pair a code with one
 * or two untyped payload objects. The codes run consecutively from 10000 to 10052, and each value
 * is used once. The base activity's onMessageEvent receives these events on the main thread and
 * passes them to onEvent, where a screen tells them apart by code. Because the payloads are plain
 * Objects, sender and receiver must agree on what each code carries and in what order.
 */
package shark.com.component_data.bean;

import shark.com.component_base.base.BaseEvent;

public class EventBusBean extends BaseEvent<Object> {

    /**
     * Every code must stay distinct, so a new code needs an unused value such as the next one,
     * 10053. A reused value would make two events indistinguishable to every receiver.
     */
    public final static int CUSTOMER_FILTER = 10000;//添加页传递过滤器
    public final static int ADD_NEW_TASK = 10001;//添加页关闭，新增待办
    public final static int TODO_GOTO_TODAY = 10002;//跳转到今天
    public final static int MAIN_TITLE_MODIFY = 10003;//更新标题
    public final static int TODO_LIST_UPDATE = 10004;//首页更新列表
    public final static int MODIFY_TASK = 10005;//修改任务
    public final static int DELETE_TASK = 10006;//删除任务
    public final static int CALENDAR_UPDATE_TASK = 10007;//日历列表更新任务
    public final static int ADD_TASK_REMIND_UPDATE = 10008;//设置提醒后更新列表
    public final static int ADD_TX_TASK_REPEAT_UPDATE = 10009;//设置重复
    public final static int UPDATE_REPEAT_TASK = 10010;//更新重复任务开始时间
    public final static int SET_ALERM_CLOCK = 10011;//日程设置闹钟
    public final static int CANCEL_ALERM_CLOCK = 10012;//日程取消闹钟
    public final static int UPDATE_CALENDAR_HINTS = 10013;//更新日历状态点
    public final static int EXIT_LOGIN = 10014;//退出登录

    public final static int UPDATE_MY_ICON_NAME = 10015;//修改我的头像和用户名
    public final static int UPDATE_MAIN_TITLE_TODAY = 10016;
    public final static int OPEN_SELECT_DATE_DLG = 10017;//添加页面开启时间弹窗
    public final static int DELETE_ALL_ALARM_CLOCK = 10018;//删除设置闹钟
    public final static int ADD_RC_TASK_REMIND_TIME_UPDATE = 10019;
    public final static int TODO_GET_ALL_RECORD_FROM_NET = 10020;//收到日程数据列表

    public final static int TODO_DEL_ALL_DATA = 10021;//删除所有的代办任务
    public final static int TODO_JUMP_TO_DETAILS = 10022;// 跳转到详情界面

    public final static int MAIN_ALARM_CANCEL = 10023;
    public final static int MAIN_SHARE = 10024;//状态恢复 分享未处理
    public final static int MAIN_NOTIFICATION_CHECKED = 10025;//通知栏时间点击
    public final static int MAIN_BACKTO_LIST = 10026;//未登陆，点击通知栏回到列表和今天页
    public final static int MAIN_LIST_UPDATE_LOCAL_DATA = 10027;//更新本地数据，对比网络

    public final static int DEL_UN_UPDATE_LOCAL_DATA_CLOCK = 10028;//更新闹钟，对比网络

    public final static int MAIN_NOTIFICATION_LAYOUT = 10029;//通知栏闹钟事件处理跳转

    public final static int MAIN_UPDATE_LOCAL_DATA = 10030;//刷新本地数据后更新界面

    public final static int DETAILS_UPDATE_DATA = 10031;//编辑后更新数据

    public final static int MY_INFO_UPDATE_DATA = 10032;//编辑后更新数据

    public final static int TODO_DELETE_ALL_NET = 10033;

    public final static int CALENDAR_GOTO_TODAY = 10034;

    public final static int CALENDAR_UPDATE_TITLE = 10035;//切换日历页面更新标题

    public final static int CALENDAR_DATE_DLG_SHOW = 10036;//日历页面弹出日期选择框

    public final static int CALENDAR_DATE_RIGHT_BUTTON = 10037;//日历页面弹出日期选择框点击右侧按钮

    public final static int MAIN_SYS_USERINFO = 10038;//同意网络后更新

    public final static int REPAY_LOAN_REPEAT_UPDATE = 10039;//添加页提交网络后重复页回调

    public final static int REPAY_HOME_UPDATE = 10040;//首页更新数据

    public final static int REPAY_HOME_CLOSE = 10041;

    public final static int REPAY_HOME_LOACAL_DATA_UPDATE = 10042;//删除后更清除本地数据后，更新页面

    public final static int REPAY_HOME_SETALARMCLOCK = 10043;//提交添加页,添加或删除闹钟

    public final static int REPAY_DEL_UN_UPDATE_LOCAL_DATA_CLOCK = 10044;//添加修改后删除闹钟
    public final static int REPAY_DEL_DATA_CLOCK = 10045;

    public final static int MAIN_SETTING_SYSCALENDER = 10046;//更新系统日历设置

    public final static int CALENDAR_UPDATE_DATA = 10047;//更新日历数据

    public final static int MAIN_LOAD_REPAY = 10048;//更新修改后的重复数据

    public final static int MAIN_ALARM_CANCEL_SYS = 10049;//系统弹出的待办的取消事件

    public final static int CALENDAR_FRIST_SHOW = 10050;//日历第一次显示

    public final static int LOCK_LOGIN_SUCCESS = 10051;//锁密码后，返回数据

    /**
     * Last code in the run; all values from 10000 to here are taken.
     */
    public final static int MAIN_NET_STATUS = 10052;//网络变化

    /**
     * For events with one payload: the code and the object go to BaseEvent unchanged, and the
     * receiver must cast the object to the type the sender used.
     */
    public EventBusBean(int code, Object obj) {
        super(code, obj);
    }

    /**
     * For events with two payloads. They reach BaseEvent in the order given, so receivers must
     * read them in that same order.
     */
    public EventBusBean(int code, Object obj1, Object obj2) {
        super(code, obj1, obj2);
    }
}
