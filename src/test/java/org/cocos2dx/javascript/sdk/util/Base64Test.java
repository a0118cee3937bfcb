/*
 * Compares the project's Base64 with fixed values and with java.util.Base64, covering padding,
 * line wrapping and rejected input. The String overloads round-trip text; the byte overloads
 * handle binary data.
 */
package org.cocos2dx.javascript.sdk.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Base64Test {

    @Test
    public void roundTripsWithOneAndTwoPadCharacters() throws Exception {
        assertEquals("YWJj", Base64.encode("abc"));
        assertEquals("YWI=", Base64.encode("ab"));
        assertEquals("YQ==", Base64.encode("a"));
        assertEquals("ab", Base64.decode("YWI="));
        // A trailing newline is skipped on decode.
        assertEquals("a", Base64.decode("YQ==\n"));
        assertEquals("abcd", Base64.decode(Base64.encode("abcd")));
    }

    @Test
    public void longInputIsBrokenEvery76CharactersAndDecodesBack() throws Exception {
        byte[] data = new byte[200];
        for (int i = 0; i < data.length; i++) {
            // i * 7 wraps within a byte, giving varied values; 200 bytes encode to 4 × 67 = 268
            // characters, so chunked output breaks after 76, 152 and 228.
            data[i] = (byte) (i * 7);
        }
        String plain = java.util.Base64.getEncoder().encodeToString(data);
        // A false third argument turns wrapping off, matching the plain encoder.
        assertEquals(plain, Base64.encode(data, null, false));

        String chunked = Base64.encode(data, null);
        // The two-argument form wraps every 76 characters with a bare newline and no trailing
        // separator, as the MIME encoder with these settings does.
        assertEquals(java.util.Base64.getMimeEncoder(76, new byte[]{'\n'}).encodeToString(data), chunked);
        assertArrayEquals(data, Base64.decode(chunked.getBytes(StandardCharsets.US_ASCII)));
        // Lines broken with CRLF decode to the same bytes.
        assertArrayEquals(data, Base64.decode(chunked.replace("\n", "\r\n").getBytes(StandardCharsets.US_ASCII)));
    }

    @Test
    public void invalidCharacterDecodesToNull() {
        // A '*' makes both overloads return null rather than throw.
        assertNull(Base64.decode("YW*j".getBytes(StandardCharsets.US_ASCII)));
        assertNull(Base64.decode("YW*j"));
    }
}
