package chihane.jdaddressselector.model;

/**
 * Stand-in for jdaddressselector (not served by any registry): a street (town) of a picked address,
 * filled from the area data the caller loads.
 */
public class Street {
    /** The area code. */
    public String id;
    public String name;
}
