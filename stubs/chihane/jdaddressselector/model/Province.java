package chihane.jdaddressselector.model;

/**
 * Stand-in for jdaddressselector (not served by any registry): a province of a picked address,
 * filled from the area data the caller loads.
 */
public class Province {
    /** The area code. */
    public String id;
    public String name;
}
