/*
 * Implements Tagged while declaring no members of its own.
 */
package payment.message;

import tagging.Tagged;

public class MessageTag implements Tagged
{
}
