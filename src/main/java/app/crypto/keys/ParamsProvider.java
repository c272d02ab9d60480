/*
 * Supplies a params.TaskResult through a single getter that takes no input.
 */
package app.crypto.keys;

public interface ParamsProvider {
    params.TaskResult getParams();
}
