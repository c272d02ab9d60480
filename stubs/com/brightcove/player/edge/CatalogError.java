// Stand-in for com.brightcove.player.edge.CatalogError (Brightcove player SDK, not served).
package com.brightcove.player.edge;

public class CatalogError {
    private final String message;

    public CatalogError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
