/*
 * Holds a card expiry as a month and year, plus a flag saying whether anything was entered.
 * Instances cannot change once built.
 */
package card;

public class ExpiryDate {

  @SuppressWarnings("WeakerAccess")
  public static final int EMPTY_VALUE = 0;

  @SuppressWarnings("WeakerAccess")
  public static final ExpiryDate EMPTY_DATE = new ExpiryDate(EMPTY_VALUE, EMPTY_VALUE, false);

  @SuppressWarnings("WeakerAccess")
  public static final ExpiryDate INVALID_DATE = new ExpiryDate(EMPTY_VALUE, EMPTY_VALUE, true);

  private final int expiryMonth;

  private final int expiryYear;

  private final boolean input;

  public ExpiryDate(int month, int year, boolean input) {
    this.expiryMonth = month;
    this.expiryYear = year;
    this.input = input;
  }

  @SuppressWarnings("WeakerAccess")
  public int getExpiryMonth() {
    return expiryMonth;
  }

  @SuppressWarnings("WeakerAccess")
  public int getExpiryYear() {
    return expiryYear;
  }

  @SuppressWarnings("WeakerAccess")
  public boolean hasInput() {
    return input;
  }
}
