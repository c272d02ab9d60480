package co.drasalix.gallara.view;

/**
 * The old screens' name for {@link ToolTipPopup}: {@code new ToolTip.Builder(arrowDirection)}
 * starts a tool tip, set up and shown through ToolTipPopup's calls.
 */
public final class ToolTip {
    private ToolTip() {}

    public static class Builder extends ToolTipPopup {
        public Builder(int arrowDirection) {
            super(arrowDirection);
        }
    }
}
