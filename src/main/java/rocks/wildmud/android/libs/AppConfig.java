/*
 * Reads key-value settings once, when the class loads, from the classpath resource
 * /assets/WConfig.ini and keeps them in a single shared instance. If loading fails with an
 * IOException, the error is printed and the properties stay empty.
 */
package rocks.wildmud.android.libs;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AppConfig {

    private static AppConfig instance = new AppConfig();
    private Properties properties = null;

    private AppConfig() {
        try {
            properties = new Properties();
            InputStream in = AppConfig.class.getResourceAsStream("/assets/WConfig.ini");
            properties.load(in);
            in.close();
        } catch (IOException e) {
            System.out.println("Configuration error: " + e.getMessage());

        }
    }

    public static AppConfig getInstance() {
        return instance;
    }

    public String getValue(String key) {

        // getProperty returns null for an absent key, so callers must pass a key that is in the
        // file; surrounding spaces are trimmed from the value.
        return properties.getProperty(key).trim();
    }

}
