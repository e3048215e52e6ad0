// Stand-in for the Adobe AIR runtime's Java API (com.adobe.fre): AIR is the host program and is not
// rebuilt here. It holds only the members that this project's code and its example call.
package com.adobe.fre;

public class FRETypeMismatchException extends Exception {
    public FRETypeMismatchException(String message) {
        super(message);
    }
}
