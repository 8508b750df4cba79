/*
 * Names the button that closed the app, logged as the exit path.
 */
package com.prilania.cleaner.utils;

/**
 * How the user left the app, sent with the "Exit app" event.
 */
public enum ExitPath {
    ButtonCleanupDone,
    ButtonNoJunk
}
