package me.jessyan.autosize.internal;

/**
 * Stand-in for AndroidAutoSize (not served by any registry): marks an activity that keeps the
 * system's own screen density. Nothing here rescales screens, so the mark changes nothing.
 */
public interface CancelAdapt {
}
