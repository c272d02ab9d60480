package status;

import com.google.android.gms.common.api.Status;

import common.Checks;
import proxy.HeaderApi;

/**
 * A header result that carries either a status with an empty spatula header, or a spatula header
 * with a successful status.
 */
public final class StatusResult implements HeaderApi.HeaderResult {
  private final Status status;
  private final String spatulaHeader;

  /**
   * A failed result always carries an empty header, never null.
   */
  public StatusResult(Status status) {
    this.status = Checks.checkNotNull(status);
    spatulaHeader = "";
  }

  /**
   * A header given here is always paired with RESULT_SUCCESS; a failure status can only come from
   * the other constructor.
   */
  public StatusResult(String spatulaHeader) {
    this.spatulaHeader = Checks.checkNotNull(spatulaHeader);
    status = Status.RESULT_SUCCESS;
  }

  @Override
  public final String getSpatulaHeader() {
    return spatulaHeader;
  }

  @Override
  public final Status getStatus() {
    return status;
  }
}
