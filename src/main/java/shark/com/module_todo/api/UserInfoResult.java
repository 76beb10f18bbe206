package shark.com.module_todo.api;

import shark.com.component_data.api.LoginResult;

/**
 * Reply of the calendar/account endpoints, the same as the login reply.
 */
public class UserInfoResult extends LoginResult {
}
