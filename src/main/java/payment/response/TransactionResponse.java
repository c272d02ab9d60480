/*
 * Parses a JSON string into a transaction response, reading its type, processor transaction id
 * and, when present, extended data. Malformed JSON makes the constructor throw JSONException.
 */
package payment.response;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionResponse implements Serializable
{
    private ExtendedData extendedData;
    private String       processorTransactionId;
    private String       type;

    public TransactionResponse(String json) throws JSONException
    {
        JSONObject responseObject = new JSONObject(json);

        // optString returns the empty default for an absent or JSON-null key, so type and
        // processorTransactionId are never null.
        type = responseObject.optString("Type", "");
        processorTransactionId = responseObject.optString("ProcessorTransactionId", "");
        String extendedDataJson = responseObject.optString("ExtendedData", "");
        // A missing or empty ExtendedData leaves extendedData null, so callers of getExtendedData
        // must handle null.
        if (extendedDataJson != null && !extendedDataJson.isEmpty())
        {
            extendedData = new ExtendedData(extendedDataJson);
        }
    }

    public ExtendedData getExtendedData()
    {
        return extendedData;
    }

    public String getProcessorTransactionId()
    {
        return processorTransactionId;
    }

    public String getType()
    {
        return type;
    }
}
