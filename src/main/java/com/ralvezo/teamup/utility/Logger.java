/*
 * Writes one message at the given level to the log4j logger named teamup.
 */
package com.ralvezo.teamup.utility;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;

public class Logger {

    public static void log(Level level, String message) {
        LogManager.getLogger("teamup").log(level, message);
    }
}
