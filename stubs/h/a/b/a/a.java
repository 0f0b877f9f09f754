// Stand-in for the Baidu OCR SDK's entry point (obfuscated name h.a.b.a.a, not served). Getting an
// access token is a sign-in with Baidu's servers, which cannot be had here: the stand-in answers as
// without a valid licence file, with an error.
package h.a.b.a;

import android.content.Context;

public class a {
    private static a instance;

    public static synchronized a b(Context context) {
        if (instance == null) {
            instance = new a();
        }
        return instance;
    }

    /** Asks for an access token with the licence file in assets; always answers with an error. */
    public void e(b<h.a.b.a.d.a> listener, String licenseFile, Context context) {
        listener.a(new h.a.b.a.c.a("licence file " + licenseFile + " is not valid: no access token"));
    }
}
