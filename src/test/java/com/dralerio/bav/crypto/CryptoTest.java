package com.dralerio.bav.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dralerio.Air;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CryptoTest {
    private Air air;
    private CryptoContext context;

    @Before
    public void setUp() throws Exception {
        air = new Air(Crypto.class.getName(), null);
        context = (CryptoContext) air.context;
    }

    @Test
    public void initRefusesEveryCodeSoFunctionsStayLocked() throws Exception {
        air.call("init", "ANY-UNLOCK-CODE");
        assertFalse(context.isInitialized());
        assertNull(air.call("deriveKey", "secret"));
        assertNull(context.getDerivedKey());
        assertTrue(air.events.isEmpty());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("CryptoContext not initialized.")));
    }

    @Test
    public void deriveKeyGivesThePbkdf2KeyOrFailsOnANonString() throws Exception {
        context.setInitialized(true);
        air.call("deriveKey", "correct horse");
        assertEquals("fyJkLIK96OEgEXUeMgyBWQ==", air.call("getDerivedKey").getAsString());
        air.call("deriveKey", 7);
        assertEquals("deriveKeyComplete ", air.events.get(0));
        assertTrue(air.events.get(1).startsWith("deriveKeyFailed "));
    }

    @Test
    public void generateRSAGivesPemKeys() throws Exception {
        generateRSA();
        assertTrue(air.call("getRSAPublicKey").getAsString().startsWith("-----BEGIN PUBLIC KEY-----\n"));
        assertTrue(air.call("getRSAPrivateKey").getAsString().startsWith("-----BEGIN PRIVATE KEY-----\n"));
    }

    @Test
    public void encryptThenDecryptForEachKeyType() throws Exception {
        generateRSA();
        air.call("deriveKey", "secret");
        String aes = air.call("getDerivedKey").getAsString();
        String publicKey = context.getPublicKey();
        String privateKey = context.getPrivateKey();

        String encrypted = air.call("encrypt", aes, "hello", "aes").getAsString();
        assertEquals("eORsmxxgDLKr0ZJ9S1+etg==", encrypted);
        assertEquals("hello", air.call("decrypt", aes, encrypted, "aes").getAsString());
        assertNull(air.call("decrypt", "fyJkLIK96OEgEXUeMgyBWQ==", encrypted, "aes"));

        encrypted = air.call("encrypt", publicKey, "to the private key", "public").getAsString();
        assertEquals("to the private key", air.call("decrypt", privateKey, encrypted, "private").getAsString());
        encrypted = air.call("encrypt", privateKey, "to the public key", "private").getAsString();
        assertEquals("to the public key", air.call("decrypt", publicKey, encrypted, "public").getAsString());

        assertNull(air.call("encrypt", aes, "hello", "des"));
        assertNull(air.call("decrypt", aes, encrypted, "des"));
    }

    @Test
    public void clearKeysEmptiesEveryKey() throws Exception {
        generateRSA();
        air.call("deriveKey", "secret");
        air.call("clearKeys");
        assertNull(air.call("getDerivedKey"));
        assertNull(air.call("getRSAPublicKey"));
        assertNull(air.call("getRSAPrivateKey"));
    }

    /** Unlocks the context as a successful init would, then waits for generateRSA's event. */
    private void generateRSA() throws Exception {
        context.setInitialized(true);
        air.call("generateRSA");
        for (int i = 0; i < 600 && air.events.isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals("generateRSAComplete ", air.events.remove(0));
    }
}
