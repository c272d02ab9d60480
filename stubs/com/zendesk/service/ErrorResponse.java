// Stand-in for the Zendesk SDK's ErrorResponse: an error answer of the support service.
package com.zendesk.service;

public interface ErrorResponse {
    String getReason();
}
