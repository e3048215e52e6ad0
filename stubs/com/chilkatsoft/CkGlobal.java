// Stand-in for the Chilkat library (com.chilkatsoft), which no registry here serves: a small working
// replacement with only the members that this project calls, doing the work through the JDK's own
// providers (javax.crypto, java.security).
package com.chilkatsoft;

public class CkGlobal {
    /** The library's licence check. There is no key here: every unlock code is refused. */
    public boolean UnlockBundle(String unlockCode) {
        return false;
    }

    public String lastErrorText() {
        return "UnlockBundle failed: no unlock code is accepted here.";
    }
}
