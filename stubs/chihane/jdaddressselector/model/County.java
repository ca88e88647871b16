package chihane.jdaddressselector.model;

/**
 * Stand-in for jdaddressselector (not served by any registry): a county (district) of a picked address,
 * filled from the area data the caller loads.
 */
public class County {
    /** The area code. */
    public String id;
    public String name;
}
