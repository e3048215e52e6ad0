// Stand-in for the Adobe AIR runtime's Java API (com.adobe.fre): AIR is the host program and is not
// rebuilt here. It holds only the members that this project's code and its example call.
package com.adobe.fre;

public class FREObject {
    private final Object value;

    private FREObject(Object value) {
        this.value = value;
    }

    /** A null String is ActionScript's null, as a null FREObject. */
    public static FREObject newObject(String value) throws FREWrongThreadException {
        return value == null ? null : new FREObject(value);
    }

    public static FREObject newObject(int value) throws FREWrongThreadException {
        return new FREObject(value);
    }

    public static FREObject newObject(double value) throws FREWrongThreadException {
        return new FREObject(value);
    }

    public String getAsString()
            throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
        return (String) as(String.class);
    }

    public int getAsInt()
            throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
        return (Integer) as(Integer.class);
    }

    public double getAsDouble()
            throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
        return ((Number) as(Number.class)).doubleValue();
    }

    private Object as(Class<?> type) throws FRETypeMismatchException {
        if (!type.isInstance(value)) {
            throw new FRETypeMismatchException(value + " is not a " + type.getSimpleName() + ".");
        }
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
