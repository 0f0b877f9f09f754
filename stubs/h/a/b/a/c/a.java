// Stand-in for the Baidu OCR SDK's error type (obfuscated name h.a.b.a.c.a, not served).
package h.a.b.a.c;

public class a extends Exception {
    public a(String message) {
        super(message);
    }
}
