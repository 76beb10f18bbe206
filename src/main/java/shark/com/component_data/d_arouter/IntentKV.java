package shark.com.component_data.d_arouter;

/**
 * Marker for classes that pass values through intents and the router.
 */
public interface IntentKV {
}
