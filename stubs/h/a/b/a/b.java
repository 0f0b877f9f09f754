// Stand-in for the Baidu OCR SDK's result listener (obfuscated name h.a.b.a.b, not served):
// onResult gets the answer, a(error) the failure.
package h.a.b.a;

public interface b<T> {
    void onResult(T result);

    void a(h.a.b.a.c.a error);
}
