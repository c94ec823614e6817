/*
 * Decides which numeric log levels are emitted and what tag each level's message gets; Logger2
 * extends this class and checks both before printing.
 */
package app.util.log;

import app.text.TextHelper;

public class LogLevel {
    /**
     * Starts false, so every level is off until this flag is set to true.
     */
    public static boolean enabled;

    public static boolean isLevelEnabled(int level) {
        boolean enabled;
        // Levels 1 to 4 follow the enabled flag; any other level is always off.
        switch (level) {
            case 1:
                enabled = true && LogLevel.enabled;
                break;
            case 2:
                enabled = true && LogLevel.enabled;
                break;
            case 3:
                enabled = true && LogLevel.enabled;
                break;
            case 4:
                enabled = true && LogLevel.enabled;
                break;
            default:
                enabled = false;
                break;
        }

        return enabled;
    }


    /**
     * 給log設置前綴
     */
    public static String formatMessage(String message, int level) {
        switch (level) {
            case 1:
                break;
            case 2:
                message = TextHelper.stringConcat("【Common】-->", message);
                break;
            case 3:
                message = TextHelper.stringConcat("【Logger】-->", message);
                break;
            case 4:
                message = TextHelper.stringConcat("【Rainbowchat】-->", message);
                break;
            default:
                // An unknown level yields an empty message, while level 1 keeps the message
                // unchanged.
                message = "";
                break;
        }
        return message;
    }

}
