/*
 * Unchecked exception whose message is fixed to its own class name.
 */
package app.network;

public class ManualWsDiagnosisException extends RuntimeException {

    public ManualWsDiagnosisException() {
        super("ManualWsDiagnosisException");
    }
}
