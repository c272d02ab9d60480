package splitinstall;

import errors.ErrorMessages;
import tasks.ErrorCodeException;

/**
 * An {@link Exception} raised by Split Install.
 */
public class SplitInstallException extends ErrorCodeException {

  private final int errorCode;

  /**
   * Constructs a new exception for the given error code.
   *
   * @param errorCode the cause of the exception
   * @throws IllegalArgumentException if errorCode is 0
   */
  public SplitInstallException(int errorCode) {
    // super must come first, so the message is built, and describe runs, even for 0 before the
    // check below.
    super(String.format("Split Install Error(%d): %s", errorCode, ErrorMessages.describe(errorCode)));

    // 0 is rejected, so getErrorCode never returns 0.
    if (errorCode == 0) {
      throw new IllegalArgumentException("errorCode should not be 0.");
    } else {
      this.errorCode = errorCode;
    }
  }

  @Override
  public int getErrorCode() {
    return errorCode;
  }
}
