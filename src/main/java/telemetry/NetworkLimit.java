/*
 * Fixed network limits: a connect timeout and a read timeout of 60000 each, and a 1024 read size.
 */
package telemetry;

public enum NetworkLimit {

    HTTP_CONNECT_TIMEOUT(60000),
    HTTP_READ_TIMEOUT(60000),
    READ_BYTE(1024);

    private final int value;

    NetworkLimit(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
