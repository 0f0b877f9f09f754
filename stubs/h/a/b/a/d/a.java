// Stand-in for the Baidu OCR SDK's access token (obfuscated name h.a.b.a.d.a, not served);
// a() is the token string. The stand-in never grants one.
package h.a.b.a.d;

public class a {
    private final String token;

    public a(String token) {
        this.token = token;
    }

    public String a() {
        return token;
    }
}
