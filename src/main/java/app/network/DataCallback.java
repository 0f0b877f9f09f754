/*
 * Generic one-method callback that passes a single result of type Data.
 */
package app.network;

public interface DataCallback<Data> {

    void onResult(Data data);
}
