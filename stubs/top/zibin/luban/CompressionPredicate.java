package top.zibin.luban;

/**
 * Stand-in for Luban (not served by any registry): says whether a file is to be compressed; a file it
 * refuses is handed back as it is.
 */
public interface CompressionPredicate {
    boolean apply(String path);
}
