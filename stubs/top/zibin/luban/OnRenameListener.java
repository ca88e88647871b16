package top.zibin.luban;

/**
 * Stand-in for Luban (not served by any registry): names the compressed file after the source file's
 * path.
 */
public interface OnRenameListener {
    String rename(String filePath);
}
