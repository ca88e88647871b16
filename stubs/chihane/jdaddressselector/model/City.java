package chihane.jdaddressselector.model;

/**
 * Stand-in for jdaddressselector (not served by any registry): a city of a picked address,
 * filled from the area data the caller loads.
 */
public class City {
    /** The area code. */
    public String id;
    public String name;
}
