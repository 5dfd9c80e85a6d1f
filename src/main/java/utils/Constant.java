package utils;

/**
 * Mutable static values shared between screens; FROM picks IndexScreen's list.
 */
public class Constant {
    public static int TEXTSIZE = 21;
    public static String TNAME = "data";
    public static String FROM = "";
    public static String INDEX_TITLE = "";
}
