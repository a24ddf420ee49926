/*
 * Loads the one obstruction setting from config/auto-move.properties, first writing that file with
 * the current value if it is absent. After reading, a missing key counts as true, and any value
 * other than "true" (in any case) counts as false.
 */
package reality.automove.client;

import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import reality.automove.AutoMove;

public class AutoMoveConfig {
    public static boolean autoDisableWhenObstructed = true;

    private static final Path FILE = Path.of("config", "auto-move.properties");

    public static void load() {
        final Properties properties = new Properties();
        try {
            if (Files.notExists(FILE)) {
                // Written with the defaults so a player can find and edit the setting.
                Files.createDirectories(FILE.getParent());
                Files.writeString(FILE, "autoDisableWhenObstructed=" + autoDisableWhenObstructed + "\n");
            }
            properties.load(new StringReader(Files.readString(FILE)));
            autoDisableWhenObstructed = Boolean.parseBoolean(properties.getProperty("autoDisableWhenObstructed", "true"));
        } catch (IOException e) {
            // An IO failure skips the assignment above, so the flag keeps its previous value.
            AutoMove.LOGGER.error("Could not read or write {}", FILE, e);
        }
    }
}
