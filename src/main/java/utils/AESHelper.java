package utils;

/**
 * Holds the key string that HomeScreen sets. decrypt is no decoder: the database keeps its text
 * as the app shows it, so the text is handed back as stored.
 */
public class AESHelper {
    public static String data;

    public static String decrypt(String str) {
        return str;
    }
}
