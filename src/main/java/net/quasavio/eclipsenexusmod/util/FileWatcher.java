/*
 * Only logs one info message when startWatching is called; it reads and watches no files.
 */
package net.quasavio.eclipsenexusmod.util;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FileWatcher {
    private static final Logger LOGGER = LogManager.getLogger();

    public static void startWatching() {
        LOGGER.info("Динамічні рецепти будуть завантажені при старті гри");
    }
}
