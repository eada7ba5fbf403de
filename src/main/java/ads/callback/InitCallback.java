/*
 * Reports the outcome of an initialization: a finish code, or a code with an error.
 */
package ads.callback;

public interface InitCallback {

    void onInitFinished(int code);

    void onInitError(int code, InitError error);
}
