package shark.com.module_login.api;

/**
 * Same reply as the account service in component_data.
 */
public class LoginResult extends shark.com.component_data.api.LoginResult {
}
