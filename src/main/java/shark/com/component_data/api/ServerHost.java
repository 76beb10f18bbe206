package shark.com.component_data.api;

/**
 * The one place where the app's server address can be replaced: with the system property
 * "app.server" (e.g. http://127.0.0.1:8088/) every base URL keeps its path but goes to that
 * server; without it the code's own URLs stay.
 */
public class ServerHost {

    public static final String PROPERTY = "app.server";

    public static String url(String ownUrl) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.trim().isEmpty()) {
            return ownUrl;
        }
        int path = ownUrl.indexOf('/', ownUrl.indexOf("//") + 2);
        String rest = path < 0 ? "/" : ownUrl.substring(path);
        return server.trim().replaceAll("/+$", "") + rest;
    }
}
